package com.fentenix.pay.mobile.protocol.response;

/** Order reply for a channel pay or charge: the order id and the channel's parameters. */
public class PayResponse extends BaseResponse {
    /**
     * The order id for this pay; payParam and payInfo belong to the channel.
     */
    public String transId;
    public String payParam;
    public String payInfo;
}
