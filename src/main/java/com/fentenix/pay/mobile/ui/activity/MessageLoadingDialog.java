package com.fentenix.pay.mobile.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

/**
 * 加载显示信息 使用ProgressDialog加载效果(系统提供)
 */
public final class MessageLoadingDialog extends ProgressDialog {
	/**
	 * Holds the most recently constructed dialog. setLoadingMessage reads its views from that one,
	 * not necessarily from this one.
	 */
	private static MessageLoadingDialog instance = null;
	private Context context = null;
	
	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public MessageLoadingDialog(Context context) {
		super(context);
		this.context = context;
		instance = this;
		// show() comes before setContentView because ProgressDialog installs its own layout when
		// first shown, which would replace this one.
		this.show();
		instance.setContentView(ResourceUtil.getLayoutId(context, "layout_progress_dialog"));
		instance.getWindow().getAttributes().gravity = Gravity.CENTER;
	}
	public final void setLoadingMessage(CharSequence message) {
		TextView messageTextView = (TextView)instance.findViewById(ResourceUtil.getId(context,"tv_loading_msg"));
		// A null or empty message leaves the current text unchanged.
		if(messageTextView != null && message != null && !"".equals(message)) {
			messageTextView.setText(message);
		}
	}
}
