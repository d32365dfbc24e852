/*
 * Holds a saved loan application that Gson parses from JSON. Gson matches JSON keys to these field
 * names by reflection, so a renamed field silently stops loading its value. A key the server omits
 * leaves a String or list null and an int 0. The outer object carries the store fields plus one
 * bean per part. Apart from the public houseRent, nothing here writes a field, since there are no
 * setters.
 */
package com.galrivo.xc.entity;

import java.util.List;

/**
 * A saved loan application as the server returns it (getUserEntryDetailById): the store it was
 * made at and its four parts, personal, work and contacts, car and payment, attached pictures.
 * Choice fields are numeric codes; picture fields are comma-separated URL lists. The wizard keeps
 * it as JSON under SimpleConfig "AllApplyTableEntity".
 */
public class AllApplyTableEntity {
    private String storeId;
    private String storeName;
    private String area;
    /**
     * Each part is null when its key is absent from the JSON, so a partly filled application
     * parses without error and readers must check each bean before use.
     */
    private UserEntryBaseBean userEntryBase;
    private UserDetailVoBean userDetailVo;
    private UserEntryCarBean userEntryCar;
    private UserEntryEnclosureBean userEntryEnclosure;

    /**
     * Getters return fields exactly as Gson left them, with no defaults; getLinkmanList hands out
     * the parsed list itself, not a copy.
     */
    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getArea() {
        return area;
    }

    public UserEntryBaseBean getUserEntryBase() {
        return userEntryBase;
    }

    public UserDetailVoBean getUserDetailVo() {
        return userDetailVo;
    }

    public UserEntryCarBean getUserEntryCar() {
        return userEntryCar;
    }

    public UserEntryEnclosureBean getUserEntryEnclosure() {
        return userEntryEnclosure;
    }

    /**
     * Personal part. It keeps two addresses of the same shape as four separate strings each: the
     * current one (province, city, region, address) and the household-prefixed one.
     */
    public static class UserEntryBaseBean {
        private String username;
        private String idCard;
        /**
         * Gson fills telphone only from a JSON key spelled the same way, here and in
         * LinkmanListBean alike, so renaming it leaves the value null after parsing.
         */
        private String telphone;
        private String email;
        /**
         * age and childNum arrive as strings, so any number must be parsed by the reader and may
         * be null or empty.
         */
        private String age;
        /**
         * sex, marriageStatus, customerSource, houseState and carState are ints. A missing or
         * JSON-null value leaves 0, which cannot be told apart from a 0 the server sent.
         */
        private int sex;
        private int marriageStatus;
        private String childNum;
        private int customerSource;
        private String province;
        private String city;
        private String region;
        private String address;
        private String bank;
        private String bankCard;
        private int houseState;
        private int carState;
        private String education;
        private String householdProvince;
        private String householdCity;
        private String householdRegion;
        private String householdAddress;
        /**
         * Public and without a getter, unlike its siblings, so it is read and written directly;
         * Gson fills it like the private fields.
         */
        public String houseRent;

