package com.galrivo.xc.ui.user.apply.data;

/**
 * The user's known data, used to prefill step 1 of the loan application. sex and
 * customerSource are choice codes starting at 1.
 */
public class FillUserEntity {
    private String username;
    private String telphone;
    private String email;
    private String age;
    private int sex;
    private int customerSource;

    public String getUsername() {
        return username;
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

    public int getCustomerSource() {
        return customerSource;
    }
}
