/*
 * Enables or disables a button as the text in one EditText changes, based on two checks. Before
 * each change it reads a gate flag from another view's tag. After the change it validates the new
 * text according to checkType and stores the result as a Boolean tag on its own input view. It
 * enables the button, with the enabled background, only when both checks pass. Because the result
 * is kept in a tag, another watcher can use this input as its gate, which chains several fields
 * together.
 */
package com.selrovan.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.selrovan.util.GlobalUtil;
import com.selrovan.util.Res;

public class MyTextWatcher implements TextWatcher {

    EditText gateView;// 是否ture
    EditText inputView;
    /**
     * Set in beforeTextChanged and read in afterTextChanged of the same edit, so a later change to
     * the gate view is not seen until this input changes again.
     */
    boolean gateChecked = false;
    TextView button;
    int enabledBackground = Res.getValue("drawable", "yyh_button_slector_register_cell");
    int disabledBackground = Res.getValue("drawable", "yyh_button_register_unclickable");
    int checkType = 0;// 检查哪项信息，如果可以仅写到账号，则直接传0，如果有手机号要验证，则要传相应的验证类型，如果有多项信息需要验证，则暂时要自己继承一个复写afterTextChanged方法

    /**
     * 在button上添加点击监听，在editText上注册监听即可
     * 
     * @param button
     * @param inputView
     * @param gateView
     *            : 判断条件，如这个值ture，则输入ok后，button显示背景，否则不显示
     */
    public MyTextWatcher(TextView button, EditText inputView, EditText gateView, int checkType,
            int enabledBackground, int disabledBackground) {
        this.button = button;
        this.gateView = gateView;
        this.inputView = inputView;
        this.checkType = checkType;
        this.enabledBackground = enabledBackground;
        this.disabledBackground = disabledBackground;
    }

    /**
     * 在button上添加点击监听，在editText上注册监听即可
     * 
     * @param button
     * @param inputView
     * @param gateView
     *            : 判断条件，如这个值ture，则输入ok后，button显示背景，否则不显示
     */
    public MyTextWatcher(TextView button, EditText inputView, EditText gateView, int checkType) {
        this(button, inputView, gateView, checkType,
                Res.getValue("drawable", "yyh_button_slector_register_cell"),
                Res.getValue("drawable", "yyh_button_register_unclickable"));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        gateChecked = false;
        // With no gate view, only the input check decides.
        if (null == gateView) {
            gateChecked = true;
            return;
        }
        // A missing tag leaves the gate false; a tag that is not a Boolean fails the cast.
        Object tag = gateView.getTag();
        if (tag != null) {
            gateChecked = (Boolean) tag;
        }
    }

    @Override
    public void afterTextChanged(Editable e) {
        boolean inputChecked = false;
        switch (checkType) {
        case 0:
            inputChecked = !TextUtils.isEmpty(e);
            break;
        case 1:
            inputChecked = null != e && !e.equals("") && GlobalUtil.isRightLength(e.toString());
            break;
        case 2:// 检测11位手机号
            // This checks length only: a value of 11 characters such as 12345678901 passes, while
            // 10 or 12 characters do not.
            inputChecked = !TextUtils.isEmpty(e) && e.length() == 11;
            break;
        // 一项一项加上去，这里做一些特殊的验证扩展
        default:
            inputChecked = !TextUtils.isEmpty(e);
            break;
        }
        inputView.setTag(Boolean.valueOf(inputChecked));
        if (gateChecked && inputChecked) {
            button.setEnabled(true);
            button.setBackgroundResource(enabledBackground);
        } else {
            button.setEnabled(false);
            button.setBackgroundResource(disabledBackground);
        }
    }

}
