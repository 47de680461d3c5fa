/*
 * Holds two fixed type strings, one for registration and one for password reset.
 */
package com.nordator.baixingchou.constant;

public class MyConstant {

    public static final String TYPE_REGIST="register";
    public static final String TYPE_FORGETPASS="resetpwd";


}
