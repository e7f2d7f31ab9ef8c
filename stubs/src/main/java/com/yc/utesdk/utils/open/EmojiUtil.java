/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Removes emoji from text the watch cannot show: characters outside the Basic Multilingual Plane
 * (surrogate pairs), the symbol and dingbat blocks, variation selectors and joiners.
 */
package com.yc.utesdk.utils.open;

public class EmojiUtil {
    private static final EmojiUtil INSTANCE = new EmojiUtil();

    public static EmojiUtil getInstance() {
        return INSTANCE;
    }

    public String filterEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            if (!isEmoji(cp)) {
                out.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        return out.toString();
    }

    private static boolean isEmoji(int cp) {
        return cp > 0xFFFF                        // supplementary planes, where almost all emoji live
                || Character.isSurrogate((char) cp) // an unpaired surrogate
                || (cp >= 0x2300 && cp <= 0x23FF)   // miscellaneous technical (watch, hourglass, ...)
                || (cp >= 0x2600 && cp <= 0x27BF)   // miscellaneous symbols and dingbats
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // arrows and stars
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // variation selectors
                || cp == 0x200D || cp == 0x20E3;    // zero-width joiner, combining keycap
    }
}
