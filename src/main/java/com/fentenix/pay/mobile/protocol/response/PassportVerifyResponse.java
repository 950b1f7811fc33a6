package com.fentenix.pay.mobile.protocol.response;

/** Silent registration reply: the new user's name. */
public class PassportVerifyResponse extends BaseResponse {
    public String userName;

    /**
     * The name the server gave the silently registered user.
     */
    public String getUserName() {
        return userName;
    }
}
