/*
 * Applies account-list actions to a LoginDialog by writing the dialog's fields and views directly,
 * so it has to run on the thread that owns those views. Message what 1 fills the name and password
 * fields from the chosen account. Message what 2 deletes an account and refills the fields from
 * the first account left after reloading. Both read the row index from the message's Bundle and
 * close the popup afterwards, even when the Bundle is missing or empty.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.fentenix.openid.AccountBean;
import com.fentenix.openid.AccountCacheHelper;
import com.fentenix.openid.LoginDialog;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;

/**
 * 处理用户列表中的切换账号、删除账号事件
 */
public final class AccountSwitchHandler implements Handler.Callback {
	final LoginDialog loginDialog;

	public AccountSwitchHandler(LoginDialog loginDialog) {
		this.loginDialog = loginDialog;
	}


	@Override
	public final boolean handleMessage(Message message) {
		Bundle bundle = message.getData();

		switch (message.what) {
		case 1:
			// 切换账户
			if (bundle != null && bundle.size() > 0) {
				int selIndex = bundle.getInt("selIndex");
				loginDialog.userNameET.setText(((AccountBean) loginDialog.userInfoList.get(selIndex))
								.getusername());

				// Puts the cursor after the last character of the new name; a 5-character name
				// gives selection 5.
				int nameLen = loginDialog.userNameET.getEditableText().length();
				loginDialog.userNameET.setSelection(nameLen);
				loginDialog.tokenId = ((AccountBean) loginDialog.userInfoList
						.get(selIndex)).getTokenid();

				Logger.debug("切换账户");

				loginDialog.userName = ((AccountBean) loginDialog.userInfoList
						.get(selIndex)).getusername();

				// A non-empty token is placed in the password field and sets isAutoLogin. A null
				// or empty token clears both the field and the flag.
				if (!TextUtils.isEmpty(loginDialog.tokenId)) {
					loginDialog.isAutoLogin = true;
					loginDialog.userPwdET.setText(loginDialog.tokenId);
				} else {
					loginDialog.isAutoLogin = false;
					loginDialog.userPwdET.setText("");
				}
			}

			loginDialog.dismissPopuwindow();
			break;

		case 2:
			// 删除账户
			if (bundle != null && bundle.size() > 0) {
				int delIndex = bundle.getInt("delIndex");
				// The same index removes the entry from the in-memory list and from the cache, so
				// both must keep accounts in the same order. The list is then reloaded from
				// storage and replaces the in-memory one.
				loginDialog.index = delIndex;
				loginDialog.userInfoList.remove(delIndex);

				LoginDialog.getAccountAdapter(loginDialog).notifyDataSetChanged();
				AccountCacheHelper.getInstance().removeAccount(
						LoginDialog.getContext(loginDialog), delIndex);
				loginDialog.userInfoList = LoginDialog
						.loadAccountList(LoginDialog.getContext(loginDialog));

				// When no accounts remain, both fields and the flag are cleared and the
				// account-list button is hidden. Otherwise the first remaining account becomes the
				// current one.
				if (loginDialog.userInfoList != null
						&& loginDialog.userInfoList.size() > 0) {
					loginDialog.tokenId = ((AccountBean) loginDialog.userInfoList
							.get(0)).getTokenid();
					loginDialog.userName = ((AccountBean) loginDialog.userInfoList
							.get(0)).getusername();
					loginDialog.userNameET.setText(loginDialog.userName);

					int nameLen = loginDialog.userNameET.getEditableText().length();
					loginDialog.userNameET.setSelection(nameLen);

					if (!TextUtils.isEmpty(loginDialog.tokenId)) {
						loginDialog.isAutoLogin = true;
						loginDialog.userPwdET.setText(loginDialog.tokenId);
					} else {
						loginDialog.isAutoLogin = false;
						loginDialog.userPwdET.setText("");
					}

				} else {
					loginDialog.isAutoLogin = false;
					loginDialog.userNameET.setText("");
					loginDialog.userPwdET.setText("");

					loginDialog.showUserBtn.setVisibility(View.GONE);
				}

			}
			loginDialog.dismissPopuwindow();
			break;
		default:
			break;
		}

		// Returning false tells Handler that the message was not consumed, so the Handler's own
		// handleMessage still runs afterwards.
		return false;
	}
}
