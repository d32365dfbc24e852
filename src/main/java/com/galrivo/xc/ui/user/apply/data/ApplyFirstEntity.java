/*
 * Holds the chosen store as three plain strings, with no validation or derived state.
 */
package com.galrivo.xc.ui.user.apply.data;

import java.io.Serializable;

/**
 * Draft of step 0 of the loan application: the chosen store.
 */
public class ApplyFirstEntity implements Serializable {
    /**
     * The three fields are independent: setting storeId does not fill the name or the address, so
     * each must be set on its own.
     */
    private String storeId;
    private String storeName;
    private String storeAddress;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }
}
