package com.fentenix.pay.mobile.protocol.schema;

import java.io.Serializable;

/**
 * A pay type (or charge type) offered by the server. Callers read the type id under four names and the
 * name under two; setType/setName keep them equal. chargeRate and feeRate are percents, discount 1-99 a
 * discount label.
 */
public class PayTypeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public int type;
    public int typeId;
    public int payType;
    public int a;
    public String name;
    public String b;
    /**
     * Defaults to 100 percent until the server sends another rate.
     */
    public int chargeRate = 100;
    public int rangeFlag;
    public int fastPayFlag;
    public int discount;
    public int feeRate;

    /**
     * Writes all four id fields so that every name callers read agrees. Then it copies whichever
     * name field is set into the other. If both are null, both stay null.
     */
    public void setType(int type) {
        this.type = this.typeId = this.payType = this.a = type;
        if (b == null) b = name;
        if (name == null) name = b;
    }

    public int getType() { return type; }
    public int getTypeId() { return type; }
    public String getName() { return name; }
    public int getChargeRate() { return chargeRate; }

    /** The pay types this client has a screen or handler for. */
    public static boolean isSupported(int type) {
        switch (type) {
        case 1: case 2: case 7: case 8: case 9: case 16: case 25: case 26: case 29: case 30: case 31: case 32: case 110:
            return true;
        default:
            return false;
        }
    }
}
