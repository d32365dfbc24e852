/*
 * Holds one tag's title with its checked state, both set at construction.
 */
package com.galrivo.xc.ui.bidding.entity;

public class SelectTagEntity {
    public String title;
    public boolean isSelect;

    public SelectTagEntity(String title,boolean isSelect){
        this.title = title;
        this.isSelect = isSelect;
    }
}
