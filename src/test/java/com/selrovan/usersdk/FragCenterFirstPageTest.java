package com.selrovan.usersdk;

import static com.selrovan.usersdk.Center.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.text.format.DateFormat;
import android.widget.ListView;

import com.fentenix.pay.InFlight;
import com.selrovan.store.CALLEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.user.UserServer;

@RunWith(RobolectricTestRunner.class)
public class FragCenterFirstPageTest {
	@Rule
	public final TestRule inFlight = InFlight.rule();

	/**
	 * i indexes the URIs in the order they were notified since the test began.
	 */
	static Uri told(YYHAccountCenter c, int i) {
		return shadowOf(c.getContentResolver()).getNotifiedUris().get(i).uri;
	}

	@Test
	public void showsTheAccountChangesPasswordBindsAndReplacesAPhoneAndLogsOut() {
		// A fresh user, because this test changes the password and the phone.
		String user = "first" + (++serial), ticket = login(user, "secret1");
		CALLEntity e = game(ticket, 42564);
		final YYHAccountCenter c = ready(open(e, ticket, 0));
		final FragCenterFirstPage p = c.firstPage;
		until(() -> p.usernameText != null && p.usernameText.getText().length() > 0);
		assertEquals(user, p.usernameText.getText().toString());
		// The open id shows as the userId in parentheses, e.g. "(1234)".
		assertEquals("(" + c.account.userId + ")", p.openIdText.getText().toString());

		p.changePswShowLayout.performClick();
		assertTrue(shown(p.changePswArea));
		p.oldPswInput.setText("secret1");
		p.newPswInput.setText("secret2");
		p.changePswButton.performClick();
		// The area hides only when the change succeeds.
		until(() -> !shown(p.changePswArea));

		// bind a phone: captcha (type 2) from the stand-in, then the bind
		p.bindPhoneShowLayout.performClick();
		assertTrue(shown(p.bindPhoneArea));
		p.phoneInput.setText("13900000011");
		p.captchaPhoneInput.setText(Game.sms(p.getCaptchaButton, "13900000011"));
		p.bindPhoneButton.performClick();
		until(() -> "13900000011".equals(p.account.phone));
		// The number is masked to its first two and last two digits: 13900000011 shows as
		// 13*******11.
		assertEquals("（手机号：13*******11）", p.bindPhoneMsgText.getText().toString());
		// Binding a phone also activates the account.
		assertTrue(p.account.actived);

		// replace it: the original number is checked first (type 5), then the new one is bound
		p.bindPhoneShowLayout.performClick();
		assertTrue(shown(p.originalPhoneArea));
		p.originalPhoneInput.setText("13900000011");
		p.originalCaptchaPhoneInput.setText(Game.sms(p.getCaptchaOriginalButton, "13900000011"));
		p.bindPhoneOriginalButton.performClick();
		// The bind area opens only after the original number's captcha is accepted.
		until(() -> shown(p.bindPhoneArea));
		p.phoneInput.setText("13900000012");
		p.captchaPhoneInput.setText(Game.sms(p.getCaptchaButton, "13900000012"));
		p.bindPhoneButton.performClick();
		until(() -> "13900000012".equals(p.account.phone));

		p.cancellationButton.performClick();
		assertTrue(c.isFinishing());
		// -1 is Activity.RESULT_OK.
		assertEquals(-1, shadowOf(c).getResultCode());
		assertTrue(told(c, 0).toString().contains("logout"));
		// The stored entity is keyed by appid + pkgName and is marked as logged out.
		assertTrue(AccountManager.getCALLEntity(e.appid + e.pkgName).isLogout);
		// The UserServer refuses the old password and accepts the new one, so the change reached
		// it.
		assertNull(UserServer.start().login(user, "secret1"));
		assertNotNull(UserServer.start().login(user, "secret2"));
	}

	@Test
	public void showsTheTimeOfTheLoginBeforeThisOne() {
		String user = "last" + (++serial);
		// before and after bracket the login; the time is shown to the second, so either bound
		// matches if the login takes under a second.
		long before = System.currentTimeMillis();
		String ticket = login(user, "secret1");
		long after = System.currentTimeMillis();
		final FragCenterFirstPage p = ready(open(game(ticket, 42564), ticket, 0)).firstPage;
		until(() -> p.usernameText != null && p.usernameText.getText().length() > 0);
		String shown = p.lastLoginText.getText().toString();
		assertTrue(shown, shown.equals(String.format(p.lastLoginFormat, DateFormat.format("yyyy-MM-dd kk:mm:ss", before)))
				|| shown.equals(String.format(p.lastLoginFormat, DateFormat.format("yyyy-MM-dd kk:mm:ss", after))));
	}

	@Test
	public void createsASubAccountAndSwitchesBack() {
		final YYHAccountCenter c = open("owner", 0);
		final FragCenterFirstPage p = c.firstPage;
		until(() -> p.usernameText != null && p.usernameText.getText().length() > 0);
		// Kept so the switch back can be checked by name.
		final String owner = c.account.userName;

		p.switchAccountText.performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof SubAccountDialog);
		SubAccountDialog d = (SubAccountDialog) ShadowDialog.getLatestDialog();
		find(d.getWindow().getDecorView(), "tv_btn_register_sub_account").performClick();
		// The nickname becomes the username shown after the switch.
		d.nicknameEdit.setText("小号");
		find(d.getWindow().getDecorView(), "tv_btn_sub_create_login").performClick();
		until(() -> "小号".equals(p.usernameText.getText().toString()));
		assertTrue(told(c, 0).toString().contains("changeuser"));
		// The centre's entity records the sub-account's ticket as the last one used.
		assertEquals(p.account.ticket, c.accountEntity.lastAccTicket);

		final Dialog first = d;
		p.switchAccountText.performClick();
		// Waits for a new dialog instance, not the one from the first switch.
		until(() -> ShadowDialog.getLatestDialog() != first);
		SubAccountDialog back = (SubAccountDialog) ShadowDialog.getLatestDialog();
		ListView list = find(back.getWindow().getDecorView(), "lv_account_list");
		// One entry: the owner account to switch back to.
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		until(() -> owner.equals(p.usernameText.getText().toString()));
	}
}
