/*
 * Pairs a title with a date, both set through the only constructor; the fields stay public, so
 * they can still be changed later.
 */
package com.galrivo.xc.entity;

public class ReturnEntity {
    public String title;
    public String date;

    public ReturnEntity(String title, String date) {
        this.title = title;
        this.date = date;
    }
}
