package com.selrovan.usersdk;

import static com.selrovan.usersdk.Center.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import com.fentenix.pay.InFlight;
import com.selrovan.store.CALLEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragCenterWelfareTest {
	@Rule
	public final TestRule inFlight = InFlight.rule();

	/**
	 * balance 30 here matches 300.0 beans on the pay tab: the welfare balance is a tenth of the
	 * shown amount.
	 */
	static FragCenterWelfare ready(YYHAccountCenter c) {
		final FragCenterWelfare w = c.welfarePage;
		until(() -> w.lotteryData != null && w.balance == 30 && w.startButton.isClickable());
		return w;
	}

	static void draw(FragCenterWelfare w) {
		w.dataReady = false;
		w.startButton.performClick();
		// the pointer turns for 2 s, a frame each draw
		final Canvas frame = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		until(() -> {
			w.pointerView.draw(frame);
			// A draw ends on either the result panel or the error page; callers check which one.
			return shown(w.secondPanel) || shown(find(w.getView(), "empty_page"));
		});
	}

	@Test
	public void prizesDrawRecordsAndClaimWithTheAddressForm() {
		YYHAccountCenter c = open("luck", 6);
		final FragCenterWelfare w = ready(c);
		// 3 prizes are shown at first and all 8 after more.
		assertEquals(3, w.prizeInfoList.getAdapter().getCount());
		w.moreButton.performClick();
		assertEquals(8, w.prizeInfoList.getAdapter().getCount());

		draw(w);
		assertEquals(1, w.prizeResults.size());
		assertEquals("游戏手柄", w.prizeResults.get(0).awardTitle);
		// Each draw costs 1, so 30 becomes 29.
		until(() -> w.balance == 29);

		// the prize needs an address: an empty field is refused, a full form is confirmed and sent
		w.upGrid.getAdapter().getView(0, null, w.upGrid).performClick();
		assertTrue(shown(find(w.getView(), "ll_address_info")));
		w.realNameInput.setText("赵晴");
		w.phoneInput.setText("13800000000");
		w.addressInput.setText("");
		w.postcodeInput.setText("100000");
		w.confirmButton.performClick();
		// An empty field stops the form before any confirm dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		w.addressInput.setText("朝阳区 望京街 9号");
		w.confirmButton.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> shown(w.secondPanel));
		assertEquals("地址信息发送成功", ShadowToast.getTextOfLatestToast());

		// records: the draw, with the address the server now holds
		assertTrue(w.goBack());
		w.recordsButton.performClick();
		until(() -> shown(w.recordList));
		assertEquals(1, w.recordResults.size());
		assertTrue(w.recordResults.get(0).isAddress);
		assertEquals("朝阳区 望京街 9号", w.recordResults.get(0).address);
		TextView title = find(w.recordList.getAdapter().getView(0, null, w.recordList), "yyh_prize_title");
		assertEquals("游戏手柄", title.getText().toString());
	}

	@Test
	public void threeDrawsTake30BeansAndMoreThanTheRestAreRefused() {
		String ticket = login("beans" + (++serial), "secret1");
		CALLEntity e = game(ticket, 42564);
		final FragCenterWelfare w = ready(Center.ready(open(e, ticket, 6)));
		// Each plus adds one draw, so one draw becomes three.
		w.plusButton.performClick();
		w.plusButton.performClick();
		draw(w);
		assertEquals(3, w.prizeResults.size());
		// 30 - 3 = 27, which the pay tab shows as 270.0 beans.
		until(() -> w.balance == 27);
		// A second centre, opened with the same ticket, reads the balance from the server.
		final YYHAccountCenter pay = Center.ready(open(e, ticket, 3));
		until(() -> ((TextView) find(pay, "yyh_tv_yue_dou")).getText().toString().equals("270.0豆"));

		// the server refuses draws the rest can't pay
		w.goBack();
		// 28 draws cost 28, which is more than the 27 left.
		w.count = 28;
		// Called directly, so nothing on the client stops the draw before the server refuses it.
		FragCenterWelfare.startLottery(w);
		until(() -> shown(find(w.getView(), "empty_page")));
		assertTrue(((TextView) find(w.getView(), "yyh_loading")).getText().toString().startsWith("抽奖失败了"));
	}
}
