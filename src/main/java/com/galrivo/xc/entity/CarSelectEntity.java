/*
 * Plain holder pairing an int type with a name and an id string.
 */
package com.galrivo.xc.entity;

public class CarSelectEntity {
    public int type;
    public String name;
    public String id;
}