        public String getUsername() {
            return username;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getEmail() {
            return email;
        }

        public String getAge() {
            return age;
        }

        public int getSex() {
            return sex;
        }

        public int getMarriageStatus() {
            return marriageStatus;
        }

        public String getChildNum() {
            return childNum;
        }

        public int getCustomerSource() {
            return customerSource;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getAddress() {
            return address;
        }

        public String getBank() {
            return bank;
        }

        public String getBankCard() {
            return bankCard;
        }

        public int getHouseState() {
            return houseState;
        }

        public int getCarState() {
            return carState;
        }

        public String getEducation() {
            return education;
        }

        public String getHouseholdProvince() {
            return householdProvince;
        }

        public String getHouseholdCity() {
            return householdCity;
        }

        public String getHouseholdRegion() {
            return householdRegion;
        }

        public String getHouseholdAddress() {
            return householdAddress;
        }
    }

    /**
     * Work and contacts part. Its province, city and region belong to the company address, while
     * the applicant's own address lives in UserEntryBaseBean.
     */
    public static class UserDetailVoBean {
        private String companyName;
        private String province;
        private String city;
        private String region;
        private String companyAddress;
        /**
         * companyType and socialSecurity are int codes that default to 0 when absent.
         */
        private int companyType;
        private String companyPhone;
        private String position;
        private String workTime;
        /**
         * workTime and monthIncome stay strings, so any arithmetic needs parsing by the reader.
         */
        private String monthIncome;
        private int socialSecurity;
        /**
         * Null when the JSON has no linkmanList, while an empty JSON array gives an empty list
         * instead, so readers must handle both.
         */
        private List<LinkmanListBean> linkmanList;

        public String getCompanyName() {
            return companyName;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public int getCompanyType() {
            return companyType;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getPosition() {
            return position;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public int getSocialSecurity() {
            return socialSecurity;
        }

        public List<LinkmanListBean> getLinkmanList() {
            return linkmanList;
        }

        /**
         * One contact person; a JSON array of these objects becomes linkmanList in the same order.
         */
        public static class LinkmanListBean {
            private String name;
            private String residence;
            private String relationship;
            private String telphone;
            /**
             * isKnow is an int flag that defaults to 0 when the key is missing.
             */
            private int isKnow;

            public String getName() {
                return name;
            }

            public String getResidence() {
                return residence;
            }

            public String getRelationship() {
                return relationship;
            }

            public String getTelphone() {
                return telphone;
            }

            public int getIsKnow() {
                return isKnow;
            }
        }
    }

    /**
     * Car and payment part, made entirely of strings. Amounts such as depositMoney, downPayment
     * and monthPayment, and the periods count, keep the exact text the server sent, so readers
     * convert them and must allow null.
     */
    public static class UserEntryCarBean {
        private String carBrand;
        /**
         * carBrand, carModel, plateNum and setMenu each come with their own ErpNo string. The two
         * members of a pair are parsed independently, so one can be present without the other.
         */
        private String brandErpNo;
        private String carModel;
        private String modelErpNo;
        private String plateNum;
        private String plateErpNo;
        private String carDisplacement;
        private String carColor;
        private String limitCardStatus;
        private String cardAddress;
        private String carConfigure;
        private String setMenu;
        private String setMenuErpNo;
        private String depositMoney;
        private String downPayment;
        private String monthPayment;
        private String periods;
        private String insuranceTime;
        private String insuranceType;
        private String serviceModel;
        private String carUse;
        private String channelName;

        public String getCarBrand() {
            return carBrand;
        }

        public String getBrandErpNo() {
            return brandErpNo;
        }

        public String getCarModel() {
            return carModel;
        }

        public String getModelErpNo() {
            return modelErpNo;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public String getPlateErpNo() {
            return plateErpNo;
        }

        public String getCarDisplacement() {
            return carDisplacement;
        }

        public String getCarColor() {
            return carColor;
        }

        public String getLimitCardStatus() {
            return limitCardStatus;
        }

        public String getCardAddress() {
            return cardAddress;
        }

        public String getCarConfigure() {
            return carConfigure;
        }

        public String getSetMenu() {
            return setMenu;
        }

        public String getSetMenuErpNo() {
            return setMenuErpNo;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public String getDownPayment() {
            return downPayment;
        }

        public String getMonthPayment() {
            return monthPayment;
        }

        public String getPeriods() {
            return periods;
        }

        public String getInsuranceTime() {
            return insuranceTime;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public String getServiceModel() {
            return serviceModel;
        }

        public String getCarUse() {
            return carUse;
        }

        public String getChannelName() {
            return channelName;
        }
    }

    /**
     * Attached pictures part. Every field is a single string, null when that kind of picture is
     * absent from the JSON.
     */
    public static class UserEntryEnclosureBean {
        private String idCardImg;
        private String driveCardImg;
        private String creditAuthorizationImg;
        private String messageImg;
        private String bankCarImg;
        private String bankCreditImg;
        private String waterAccountImg;
        private String entryImg;
        /**
         * Gson matches orderCarAgreemenImg to a JSON key of the same spelling, so renaming the
         * field would stop the value from loading.
         */
        private String orderCarAgreemenImg;
        private String depositTransferCertificateImg;
        private String otherImg;

        /**
         * Each getter returns the stored string as is, without splitting it.
         */
        public String getIdCardImg() {
            return idCardImg;
        }

        public String getDriveCardImg() {
            return driveCardImg;
        }

        public String getCreditAuthorizationImg() {
            return creditAuthorizationImg;
        }

        public String getMessageImg() {
            return messageImg;
        }

        public String getBankCarImg() {
            return bankCarImg;
        }

        public String getBankCreditImg() {
            return bankCreditImg;
        }

        public String getWaterAccountImg() {
            return waterAccountImg;
        }

        public String getEntryImg() {
            return entryImg;
        }

        public String getOrderCarAgreemenImg() {
            return orderCarAgreemenImg;
        }

        public String getDepositTransferCertificateImg() {
            return depositTransferCertificateImg;
        }

        public String getOtherImg() {
            return otherImg;
        }
    }
}
