package com.ixmelix.FlagFitPro.CN;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the pinyin initial of a name's first character: a Latin letter is upper-cased; a Chinese
 * character of the GB2312 level-1 set (the 3755 common ones, which GB2312 orders by pinyin) is
 * mapped through the code ranges of the initials; anything else gives '#'.
 */
public class CNPinyinFactory {

    /** First GB2312 code (high byte * 256 + low byte) of each initial's range; the set ends at 0xD7FA. */
    private static final int[] GB_START = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1};
    /** No pinyin starts with I, U or V. */
    private static final char[] GB_LETTER = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'W', 'X', 'Y', 'Z'};
    private static final int GB_END = 0xD7FA;

    private static final Charset GB2312 = gb2312();

    private static Charset gb2312() {
        try {
            return Charset.forName("GB2312");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps every item; the list keeps the input order (sort it with Collections.sort).
     */
    public static <T extends CNPinyin.CN> ArrayList<CNPinyin<T>> createCNPinyinList(List<T> list) {
        ArrayList<CNPinyin<T>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T t : list) {
            result.add(createCNPinyin(t));
        }
        return result;
    }

    public static <T extends CNPinyin.CN> CNPinyin<T> createCNPinyin(T t) {
        String name = t.chinese();
        char first = CNPinyin.DEFAULT_CHAR;
        if (name != null) {
            name = name.trim();
            if (!name.isEmpty()) {
                first = firstLetter(name.charAt(0));
            }
        }
        return new CNPinyin<>(t, first);
    }

    private static char firstLetter(char c) {
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return Character.toUpperCase(c);
        }
        if (GB2312 == null) {
            return CNPinyin.DEFAULT_CHAR;
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return CNPinyin.DEFAULT_CHAR;
        }
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < GB_START[0] || code >= GB_END) {
            return CNPinyin.DEFAULT_CHAR;
        }
        for (int i = GB_START.length - 1; i >= 0; i--) {
            if (code >= GB_START[i]) {
                return GB_LETTER[i];
            }
        }
        return CNPinyin.DEFAULT_CHAR;
    }
}
