package com.fentenix.pay.mobile.iapppaysecservice.utils;

import android.text.TextUtils;

/** Whether the keys of an earlier key exchange are held, so a session can begin without a new one. */
public class KeySeqValidator {
    public static boolean isLegal() {
        ChargeCache cache = ChargeCache.getInstance();
        return cache.getKeySeq() != -1 && !TextUtils.isEmpty(cache.getEncryptData())
                && !TextUtils.isEmpty(cache.getFirstSignKey()) && !TextUtils.isEmpty(cache.getSecondSignKey());
    }
}
