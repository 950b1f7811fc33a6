/*
 * On the dialog's confirm click, ticks the agreement checkbox, shows a signing progress message
 * and starts signing.
 */
package unnamed;

import android.content.DialogInterface;

import com.umpay.quickpay.CardPayForm;

/**
 * 警告对话框本身的监听器
 */
public final class SignConfirmListener implements
		DialogInterface.OnClickListener {
	final CardPayForm form;

	public SignConfirmListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 勾选同意签约
		CardPayForm.getAgreeCheckBox(form).setChecked(true);
		// 进行签约操作
		CardPayForm.getProgressDialog(form).show("正在签约...");
		// The checkbox is ticked first; if it was unchecked, setChecked fires any checked-change
		// listener before signing starts.
		CardPayForm.startSign(form);
	}
}
