package com.galrivo.xc.entity;

/**
 * A banner of the home or car-list carousel; the same fields as the start-up advert.
 */
public class HomeBannerEntity extends AdvBannerEntity {
}
