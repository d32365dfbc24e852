/*
 * Carries the step-2 answers as plain String fields, each with one getter and one setter. The four
 * contacts are flattened into numbered fields, linkmanList0 to linkmanList3, instead of a list.
 * Nothing validates or links values, and unset fields read back as null. No serialVersionUID is
 * declared, so under Java serialization any added, removed or retyped field makes instances
 * serialized before the change fail to deserialize.
 */
package com.galrivo.xc.ui.user.apply.data;

import java.io.Serializable;

/**
 * Draft of step 2 of the loan application (work and four contacts), kept in SimpleConfig between
 * steps. s-prefixed fields hold the texts shown for coded choices. Contact 0 has a residence,
 * contacts 1 to 3 a relationship.
 */
public class ApplyTwoTableEntity implements Serializable {
    /**
     * The company location has its own province, city and region fields, held apart from the
     * step-1 draft's address fields.
     */
    private String companyName;
    private String province;
    private String city;
    private String region;
    private String companyAddress;
    private String saddress;
    /**
     * companyType with scompanyType, monthIncome with smonthIncome and socialSecurity with
     * sscicalSecurity each form a pair; setting one never updates its partner.
     */
    private String companyType;
    private String scompanyType;
    private String companyPhone;
    private String position;
    private String workTime;
    /**
     * monthIncome is a String like every field, so no numeric range is checked here.
     */
    private String monthIncome;
    private String smonthIncome;
    private String socialSecurity;
    private String sscicalSecurity;
    /**
     * Contact fields follow the pattern linkmanList plus index plus field name, for indexes 0 to
     * 3, with five fields per contact. A fifth contact would need five more fields and their
     * accessors.
     */
    private String linkmanList0name;
    /**
     * Contact 0 has no relationship field, so code that walks the contacts by index has to treat
     * index 0 separately.
     */
    private String linkmanList0residence;
    private String linkmanList0telphone;
    /**
     * Each contact keeps its own isKnow and slinkmanList isKnow pair, and setting one leaves the
     * other unchanged.
     */
    private String linkmanList0isKnow;
    private String slinkmanList0isKnow;
    /**
     * Contacts 1 to 3 share one layout: name, relationship, telphone, isKnow and its text.
     */
    private String linkmanList1name;
    private String linkmanList1relationship;
    private String linkmanList1telphone;
    private String linkmanList1isKnow;
    private String slinkmanList1isKnow;
    private String linkmanList2name;
    private String linkmanList2relationship;
    private String linkmanList2telphone;
    private String linkmanList2isKnow;
    private String slinkmanList2isKnow;
    private String linkmanList3name;
    private String linkmanList3relationship;
    private String linkmanList3telphone;
    private String linkmanList3isKnow;
    private String slinkmanList3isKnow;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getSaddress() {
        return saddress;
    }

