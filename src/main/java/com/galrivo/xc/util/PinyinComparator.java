package com.galrivo.xc.util;

import com.galrivo.xc.entity.HomeBrandEntity;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders brands alphabetically by pinyin, so brands sharing an initial letter are adjacent and
 * the letters run A to Z. Brands whose pinyin does not start with a Latin letter go last.
 */
public class PinyinComparator implements Comparator<HomeBrandEntity.DataBean> {

    @Override
    public int compare(HomeBrandEntity.DataBean o1, HomeBrandEntity.DataBean o2) {
        String letter1 = PinyinUtils.getFirstLetter(o1.getBrandPinyin());
        String letter2 = PinyinUtils.getFirstLetter(o2.getBrandPinyin());
        boolean latin1 = isLatin(letter1);
        boolean latin2 = isLatin(letter2);
        if (latin1 != latin2) {
            return latin1 ? -1 : 1;
        }
        int byLetter = letter1.compareTo(letter2);
        if (byLetter != 0) {
            return byLetter;
        }
        return lower(o1.getBrandPinyin()).compareTo(lower(o2.getBrandPinyin()));
    }

    private static boolean isLatin(String letter) {
        return letter.length() == 1 && letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z';
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }
}
