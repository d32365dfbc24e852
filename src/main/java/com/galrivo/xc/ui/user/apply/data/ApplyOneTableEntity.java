/*
 * Carries the step-1 answers as plain String fields, each with one getter and one setter. Nothing
 * here validates, converts or links values, and fields start null, so any answer not yet set reads
 * back as null. No serialVersionUID is declared, so under Java serialization the class id is
 * derived from its members. Adding, removing or retyping a field then makes instances serialized
 * before the change fail to deserialize.
 */
package com.galrivo.xc.ui.user.apply.data;

import java.io.Serializable;

/**
 * Draft of step 1 of the loan application (personal data), kept in SimpleConfig between steps.
 * Codes and their display texts are both kept: the s-prefixed fields hold the texts shown (ssex,
 * saddress, ...), dpid/dcid/drid and ddetialaddress* the domicile province, city, region codes
 * and text.
 */
public class ApplyOneTableEntity implements Serializable {
    /**
     * Every field is a String, including age, childNum and houseRent, so numeric answers are kept
     * as text and nothing here parses or range-checks them.
     */
    private String username;
    private String idCard;
    private String telphone;
    private String telphoneServicePassword;
    private String email;
    /**
     * A code and its shown text are separate fields, for example sex and ssex. Setting one never
     * updates the other, so both must be set together to stay consistent.
     */
    private String sex;
    private String age;
    private String marriageStatus;
    private String childNum;
    private String customerSource;
    /**
     * province, city and region are separate from dpid, dcid and drid, so the two address sets are
     * stored and changed independently.
     */
    private String province;
    private String city;
    private String region;
    private String address;
    /**
     * bank and bankNameCN are separate values, and neither setter derives the other.
     */
    private String bank;
    private String bankCard;
    private String bankNameCN;
    private String houseState;
    private String houseRent;
    private String carState;
    /**
     * education and educationId are both kept and each is set on its own; a draft can hold one
     * without the other.
     */
    private String education;
    private String educationId;
    private String ssex;
    private String smarriageStuatus;
    private String schildNum;
    private String scustomerSoruce;
    private String shouseState;
    private String scarState;
    private String saddress;
    private String dpid;
    private String dcid;
    private String drid;
    private String ddetialaddress;
    private String ddetialaddresstext;

    public String getUsername() {
        return username;
    }

    /**
     * Stores the value as given, with no trimming or null check; the same holds for every setter
     * in this class.
     */
    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getTelphoneServicePassword() {
        return telphoneServicePassword;
    }

    public void setTelphoneServicePassword(String telphoneServicePassword) {
        this.telphoneServicePassword = telphoneServicePassword;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns null until setSex has run, as every getter here does for its own field.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMarriageStatus() {
        return marriageStatus;
    }

    public void setMarriageStatus(String marriageStatus) {
        this.marriageStatus = marriageStatus;
    }

    public String getChildNum() {
        return childNum;
    }

    public void setChildNum(String childNum) {
        this.childNum = childNum;
    }

    public String getCustomerSource() {
        return customerSource;
    }

    public void setCustomerSource(String customerSource) {
        this.customerSource = customerSource;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public String getBankNameCN() {
        return bankNameCN;
    }

    public void setBankNameCN(String bankNameCN) {
        this.bankNameCN = bankNameCN;
    }

    public String getHouseState() {
        return houseState;
    }

    public void setHouseState(String houseState) {
        this.houseState = houseState;
    }

    public String getHouseRent() {
        return houseRent;
    }

    public void setHouseRent(String houseRent) {
        this.houseRent = houseRent;
    }

    public String getCarState() {
        return carState;
    }

    public void setCarState(String carState) {
        this.carState = carState;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getEducationId() {
        return educationId;
    }

    public void setEducationId(String educationId) {
        this.educationId = educationId;
    }

    /**
     * ssex is only changed through setSsex; setSex leaves it as it was.
     */
    public String getSsex() {
        return ssex;
    }

    public void setSsex(String ssex) {
        this.ssex = ssex;
    }

    public String getSmarriageStuatus() {
        return smarriageStuatus;
    }

    public void setSmarriageStuatus(String smarriageStuatus) {
        this.smarriageStuatus = smarriageStuatus;
    }

    public String getSchildNum() {
        return schildNum;
    }

    public void setSchildNum(String schildNum) {
        this.schildNum = schildNum;
    }

    public String getScustomerSoruce() {
        return scustomerSoruce;
    }

    public void setScustomerSoruce(String scustomerSoruce) {
        this.scustomerSoruce = scustomerSoruce;
    }

    public String getShouseState() {
        return shouseState;
    }

    public void setShouseState(String shouseState) {
        this.shouseState = shouseState;
    }

    public String getScarState() {
        return scarState;
    }

    public void setScarState(String scarState) {
        this.scarState = scarState;
    }

    public String getSaddress() {
        return saddress;
    }

    public void setSaddress(String saddress) {
        this.saddress = saddress;
    }

    public String getDpid() {
        return dpid;
    }

    public void setDpid(String dpid) {
        this.dpid = dpid;
    }

    public String getDcid() {
        return dcid;
    }

    public void setDcid(String dcid) {
        this.dcid = dcid;
    }

    public String getDrid() {
        return drid;
    }

    public void setDrid(String drid) {
        this.drid = drid;
    }

    public String getDdetialaddress() {
        return ddetialaddress;
    }

    public void setDdetialaddress(String ddetialaddress) {
        this.ddetialaddress = ddetialaddress;
    }

    public String getDdetialaddresstext() {
        return ddetialaddresstext;
    }

    public void setDdetialaddresstext(String ddetialaddresstext) {
        this.ddetialaddresstext = ddetialaddresstext;
    }
}
