/*
 * Opens help. Non-empty help content from the activity is built into a popup and shown through the
 * view manager with a HelpPopupCallback; otherwise a HelpDialog is shown.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.umpay.quickpay.CardPayForm;
import com.umpay.quickpay.HelpDialog;
import com.umpay.quickpay.PopupView;
import com.umpay.quickpay.PopupViewBuilder;

/**
 * 帮助按钮的点击事件监听器
 */
public final class HelpClickListener implements OnClickListener {
	final CardPayForm form;

	public HelpClickListener(CardPayForm cardPayForm) {
		this.form = cardPayForm;
	}

	public void onClick(View v) {
		// TextUtils.isEmpty treats null and "" alike, so both fall through to the dialog.
		if (!TextUtils.isEmpty(CardPayForm.getActivity(form).helpContent)) {

			PopupView popupView = new PopupViewBuilder(
					CardPayForm.getActivity(form),
					CardPayForm.getActivity(form).helpContent).getView();
			// An exception from showing the popup is only printed, and no dialog is shown in its
			// place.
			try {

				CardPayForm.getActivity(form).getViewManager()
						.showPopup(popupView,
								new HelpPopupCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			new HelpDialog(CardPayForm.getActivity(form)).show();
		}

	}
}
