/*
 * Serializable holder of business id, phone, account type and token strings, plus the constant
 * MC_KEY2.
 */
package com.galrivo.xc.entity;

import java.io.Serializable;

public class McEntity implements Serializable {
    public static final String MC_KEY2 = "mc_id2";
    public String businessId;
    public String telphone;
    public String accountType; //账号类型(0：个人账号、 1：经销商)
    public String token;
}
