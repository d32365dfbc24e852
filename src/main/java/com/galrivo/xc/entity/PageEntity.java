package com.galrivo.xc.entity;

import com.galrivo.xc.ui.bidding.entity.BidCarEntity;

/**
 * numbers is a String, not a count type, and page may be null when not filled in.
 */
public class PageEntity {
    public BidCarEntity page;
    public String numbers;
}
