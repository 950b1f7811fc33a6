/*
 * Lists every filtered pay type except type 7 (the wallet) so the user can pick one, and forwards
 * its lifecycle callbacks to SdkMain's m_IPayManager. onCreate first recomputes
 * PayActivity.isSupportWallet from the filtered pay types, then renders the non-wallet ones
 * through a PayTypeSelector. Without a pricing response in PayActivity, the list container stays
 * empty. Each forwarded callback is skipped when m_IPayManager is null.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fentenix.mpay.main.SdkMain;
import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;
import com.fentenix.pay.mobile.iapppaysecservice.activity.PayActivity;
import com.fentenix.pay.mobile.iapppaysecservice.utils.Logger;
import com.fentenix.pay.mobile.ui.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class PayListActivity extends BaseActivity implements View.OnClickListener {

  LinearLayout payListLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(ResourceUtil.getLayout(this, "ipay_ui_pay_list_layout"));
    payListLayout = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_charge_listview"));
    titleView.setText("支付方式");
    leftLayout.setOnClickListener(this);
    if (PayActivity.getInstance().mPricingMessageResponse != null) {
      // The flag is reset before scanning, so it ends true only if the current filtered list
      // contains a type 7 entry.
      PayActivity.getInstance().isSupportWallet = false;
      List<PayTypeInfo> payTypes = PayActivity.getInstance().filtratePayType();
      for (PayTypeInfo payTypeInfo : payTypes) {
        if (payTypeInfo.type == 7) {
          PayActivity.getInstance().isSupportWallet = true;
        }
      }
      // filtratePayType is called a second time to build the displayed list, which keeps every
      // entry except type 7.
      List<PayTypeInfo> payTypes2 = new ArrayList<PayTypeInfo>();
      payTypes2.clear();
      List<PayTypeInfo> payTypeTemp = PayActivity.getInstance().filtratePayType();
      for (PayTypeInfo payTypeInfo : payTypeTemp) {
        if (payTypeInfo.type != 7) {
          payTypes2.add(payTypeInfo);
        }
      }
      PayTypeSelector mPayTypeSelectAdpter =
        new PayTypeSelector(this, payTypes2, PayActivity.getInstance().getMapPayTypeShowe());
      // Clearing the container first means only the selector's view is shown in it.
      payListLayout.removeAllViews();
      payListLayout.addView(mPayTypeSelectAdpter.createView());
    }
  }

  @Override
  public void onClick(View v) {
    int nClickId = v.getId();
    if (nClickId == ResourceUtil.getId(this, "rl_left_activity")) {
      finish();
    }
  }

  @Override
  protected void onRestart() {
    Logger.debug("!!!!!!!!!!!!!!!!!!!onRestart: ");
    // Most callbacks go to the manager before the superclass call; onActivityResult is the
    // exception and calls super first.
    if (SdkMain.getInstance().m_IPayManager != null)
      SdkMain.getInstance().m_IPayManager.onRestart();
    super.onRestart();
  }

  @Override
  protected void onStart() {
    Logger.debug("!!!!!!!!!!!!!!!!!!!onStart: ");
    if (SdkMain.getInstance().m_IPayManager != null)
      SdkMain.getInstance().m_IPayManager.onStart();
    super.onStart();
  }

  @Override
  protected void onPause() {
    Logger.debug("!!!!!!!!!!!!!!!!!!!onPause: ");
    if (SdkMain.getInstance().m_IPayManager != null)
      SdkMain.getInstance().m_IPayManager.onPause();
    super.onPause();
  }

  @Override
  protected void onResume() {
    Logger.debug("!!!!!!!!!!!!!!!!!!!onResume: ");
    // The shared PayActivity is pointed at this list whenever it comes to the foreground, before
    // the manager is notified.
    PayActivity.getInstance().mActivity = this;
    if (SdkMain.getInstance().m_IPayManager != null)
      SdkMain.getInstance().m_IPayManager.onResume();
    super.onResume();
  }

  @Override
  protected Dialog onCreateDialog(final int nID) {
    // Dialog creation is handed to the manager, and null is returned when there is none, so no
    // dialog is created.
    return SdkMain.getInstance().m_IPayManager != null ? SdkMain.getInstance().m_IPayManager
      .onCreateDialog(nID) : null;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (SdkMain.getInstance().m_IPayManager != null)
      SdkMain.getInstance().m_IPayManager.onActivityResult(requestCode, resultCode, data);
    Logger.debug("!!!!!!!!!!!!!!!!!!!onActivityResult: " + resultCode);
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    Logger.debug("!!!!!!!!!!!!!!!!!!!onConfigurationChanged: " + newConfig.toString());
    if (SdkMain.getInstance().m_IPayManager != null)
      SdkMain.getInstance().m_IPayManager.onConfigurationChanged(newConfig);
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    Logger.debug("!!!!!!!!!!!!!!!!!!!onSaveInstanceState: ");
    if (SdkMain.getInstance().m_IPayManager != null)
      SdkMain.getInstance().m_IPayManager.onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }
}
