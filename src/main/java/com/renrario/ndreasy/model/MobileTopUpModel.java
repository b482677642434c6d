/*
 * Pairs a top-up mobile number with its operator. Both values are fixed by the constructor, and
 * the class has no setters.
 */
package com.renrario.ndreasy.model;

public class MobileTopUpModel {
    private String mobileTopup;
    private String operator;

    public MobileTopUpModel(String mobileTopup, String operator) {
        this.mobileTopup = mobileTopup;
        this.operator = operator;
    }

    public String getMobileTopup() {
        return mobileTopup;
    }

    public String getOperator() {
        return operator;
    }
}
