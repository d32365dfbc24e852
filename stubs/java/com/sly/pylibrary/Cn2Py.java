// Stand-in for sly pylibrary: pinyin initials through pinyin4j.
package com.sly.pylibrary;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.Locale;

public class Cn2Py {

    /**
     * The upper-case initial of text's first character: its pinyin initial for a Chinese
     * character, the letter itself for a Latin letter, "#" otherwise.
     */
    public static String getRootChar(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "#";
        }
        char first = text.trim().charAt(0);
        if (first < 128) {
            return Character.isLetter(first) ? String.valueOf(first).toUpperCase(Locale.ROOT) : "#";
        }
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(first);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            return String.valueOf(pinyin[0].charAt(0)).toUpperCase(Locale.ROOT);
        }
        return "#";
    }
}
