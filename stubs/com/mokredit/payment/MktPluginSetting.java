// Stand-in for the mo9 (Mokredit) pay SDK (no served package): the pay URI handed to MktPayment.
package com.mokredit.payment;

import java.io.Serializable;

public class MktPluginSetting implements Serializable {
    public MktPluginSetting(String uri) {
    }
}
