package com.galrivo.xc.ui.login.data;

/**
 * The signed-in user as Login / quickLogin return it: the session token and the profile
 * (userVo). Kotlin callers read the public fields as properties.
 */
public class UserEntity {
    public String userToken;
    public UserVo userVo;

    public String getUserToken() {
        return userToken;
    }

    public UserVo getUserVo() {
        return userVo;
    }

    /**
     * Profile. hxPassword is the password of the user's chat account (the account name is the
     * phone number). sex and monthIncome are display texts.
     */
    public static class UserVo {
        public String telphone;
        public String nickname;
        public String imgPath;
        public String sex;
        public String monthIncome;
        public String provinceChName;
        public String cityChName;
        public String hxPassword;

        public String getTelphone() {
            return telphone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getSex() {
            return sex;
        }

        public String getMonthIncome() {
            return monthIncome;
        }

        public String getProvinceChName() {
            return provinceChName;
        }

        public String getCityChName() {
            return cityChName;
        }
    }
}
