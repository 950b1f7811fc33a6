/*
 * Recharge screen that lists top-up channels in ll_charge_listview, asks the shared PayActivity
 * for the channel list, and handles back and header taps. Back or the left header runs the cancel
 * flow, which finishes at once unless SDKApi.isCpCharge is set, in which case a confirmation
 * dialog comes first. Lifecycle callbacks reach m_IPayManager only when isCpCharge is set and a
 * manager exists, and unlike BasePayHubActivity this class extends BaseActivity directly.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.fentenix.mpay.main.SDKApi;
import com.fentenix.mpay.main.SdkMain;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.res2jar.ResourceHelper;
import com.fentenix.pay.mobile.iapppaysecservice.ui.ConfirmDialogBuilder;
import com.fentenix.pay.mobile.iapppaysecservice.utils.NetworkUtils;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;
import com.fentenix.pay.mobile.ui.util.StatsReporter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChargeDialogListener2;
import unnamed.ChargeTypeListCallback;

public class ChargeActivity extends BaseActivity implements View.OnClickListener {
	LinearLayout listLayout;
	public List chargeTypes = new ArrayList();

	// Channels 4, 5, 19 and 20 depend on the current network; all others are always available.
	public static boolean isPayTypeAvailable(ChargeActivity context, int paymentChannel) {

		// Channels 19 and 20 also need a client-side support flag, while 4 and 5 use their own
		// network-type checks; for example channel 7 skips all checks and returns true, and
		// channel 5 with no network returns false.
		if ((paymentChannel == 5) || (paymentChannel == 4) || (paymentChannel == 19) || (paymentChannel == 20)) {
			if (paymentChannel == 19) {
				return NetworkUtils.supportsChannel19() && NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isNetworkTypeOkForClient(NetworkUtils.getNetworkType(context));
			} else if (paymentChannel == 20) {
				return NetworkUtils.supportsChannel20() && NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isNetworkTypeOkForClient(NetworkUtils.getNetworkType(context));
			} else if (paymentChannel == 5) {
				return NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isNetworkTypeOkForChannel5(NetworkUtils.getNetworkType(context));
			} else {
				return NetworkUtils.isNetworkAvailable(context) && NetworkUtils.isNetworkTypeOkForChannel4(NetworkUtils.getNetworkType(context));
			}
		} else {
			return true;
		}
	}

	private void showCancelDialog() {
		StatsReporter.reportEvent("recharge_click_canncel");
		if (!SDKApi.isCpCharge) {
			finish();
			return;
		}
		// Only reached when isCpCharge is set; the dialog cannot be dismissed by back, and its OK
		// listener takes this activity.
		ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(this);
		dialog.setMessage("是否确定放弃本次充值？").disableCancel().setOkListener(new ChargeDialogListener2(this)).show();
	}

	public void onClick(View view) {
		int id = view.getId();
		// Ids are resolved by name on each click and matched against the header views wired in
		// onCreate.
		if (id == ResourceUtil.getId(this, "rl_left_activity")) {
			showCancelDialog();
		} else if (id == ResourceUtil.getId(this, "ll_right_activity_btn")) {
			StatsReporter.reportEvent("cashier_click_appchinabean");
			// This tip dialog gets only a message and a non-cancelable state; no listener is
			// attached here.
			MessageDialogBuilder dialog = new MessageDialogBuilder(this);
			ResourceHelper.init(this);
			dialog.setMessage(ResourceHelper.getString("pay_charge_tip", new Object[0])).disableCancel().show();
		}
	}

	public void onConfigurationChanged(Configuration configuration) {
		// This hook and each lifecycle hook below forward only when isCpCharge is set and a
		// manager exists, and always before calling super.
		if (SDKApi.isCpCharge && SdkMain.getInstance().m_IPayManager != null) {
			SdkMain.getInstance().m_IPayManager.onConfigurationChanged(configuration);
		}
		super.onConfigurationChanged(configuration);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before the header fields are used, because BaseActivity binds
		// them inside it.
		setContentView(ResourceUtil.getLayout(this, "ipay_ui_charge_layout"));
		listLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_charge_listview"));
		rightLayout.setVisibility(View.VISIBLE);
		titleView.setText("充值应用豆");
		messageView.setText("关于应用豆");
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		// Recorded before the list request, so PayActivity refers to this screen while it fetches.
		PayActivity.getInstance().mActivity = this;
		PayActivity.getInstance().getChargetypeList(new ChargeTypeListCallback(this));
		ChargeListView rechargeTypeSelector = new ChargeListView(this, chargeTypes);
		// Clearing first leaves exactly one selector view in the list container.
		listLayout.removeAllViews();
		listLayout.addView(rechargeTypeSelector.createView());
		Log.d("ChargeActivity", "ChargeActivity onCreate");
	}

	protected void onDestroy() {
		if (SDKApi.isCpCharge && SdkMain.getInstance().m_IPayManager != null) {
			SdkMain.getInstance().m_IPayManager.onDestroy();
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking repeat count 0 means holding the key opens only one dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showCancelDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onPause() {
		if (SDKApi.isCpCharge && SdkMain.getInstance().m_IPayManager != null) {
			SdkMain.getInstance().m_IPayManager.onPause();
		}
		super.onPause();
	}

	protected void onRestart() {
		if (SDKApi.isCpCharge && SdkMain.getInstance().m_IPayManager != null) {
			SdkMain.getInstance().m_IPayManager.onRestart();
		}
		super.onRestart();
	}

	protected void onResume() {
		// Unlike the forwarding, this update of PayActivity's current activity happens even when
		// isCpCharge is false.
		PayActivity.getInstance().mActivity = this;
		if (SDKApi.isCpCharge && SdkMain.getInstance().m_IPayManager != null) {
			SdkMain.getInstance().m_IPayManager.onResume();
		}
		super.onResume();
	}

	protected void onSaveInstanceState(Bundle outState) {
		if (SDKApi.isCpCharge && SdkMain.getInstance().m_IPayManager != null) {
			SdkMain.getInstance().m_IPayManager.onSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	protected void onStart() {
		if (SDKApi.isCpCharge && SdkMain.getInstance().m_IPayManager != null) {
			SdkMain.getInstance().m_IPayManager.onStart();
		}
		super.onStart();
	}

	protected void onStop() {
		if (SDKApi.isCpCharge && SdkMain.getInstance().m_IPayManager != null) {
			SdkMain.getInstance().m_IPayManager.onStop();
		}
		super.onStop();
	}
}