    public void setSaddress(String saddress) {
        this.saddress = saddress;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getScompanyType() {
        return scompanyType;
    }

    public void setScompanyType(String scompanyType) {
        this.scompanyType = scompanyType;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public String getSmonthIncome() {
        return smonthIncome;
    }

    public void setSmonthIncome(String smonthIncome) {
        this.smonthIncome = smonthIncome;
    }

    public String getSocialSecurity() {
        return socialSecurity;
    }

    public void setSocialSecurity(String socialSecurity) {
        this.socialSecurity = socialSecurity;
    }

    public String getSscicalSecurity() {
        return sscicalSecurity;
    }

    public void setSscicalSecurity(String sscicalSecurity) {
        this.sscicalSecurity = sscicalSecurity;
    }

    public String getLinkmanList0name() {
        return linkmanList0name;
    }

    /**
     * Stores the value as given; like every setter here it neither trims nor rejects null.
     */
    public void setLinkmanList0name(String linkmanList0name) {
        this.linkmanList0name = linkmanList0name;
    }

    /**
     * Returns null until setLinkmanList0residence has run, as every getter here does for its own
     * field.
     */
    public String getLinkmanList0residence() {
        return linkmanList0residence;
    }

    public void setLinkmanList0residence(String linkmanList0residence) {
        this.linkmanList0residence = linkmanList0residence;
    }

    public String getLinkmanList0telphone() {
        return linkmanList0telphone;
    }

    public void setLinkmanList0telphone(String linkmanList0telphone) {
        this.linkmanList0telphone = linkmanList0telphone;
    }

    public String getLinkmanList0isKnow() {
        return linkmanList0isKnow;
    }

    public void setLinkmanList0isKnow(String linkmanList0isKnow) {
        this.linkmanList0isKnow = linkmanList0isKnow;
    }

    public String getSlinkmanList0isKnow() {
        return slinkmanList0isKnow;
    }

    public void setSlinkmanList0isKnow(String slinkmanList0isKnow) {
        this.slinkmanList0isKnow = slinkmanList0isKnow;
    }

    public String getLinkmanList1name() {
        return linkmanList1name;
    }

    public void setLinkmanList1name(String linkmanList1name) {
        this.linkmanList1name = linkmanList1name;
    }

    public String getLinkmanList1relationship() {
        return linkmanList1relationship;
    }

    public void setLinkmanList1relationship(String linkmanList1relationship) {
        this.linkmanList1relationship = linkmanList1relationship;
    }

    public String getLinkmanList1telphone() {
        return linkmanList1telphone;
    }

    public void setLinkmanList1telphone(String linkmanList1telphone) {
        this.linkmanList1telphone = linkmanList1telphone;
    }

    public String getLinkmanList1isKnow() {
        return linkmanList1isKnow;
    }

    public void setLinkmanList1isKnow(String linkmanList1isKnow) {
        this.linkmanList1isKnow = linkmanList1isKnow;
    }

    public String getSlinkmanList1isKnow() {
        return slinkmanList1isKnow;
    }

    public void setSlinkmanList1isKnow(String slinkmanList1isKnow) {
        this.slinkmanList1isKnow = slinkmanList1isKnow;
    }

    public String getLinkmanList2name() {
        return linkmanList2name;
    }

    public void setLinkmanList2name(String linkmanList2name) {
        this.linkmanList2name = linkmanList2name;
    }

    public String getLinkmanList2relationship() {
        return linkmanList2relationship;
    }

    public void setLinkmanList2relationship(String linkmanList2relationship) {
        this.linkmanList2relationship = linkmanList2relationship;
    }

    public String getLinkmanList2telphone() {
        return linkmanList2telphone;
    }

    public void setLinkmanList2telphone(String linkmanList2telphone) {
        this.linkmanList2telphone = linkmanList2telphone;
    }

    public String getLinkmanList2isKnow() {
        return linkmanList2isKnow;
    }

    public void setLinkmanList2isKnow(String linkmanList2isKnow) {
        this.linkmanList2isKnow = linkmanList2isKnow;
    }

    public String getSlinkmanList2isKnow() {
        return slinkmanList2isKnow;
    }

    public void setSlinkmanList2isKnow(String slinkmanList2isKnow) {
        this.slinkmanList2isKnow = slinkmanList2isKnow;
    }

    public String getLinkmanList3name() {
        return linkmanList3name;
    }

    public void setLinkmanList3name(String linkmanList3name) {
        this.linkmanList3name = linkmanList3name;
    }

    public String getLinkmanList3relationship() {
        return linkmanList3relationship;
    }

    /**
     * Each contact's relationship is independent; setting one contact's value never touches
     * another contact's fields.
     */
    public void setLinkmanList3relationship(String linkmanList3relationship) {
        this.linkmanList3relationship = linkmanList3relationship;
    }

    public String getLinkmanList3telphone() {
        return linkmanList3telphone;
    }

    public void setLinkmanList3telphone(String linkmanList3telphone) {
        this.linkmanList3telphone = linkmanList3telphone;
    }

    public String getLinkmanList3isKnow() {
        return linkmanList3isKnow;
    }

    public void setLinkmanList3isKnow(String linkmanList3isKnow) {
        this.linkmanList3isKnow = linkmanList3isKnow;
    }

    public String getSlinkmanList3isKnow() {
        return slinkmanList3isKnow;
    }

    public void setSlinkmanList3isKnow(String slinkmanList3isKnow) {
        this.slinkmanList3isKnow = slinkmanList3isKnow;
    }
}
