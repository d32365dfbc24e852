/*
 * Maps text to a single index label: an uppercased first letter, "直" for a leading 1, and "定"
 * otherwise. For example, "beijing" gives "B", while empty input or "0x" gives "定".
 */
package com.galrivo.xc.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {
    public static String getFirstLetter(String pinyin) {
        String firstLetter = "";
        if (TextUtils.isEmpty(pinyin)) {
            return "定";
        }
        String c = pinyin.substring(0, 1);
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(c).matches()) {
            firstLetter = c.toUpperCase();
        } else if ("0".equals(c)) {
            return "定";
        } else if ("1".equals(c)) {
            return "直";
        } else {
            return "定";
        }
        return firstLetter;
    }
}
