/*
 * Plain holder of an int res, a title, an id and a selection flag.
 */
package com.galrivo.xc.entity;

public class CarTypeEntity {
    public int res;
    public String title;
    public String id;
    public boolean isSelect;
}
