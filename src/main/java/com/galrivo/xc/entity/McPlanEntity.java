/*
 * Plain holder for one car choice: three boolean flags, a carId and name fields. hasSelect is a
 * String, not a boolean like the other flags.
 */
package com.galrivo.xc.entity;

public class McPlanEntity {

    public boolean isNewCar;
    public boolean isOldCar;
    public String carId;
    public String carNameCn;
    public String typeName;
    public String seriesName;
    public String brandNameCh;
    public String hasSelect;
    public boolean isAble;
}
