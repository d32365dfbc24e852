/*
 * Carries the answers of one form step as plain mutable fields: channel, car brand, series, model,
 * colour, plate and insurance details, payment terms and six true/false options. Each value has
 * one getter and one setter that read or write the field directly, with no parsing, range check or
 * link between fields. Money, term and time values stay as text, so any conversion falls to the
 * code that reads them. The class implements Serializable, so a filled-in instance can be written
 * whole with Java object serialization.
 */
package com.galrivo.xc.ui.user.apply.data;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime computes one from the class shape, so a changed
 * field list breaks deserialization of instances saved earlier.
 */
public class ApplyThreeTableEntity implements Serializable {
    private String channelName;//渠道名
    /**
     * Access is mixed: brandId, plateId, modelId, cheshangrenyuanxian, disanxian and the six flags
     * are package-private and can be set directly by classes in this package, while the rest can
     * change only through their setters.
     */
    String brandId;//车辆品牌编号
    private String carBrand;//车辆品牌
    String plateId;//车辆系列编号
    String modelId;//车型编号
    private String carDisplacement;//车辆款式排量
    private String carModel;//车型
    private String creatTime;
    private String carColor;//车色
    private String limitCardStatus;//限牌状态
    private String plateNum;//牌照号
    private String cardAddress;//入籍地点
    String cheshangrenyuanxian;//车上人员险
    String disanxian;//第三险
    private String carConfigure;//车辆配置
    /**
     * Amounts, counts and years below are held as String; for example periods set to "12" stays
     * the text "12", and a non-numeric value is kept unchanged, so readers must parse and handle
     * bad input themselves.
     */
    private String insuranceTime;//保险时间(年)
    private String insuranceType;//保险类别
    private String serviceModel;//服务方式
    private String setMenu;//套餐编号
    private String depositMoney;//保证金
    private String downPayment;//首付款
    private String monthPayment;//月供款
    private String carUse;//车辆用途
    private String periods;//期数
    private String carVersion;//车辆效果图
    private String pakeageId;//套装编号

    /**
     * The flags default to false until a setter runs, so a fresh instance reads as all six options
     * off.
     */
    boolean isOne;
    boolean isTwo;
    boolean isThree;
    boolean isFour;
    boolean isFive;
    boolean isSix;

    public String getCarVersion() {
        return carVersion;
    }

    public void setCarVersion(String carVersion) {
        this.carVersion = carVersion;
    }

    public String getPakeageId() {
        return pakeageId;
    }

    public void setPakeageId(String pakeageId) {
        this.pakeageId = pakeageId;
    }

    /**
     * Following JavaBeans naming, the pair isOne()/setOne() exposes a property called one, not
     * isOne; tools that rely on introspection see that name.
     */
    public boolean isOne() {
        return isOne;
    }

    public void setOne(boolean one) {
        isOne = one;
    }

    public boolean isTwo() {
        return isTwo;
    }

    public void setTwo(boolean two) {
        isTwo = two;
    }

    public boolean isThree() {
        return isThree;
    }

    public void setThree(boolean three) {
        isThree = three;
    }

    public boolean isFour() {
        return isFour;
    }

    public void setFour(boolean four) {
        isFour = four;
    }

    public boolean isFive() {
        return isFive;
    }

    public void setFive(boolean five) {
        isFive = five;
    }

    public boolean isSix() {
        return isSix;
    }

    public void setSix(boolean six) {
        isSix = six;
    }

    /**
     * No check links the two insurance strings to insuranceType or insuranceTime; each is stored
     * independently.
     */
    public String getDisanxian() {
        return disanxian;
    }

    public void setDisanxian(String disanxian) {
        this.disanxian = disanxian;
    }

    public String getCheshangrenyuanxian() {
        return cheshangrenyuanxian;
    }

    public void setCheshangrenyuanxian(String cheshangrenyuanxian) {
        this.cheshangrenyuanxian = cheshangrenyuanxian;
    }

    /**
     * The three IDs for brand, series and model are set one by one, so nothing keeps them mutually
     * consistent or in step with the carBrand and carModel text.
     */
    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getPlateId() {
        return plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }


    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarDisplacement() {
        return carDisplacement;
    }

    public void setCarDisplacement(String carDisplacement) {
        this.carDisplacement = carDisplacement;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getLimitCardStatus() {
        return limitCardStatus;
    }

    public void setLimitCardStatus(String limitCardStatus) {
        this.limitCardStatus = limitCardStatus;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public String getCardAddress() {
        return cardAddress;
    }

    public void setCardAddress(String cardAddress) {
        this.cardAddress = cardAddress;
    }

    public String getCarConfigure() {
        return carConfigure;
    }

    public void setCarConfigure(String carConfigure) {
        this.carConfigure = carConfigure;
    }

    public String getInsuranceTime() {
        return insuranceTime;
    }

    public void setInsuranceTime(String insuranceTime) {
        this.insuranceTime = insuranceTime;
    }

    public String getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(String insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getServiceModel() {
        return serviceModel;
    }

    public void setServiceModel(String serviceModel) {
        this.serviceModel = serviceModel;
    }

    public String getSetMenu() {
        return setMenu;
    }

    public void setSetMenu(String setMenu) {
        this.setMenu = setMenu;
    }

    /**
     * Monetary fields take any text; a value such as "5000.00" is stored verbatim, and null means
     * the field was never set.
     */
    public String getDepositMoney() {
        return depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getDownPayment() {
        return downPayment;
    }

    public void setDownPayment(String downPayment) {
        this.downPayment = downPayment;
    }

    public String getMonthPayment() {
        return monthPayment;
    }

    public void setMonthPayment(String monthPayment) {
        this.monthPayment = monthPayment;
    }

    public String getCarUse() {
        return carUse;
    }

    public void setCarUse(String carUse) {
        this.carUse = carUse;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * The getter and setter keep the creatTime spelling, so the bean property is creatTime; no
     * date format is enforced on the stored text.
     */
    public String getCreatTime() {
        return creatTime;
    }

    /**
     * Setting null clears the value; there is no trimming or validation.
     */
    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }
}
