/*
 * Holds a tag's name and id; isSelect starts false after construction.
 */
package com.galrivo.xc.ui.bidding.entity;

public class CarTagEntity {
    public String name;
    public String id;
    public boolean isSelect;

    public CarTagEntity(String name,String id){
        this.name = name;
        this.id = id;
    }
}
