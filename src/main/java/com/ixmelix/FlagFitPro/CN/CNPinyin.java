package com.ixmelix.FlagFitPro.CN;

import java.io.Serializable;

/**
 * Wraps an item with the first letter of its name's pinyin, for A–Z sorted lists with a letter
 * index. Made by {@link CNPinyinFactory}.
 */
public class CNPinyin<T extends CNPinyin.CN> implements Serializable, Comparable<CNPinyin<T>> {

    /** What can be wrapped: anything with a (possibly Chinese) name. */
    public interface CN {
        String chinese();
    }

    /** Letter of the items whose name starts with neither a letter nor a known Chinese character. */
    public static final char DEFAULT_CHAR = '#';

    public final T data;
    private final char firstChar;

    CNPinyin(T data, char firstChar) {
        this.data = data;
        this.firstChar = firstChar;
    }

    /** 'A'..'Z' or '#'. */
    public char getFirstChar() {
        return firstChar;
    }

    /**
     * By letter ('#' last), then by name.
     */
    @Override
    public int compareTo(CNPinyin<T> o) {
        if (firstChar != o.firstChar) {
            if (firstChar == DEFAULT_CHAR) {
                return 1;
            }
            if (o.firstChar == DEFAULT_CHAR) {
                return -1;
            }
            return Character.compare(firstChar, o.firstChar);
        }
        String a = data.chinese() == null ? "" : data.chinese();
        String b = o.data.chinese() == null ? "" : o.data.chinese();
        return a.compareTo(b);
    }
}
