package com.galrivo.xc.ui.home.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An entry of the home grid: a brand (type 0, with its logo) or a price band (type 1). id is the
 * brand pinyin or the band code, valueText the value the entry filters by.
 */
public class IndexEnterEntity implements MultiItemEntity {
    private String id;
    private String imgURL;
    private String name;
    private String valueText;
    private int type;

    @Override
    public int getItemType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
