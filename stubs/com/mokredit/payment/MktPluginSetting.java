// Stand-in for the mo9 (Mokredit) pay SDK (no served package): the pay URI handed to MktPayment.
package com.mokredit.payment;

import java.io.Serializable;

public class MktPluginSetting implements Serializable {
    private final String uri;

    public MktPluginSetting(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
