/*
 * Holds the stores returned for a location. There are no setters, so the list must be filled by
 * something that sets private fields directly.
 */
package com.galrivo.xc.ui.home.entity;

import java.util.List;

/**
 * Stores of a city that sell a given car: {carStoreList: [...]}.
 */
public class LocationStoreEntity {
    /**
     * This stays null unless it is set from outside, since it has no initializer.
     */
    private List<CarStoreListBean> carStoreList;

    public List<CarStoreListBean> getCarStoreList() {
        return carStoreList;
    }

    public static class CarStoreListBean {
        private String storeId;
        private String storeName;
        private String storeAddress;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreAddress() {
            return storeAddress;
        }
    }
}
