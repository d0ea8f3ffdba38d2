/*
 * Holds one int fixed at construction and exposes it through a read-only getter.
 */
package com.solreto.dzsj_nsr.android.utils.event;

public final class ValueHolder {

    private int value;

    private Object payload;

    public ValueHolder(int value) {
        this.value = value;
        this.payload = null;
    }

    public final int getValue() {
        return value;
    }
}
