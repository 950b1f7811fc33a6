/*
 * Maps a pay type id to the drawable resource id of its icon. It tests the id against fixed values
 * in turn and resolves the matching resource name through ResourceUtil. Ids 30, 31 and 32 share
 * one icon, and any id that matches no branch falls through to a default name, so no id is left
 * without a name to resolve.
 */
package com.fentenix.pay.mobile.ui.activity;

import android.content.Context;

import com.fentenix.pay.mobile.ui.util.ResourceUtil;

public final class PayTypeIconMapper {

    /**
     * Called by both list adapters in this package; e.g. id 31 resolves "ipay_icon_paytype_sms",
     * while id 7 matches no branch and resolves "ipay_icon_paytype_appdou".
     */
    public static int getIconRes(Context context, int payTypeId) {
        if(payTypeId == 1) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_alipay");
        } else if(payTypeId == 9) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_tenpay");
        } else if(payTypeId == 8) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_gamecard");
        } else if(payTypeId == 2) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_phonecard");
        } else if(payTypeId == 26) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_unionpay");
        } else if(payTypeId == 16) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_umpay");
        } else if(payTypeId == 110) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_pc");
        } else if(payTypeId == 29) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_weixin");
        } else if(payTypeId == 25) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_mo9");
        } else if (payTypeId == 30 || payTypeId == 31 || payTypeId == 32) {
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_sms");
        }else{
            return ResourceUtil.getDrawableId(context, "ipay_icon_paytype_appdou");
        }
    }
}
