/*
 * Payment callback activity that inherits all behaviour unchanged from WXPayCallbackActivity.
 */
package com.selrovan.usersdk.wxapi;

import com.fentenix.pay.mobile.iapppaysecservice.payplugin.weixin.WXPayCallbackActivity;

public class WXPayEntryActivity extends WXPayCallbackActivity {

}
