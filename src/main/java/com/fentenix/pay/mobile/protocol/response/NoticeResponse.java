package com.fentenix.pay.mobile.protocol.response;

/** Notice reply for the open-id module. */
public class NoticeResponse extends BaseResponse {
    /**
     * Read only through getNotice, which returns it unchanged.
     */
    public String notice;

    public String getNotice() {
        return notice;
    }
}
