package com.fentenix.pay.mobile.iapppaysecservice.res2jar;

/** String arrays of the pay module. */
public class String_List {
    /** Phone recharge card kinds, in the order szx, unicom, telecom. */
    public static String[] pay_shenzhoufu_charge_card_title = { "神州行充值卡", "联通充值卡", "电信充值卡" };
}
