/*
 * Plain public-field holder for one buried-point record; position and type are ints.
 */
package com.galrivo.xc.entity;

public class IndexTwoPointEntity {
    public String buriedPointId;
    public String buriedPointName;
    public int showPosition;
    public int buriedPointType;
    public String createTime;
}
