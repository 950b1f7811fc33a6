package com.selrovan.usersdk;

import static com.selrovan.usersdk.Game.click;
import static com.selrovan.usersdk.Game.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.selrovan.store.CALLEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YYHLoginActivityTest {

	@Test
	public void passwordLoginFinishesWithTheAccountAndStoresItsTicket() throws Exception {
		CALLEntity game = Game.cpinfo();
		Servers.users.register("player01", "secret1");
		YYHLoginActivity a = Game.launch(game);
		type(a, "et_username", "player01");
		type(a, "et_password", "secret1");
		click(a, "tv_login");
		JSONObject data = Game.result(a);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("player01", data.getString("user_name"));
		assertEquals(Servers.users.ticketOfUser("player01"), data.getString("ticket"));
		assertEquals(data.getString("ticket"), SDKApplication.getTicket());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndKeepsTheForm() throws Exception {
		CALLEntity game = Game.cpinfo();
		Servers.users.register("player02", "secret1");
		YYHLoginActivity a = Game.launch(game);
		type(a, "et_username", "player02");
		type(a, "et_password", "wrong12");
		click(a, "tv_login");
		Game.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(a.isFinishing());
		assertTrue(Game.find(a, "rl_login").isShown());
	}
}
