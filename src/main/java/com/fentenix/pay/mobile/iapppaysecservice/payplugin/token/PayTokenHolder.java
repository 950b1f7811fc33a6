/*
 * Holds one mutable payment token string, null until setToken is called, with no synchronisation.
 */
package com.fentenix.pay.mobile.iapppaysecservice.payplugin.token;

public final class PayTokenHolder {
    private String token;

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
