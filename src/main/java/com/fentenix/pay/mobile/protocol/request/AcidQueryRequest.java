package com.fentenix.pay.mobile.protocol.request;

/** ACID query for the pay SDK's statistics: the id the payment server assigns to this terminal. */
public class AcidQueryRequest extends BaseRequest2 {
    public String terminalId;

    public AcidQueryRequest(String terminalId) {
        // CommandID 19; a null terminalId is left out of the Body.
        super(19);
        this.terminalId = terminalId;
    }
}
