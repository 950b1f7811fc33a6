/*
 * Request for the bound-mobile lookup by user name; getHttpPostRarams appends a userName pair to
 * the inherited list when the name is non-empty and returns that list.
 */
package com.fentenix.openid.http.protocol.request;

import android.text.TextUtils;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SearchBindMobileRequest extends BaseRequest {
    private static final long serialVersionUID = 4176081764220977921L;
    private String userName;

    @Override
    public List getHttpPostRarams() {
        // A null or empty name is skipped, so the returned list then holds only what it already
        // held.
        if (!TextUtils.isEmpty(userName)) {
            mNameValuePairs.add(new BasicNameValuePair("userName", userName));
        }
        return mNameValuePairs;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
