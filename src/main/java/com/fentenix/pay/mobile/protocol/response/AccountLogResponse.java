package com.fentenix.pay.mobile.protocol.response;

import java.util.List;

import com.fentenix.pay.mobile.protocol.schema.PayTypeInfo;

/** The charge types offered for a top-up. */
public class AccountLogResponse extends BaseResponse {
    /**
     * Null when the Body has no chargeTypes; there is no default list.
     */
    public List<PayTypeInfo> chargeTypes;

    public List<PayTypeInfo> getChargeTypes() {
        return chargeTypes;
    }
}
