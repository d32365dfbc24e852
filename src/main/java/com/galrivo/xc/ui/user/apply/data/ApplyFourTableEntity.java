/*
 * Holds a set of attachment-related values as plain mutable state: numbered slots 1 to 9 each
 * pairing a string list with a list of picture-selector LocalMedia entries, path strings for slots
 * 6 to 9, four ID strings and seven image strings. Every method is a one-line getter or setter
 * over one field, so there is no validation, no derived value and no required call order. Any code
 * in this package can also read or write the fields directly. Because the class implements
 * Serializable, a whole instance, including every list it holds, can be written with Java object
 * serialization.
 */
package com.galrivo.xc.ui.user.apply.data;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class
 * structure; adding, removing or retyping any field changes it, and instances serialized before
 * the change then fail to deserialize.
 */
public class ApplyFourTableEntity implements Serializable {
    /**
     * All fields have package access, so code in com.galrivo.xc.ui.user.apply.data can change them
     * without going through the setters.
     */
    String idZheng;
    String idFan;
    /**
     * Only slots 6 through 9 have a path string; slots 1 to 5 carry just a string list and a media
     * list, so code that loops over slot numbers must not expect a path for the lower five.
     */
    public String getPath6() {
        return path6;
    }

    public void setPath6(String path6) {
        this.path6 = path6;
    }

    public String getPath7() {
        return path7;
    }

    public void setPath7(String path7) {
        this.path7 = path7;
    }

    public String getPath8() {
        return path8;
    }

    public void setPath8(String path8) {
        this.path8 = path8;
    }

    public String getPath9() {
        return path9;
    }

