package com.fentenix.pay.mobile.iapppaysecservice.callback;

import com.fentenix.pay.mobile.protocol.response.BaseResponse;

/** What PayRequestManager calls around a request; every TaskCallback is one. */
public interface RequestCallback {
    /**
     * Called before the request is sent.
     */
    void onPreExecute();

    /**
     * Called after the request, with its parsed response.
     */
    void onPostExeute(BaseResponse response);
}
