package com.galrivo.xc.ui.login.data;

import java.util.List;

/**
 * A node of assets/AllCity.json (province, city or district). Callers read the tree under two
 * sets of keys: name / code / list (login profile, merchants, bidding) and text / value /
 * children (loan application); a node carries whichever the file gives. A city's list or
 * children may be absent.
 */
public class AllCityEntity {
    private String name;
    private String code;
    private List<AllCityEntity> list;
    private String text;
    private String value;
    private List<AllCityEntity> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<AllCityEntity> getList() {
        return list;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public List<AllCityEntity> getChildren() {
        return children;
    }
}
