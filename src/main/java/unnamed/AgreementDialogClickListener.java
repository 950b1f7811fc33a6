/*
 * Shows the registration agreement text, taken from the RegisterDialog, in an AlertDialog built on
 * that dialog's activity. The dialog's only button has a null listener, so pressing it just closes
 * the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fentenix.openid.RegisterDialog;

public final class AgreementDialogClickListener implements View.OnClickListener {
	final RegisterDialog registerDialog;

	public AgreementDialogClickListener(RegisterDialog registerDialog) {
		this.registerDialog = registerDialog;
	}

	@Override
	public final void onClick(View v) {
		// Wrapping the TextView in a ScrollView lets agreement text that is longer than the screen
		// be scrolled and read in full.
		ScrollView scrollView = new ScrollView(registerDialog.activity);
		scrollView
				.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		TextView textView = new TextView(registerDialog.activity);
		textView.setText(RegisterDialog.getAgreement(registerDialog));
		scrollView.addView(textView);
		new AlertDialog.Builder(registerDialog.activity)
				.setTitle("示例游戏用户注册协议").setView(scrollView)
				.setPositiveButton("确定", null).show();
	}
}
