/*
 * Plain holder pairing an id with a car and a selection flag.
 */
package com.galrivo.xc.ui.bidding.adapter;

public class IdEntity {
    public String id;
    public String carId;
    public String carNameCn;
    public boolean isSelect;
}
