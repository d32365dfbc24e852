/*
 * Wraps a page of bidding car records together with an allNumber string.
 */
package com.galrivo.xc.ui.bidding.entity;

import java.util.List;

public class BiddingEntity {

    public PageBean page;
    public String allNumber;

    public static class PageBean {
        public List<BidCarEntity.RecordsBean> records;
    }
}