    public void setPath9(String path9) {
        this.path9 = path9;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this object's state at once.
     */
    public List<LocalMedia> getSelectList6() {
        return selectList6;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up here
     * too; passing null empties the slot.
     */
    public void setSelectList6(List<LocalMedia> selectList6) {
        this.selectList6 = selectList6;
    }

    public List<LocalMedia> getSelectList7() {
        return selectList7;
    }

    public void setSelectList7(List<LocalMedia> selectList7) {
        this.selectList7 = selectList7;
    }

    public List<LocalMedia> getSelectList8() {
        return selectList8;
    }

    public void setSelectList8(List<LocalMedia> selectList8) {
        this.selectList8 = selectList8;
    }

    public List<LocalMedia> getSelectList9() {
        return selectList9;
    }

    public void setSelectList9(List<LocalMedia> selectList9) {
        this.selectList9 = selectList9;
    }

    /**
     * Getter and setter names drop the field's m prefix, so getStringListN and setStringListN read
     * and write mStringListN.
     */
    public List<String> getStringList6() {
        return mStringList6;
    }

    public void setStringList6(List<String> mStringList6) {
        this.mStringList6 = mStringList6;
    }

    public List<String> getStringList7() {
        return mStringList7;
    }

    public void setStringList7(List<String> mStringList7) {
        this.mStringList7 = mStringList7;
    }

    public List<String> getStringList8() {
        return mStringList8;
    }

    public void setStringList8(List<String> mStringList8) {
        this.mStringList8 = mStringList8;
    }

    public List<String> getStringList9() {
        return mStringList9;
    }

    public void setStringList9(List<String> mStringList9) {
        this.mStringList9 = mStringList9;
    }

    /**
     * No list field is ever initialised in this class, so each starts as null, and readers must
     * check for null before iterating or calling size().
     */
    List<String> mStringList1;
    List<String> mStringList2;
    List<String> mStringList3;
    List<String> mStringList4;
    List<String> mStringList5;
    List<String> mStringList6;
    List<String> mStringList7;
    List<String> mStringList8;
    List<String> mStringList9;
    /**
     * Path strings also start as null and are stored exactly as given, with no check that the text
     * names an existing file.
     */
    String path6;
    String path7;
    String path8;
    String path9;
    List<LocalMedia> selectList6;
    List<LocalMedia> selectList7;
    List<LocalMedia> selectList8;
    List<LocalMedia> selectList9;

    public List<String> getStringList1() {
        return mStringList1;
    }

    public void setStringList1(List<String> mStringList1) {
        this.mStringList1 = mStringList1;
    }

    public List<String> getStringList2() {
        return mStringList2;
    }

    public void setStringList2(List<String> mStringList2) {
        this.mStringList2 = mStringList2;
    }

    public List<String> getStringList3() {
        return mStringList3;
    }

    public void setStringList3(List<String> mStringList3) {
        this.mStringList3 = mStringList3;
    }

    public List<String> getStringList4() {
        return mStringList4;
    }

    public void setStringList4(List<String> mStringList4) {
        this.mStringList4 = mStringList4;
    }

    public List<String> getStringList5() {
        return mStringList5;
    }

    public void setStringList5(List<String> mStringList5) {
        this.mStringList5 = mStringList5;
    }

    public String getIdZheng() {
        return idZheng;
    }

    public void setIdZheng(String idZheng) {
        this.idZheng = idZheng;
    }

    public String getIdFan() {
        return idFan;
    }

    public void setIdFan(String idFan) {
        this.idFan = idFan;
    }

    /**
     * Like the two fields above, these ID strings have no format rule here, so empty or null
     * values are stored without complaint.
     */
    public String getDriverIdZheng() {
        return driverIdZheng;
    }

    public void setDriverIdZheng(String driverIdZheng) {
        this.driverIdZheng = driverIdZheng;
    }

    public String getDriverIdFan() {
        return driverIdFan;
    }

    public void setDriverIdFan(String driverIdFan) {
        this.driverIdFan = driverIdFan;
    }

    String driverIdZheng;
    String driverIdFan;
    /**
     * When the object is serialized these lists are written with it, so every element placed in
     * them must be serializable at runtime, or writing fails with NotSerializableException.
     */
    List<LocalMedia> selectList1;
    List<LocalMedia> selectList2;
    List<LocalMedia> selectList3;
    List<LocalMedia> selectList4;
    List<LocalMedia> selectList5;

    public List<LocalMedia> getSelectList1() {
        return selectList1;
    }

    public void setSelectList1(List<LocalMedia> selectList1) {
        this.selectList1 = selectList1;
    }

    public List<LocalMedia> getSelectList2() {
        return selectList2;
    }

    public void setSelectList2(List<LocalMedia> selectList2) {
        this.selectList2 = selectList2;
    }

    public List<LocalMedia> getSelectList3() {
        return selectList3;
    }

    public void setSelectList3(List<LocalMedia> selectList3) {
        this.selectList3 = selectList3;
    }

    public List<LocalMedia> getSelectList4() {
        return selectList4;
    }

    public void setSelectList4(List<LocalMedia> selectList4) {
        this.selectList4 = selectList4;
    }

    public List<LocalMedia> getSelectList5() {
        return selectList5;
    }

    public void setSelectList5(List<LocalMedia> selectList5) {
        this.selectList5 = selectList5;
    }

    /**
     * Nothing ties these image strings to the numbered slots or ID fields above, so keeping them
     * in step is the caller's job.
     */
    String idCardImg;//身份证
    String driveCardImg;//驾驶证
    String creditAuthorizationImg;//征信
    String messageImg;//消息
    String bankCarImg;//银行卡
    String bankCreditImg;
    String waterAccountImg;

    public String getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public String getDriveCardImg() {
        return driveCardImg;
    }

    public void setDriveCardImg(String driveCardImg) {
        this.driveCardImg = driveCardImg;
    }

    public String getCreditAuthorizationImg() {
        return creditAuthorizationImg;
    }

    public void setCreditAuthorizationImg(String creditAuthorizationImg) {
        this.creditAuthorizationImg = creditAuthorizationImg;
    }

    public String getMessageImg() {
        return messageImg;
    }

    public void setMessageImg(String messageImg) {
        this.messageImg = messageImg;
    }

    public String getBankCarImg() {
        return bankCarImg;
    }

    public void setBankCarImg(String bankCarImg) {
        this.bankCarImg = bankCarImg;
    }

    public String getBankCreditImg() {
        return bankCreditImg;
    }

    public void setBankCreditImg(String bankCreditImg) {
        this.bankCreditImg = bankCreditImg;
    }

    public String getWaterAccountImg() {
        return waterAccountImg;
    }

    /**
     * Accepts any string, including null or empty text, with no trimming or check.
     */
    public void setWaterAccountImg(String waterAccountImg) {
        this.waterAccountImg = waterAccountImg;
    }
}
