/*
 * Reports whether a string is exactly eleven ASCII digits beginning with 1; null and empty input
 * give false.
 */
package com.sydefen.framework.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号码有效性判断.
 */
public class PhoneNumberValidator {
  /**
   * 判断是否为手机号.
   *
   * @param value
   */
  public static boolean isPhoneNumber(String value){
    if (TextUtils.isEmpty(value)) {
      return false;
    }
    // The ^ and $ anchors make find require a whole-string match.
    return Pattern.compile("^[1][0-9]{10}$").matcher(value).find();
  }

}
