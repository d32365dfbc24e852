/*
 * Plain holder of merchant summary data. Its order counts are ints, but biddingCount is a String
 * and isPsw is an int rather than a boolean.
 */
package com.galrivo.xc.entity;

public class MerChantsInfoEntity {

    public int alreadyOrderCount;
    public int addOrderCount;
    public int carOrderCount;
    public int untreatedOrderCount;
    public String name;
    public String logo_image;
    public String biddingCount;
    public int isPsw;
}
