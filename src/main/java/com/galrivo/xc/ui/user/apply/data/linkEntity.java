/*
 * Holds one contact entered for a loan application as five strings with plain getters and setters.
 * Nothing is validated, defaulted or trimmed, so a field never set stays null. Being Serializable,
 * a filled instance can be written with Java serialization, for example into a Bundle.
 */
package com.galrivo.xc.ui.user.apply.data;

import java.io.Serializable;

/**
 * A contact of the loan application; isKnow is the "knows about the loan" choice code.
 */
public class linkEntity implements Serializable {
    private String name;
    private String residence;
    private String relationship;
    private String telphone;
    /**
     * Kept as a String, unlike the int choice codes of FillUserEntity.
     */
    private String isKnow;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getIsKnow() {
        return isKnow;
    }

    public void setIsKnow(String isKnow) {
        this.isKnow = isKnow;
    }
}
