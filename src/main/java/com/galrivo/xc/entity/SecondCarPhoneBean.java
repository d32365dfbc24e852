/*
 * Plain holder pairing a title string with a path string, with no behavior.
 */
package com.galrivo.xc.entity;

public class SecondCarPhoneBean {
    public String title;
    public String path;
}
