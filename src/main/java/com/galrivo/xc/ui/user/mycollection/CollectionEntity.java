package com.galrivo.xc.ui.user.mycollection;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's favourite cars: {records: [...]}.
 */
public class CollectionEntity {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One favourite. carType 1 is a new car, for which favoriteCity names the city it was saved
     * in. Serializable because the order screen receives it in a Bundle.
     */
    public static class RecordsBean implements Serializable {
        public int carType;
        public String favoriteCity;
        private String favoriteSkuId;
        private String favoriteTitle;
        private String favoriteImgPath;
        private String favoriteDownPayment;
        private String favoriteMonthPayment;
        private String favoritePeriods;

        public String getFavoriteSkuId() {
            return favoriteSkuId;
        }

        public String getFavoriteTitle() {
            return favoriteTitle;
        }

        public String getFavoriteImgPath() {
            return favoriteImgPath;
        }

        public String getFavoriteDownPayment() {
            return favoriteDownPayment;
        }

        public String getFavoriteMonthPayment() {
            return favoriteMonthPayment;
        }

        public String getFavoritePeriods() {
            return favoritePeriods;
        }
    }
}
