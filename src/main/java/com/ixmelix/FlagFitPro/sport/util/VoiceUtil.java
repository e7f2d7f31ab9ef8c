/*
 * Builds ExoPlayer media-source lists that speak a number aloud by chaining short raw audio clips.
 * The constructor loads one of two clip tables, based on the device locale language: a 101-entry
 * Chinese table, or compact 29-entry English tables (a regular one and a headset one). The public
 * getDigitMediaSource methods split a numeric string at the dot and voice the integer part through
 * a recursive numberToVoice method. Where a fraction is handled, they then append a dot clip and
 * at most two fraction digits. Every clip is wrapped by extractorMediaSource, which resolves raw
 * ids with the context held by the single shared instance.
 */
package com.ixmelix.FlagFitPro.sport.util;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.sport.Utils;

import java.util.ArrayList;
import java.util.List;

public class VoiceUtil {
    /**
     * The context from the first getInstance call, kept for the life of the singleton and used to
     * turn raw ids into URIs.
     */
    private Context mContext;
    /**
     * Raw resource ids indexed by spoken value. In Chinese mode, index i holds the clip for i
     * (0–100). Otherwise indices 0–20 hold 0–20 and indices 21–28 hold 30, 40, …, 100, so tens
     * digit t maps to index t + 18.
     */
    private List<Integer> digitList;
    /**
     * Uses the same compact 29-entry layout as the English digitList but with en_num clips. It is
     * only filled when the language is not Chinese, and stays null otherwise.
     */
    private List<Integer> digitListHeadset;

    private static VoiceUtil instance;

    private VoiceUtil(Context context) {
        this.mContext = context;
        digitList = new ArrayList<>();
        // The language is read once here; because the instance is shared, a later locale change
        // does not reload the tables.
        String language = context.getResources().getConfiguration().locale.getLanguage();
        if (language.contains("zh")) {
            for (int i = 0; i <= 100; i++) {
                digitList.add(context.getResources().getIdentifier("num_" + i, "raw", context.getPackageName()));
            }
        } else {
            digitListHeadset = new ArrayList<>();
            for (int i = 0; i <= 100; i++) {
                // Keeps 0–20 plus the multiples of ten, giving 21 + 8 = 29 entries.
                // Resources.getIdentifier returns 0 for a missing name, so an absent clip is
                // stored as id 0 instead of failing here.
                if (i <= 20 || i % 10 == 0) {
                    digitList.add(context.getResources().getIdentifier("num_" + i + "_en", "raw", context.getPackageName()));
                    digitListHeadset.add(context.getResources().getIdentifier("en_num" + i, "raw", context.getPackageName()));
                }
            }
        }
    }

    /**
     * Returns the shared instance; only the context given on the first call is kept, and later
     * arguments are ignored.
     */
    public static VoiceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceUtil.class) {
                if (instance == null) {
                    instance = new VoiceUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * For Chinese, "12.34" gives clips 12, dot, 3, 4, and "12.5" gives 12, dot, 5. Fraction digits
     * beyond the second are dropped. Integer.valueOf throws NumberFormatException on non-digit
     * text.
     */
    public List<MediaSource> getDigitMediaSource(DataSource.Factory factory, String num) {
        List<MediaSource> list = new ArrayList<>();
        if (num.contains(".")) {
            list.addAll(numberToVoice(factory, Integer.valueOf(num.split("\\.")[0])));
            ExtractorMediaSource extractorMediaSource = extractorMediaSource(factory, R.raw.dot);
            String string = num.split("\\.")[1];
            list.add(extractorMediaSource);
            if (string.length() > 1) {
                ExtractorMediaSource extractorMediaSource1 = extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(0, 1))));
                ExtractorMediaSource extractorMediaSource2 = extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(1, 2))));
                list.add(extractorMediaSource1);
                list.add(extractorMediaSource2);
            } else {
                int fraction = digitList.get(Integer.valueOf(string));
                ExtractorMediaSource extractorMediaSource1 = extractorMediaSource(factory, fraction);
                list.add(extractorMediaSource1);
            }
        } else {
            list.addAll(numberToVoice(factory, Integer.valueOf(num)));
        }
        return list;
    }

    /**
     * Uses the same split as getDigitMediaSource, but voices the integer part with the English
     * rules and uses dot_en. Fraction digits index digitList directly, which works because indices
     * 0–9 of the compact table hold the single digits.
     */
    public List<MediaSource> getDigitMediaSourceEn(DataSource.Factory factory, String num) {
        List<MediaSource> list = new ArrayList<>();
        if (num.contains(".")) {
            list.addAll(numberToVoiceEn(factory, Integer.valueOf(num.split("\\.")[0])));
            ExtractorMediaSource extractorMediaSource = extractorMediaSource(factory, R.raw.dot_en);
            String string = num.split("\\.")[1];
            list.add(extractorMediaSource);
            if (string.length() > 1) {
                ExtractorMediaSource extractorMediaSource1 = extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(0, 1))));
                ExtractorMediaSource extractorMediaSource2 = extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(1, 2))));
                list.add(extractorMediaSource1);
                list.add(extractorMediaSource2);
            } else {
                int fraction = digitList.get(Integer.valueOf(string));
                ExtractorMediaSource extractorMediaSource1 = extractorMediaSource(factory, fraction);
                list.add(extractorMediaSource1);
            }
        } else {
            list.addAll(numberToVoiceEn(factory, Integer.valueOf(num)));
        }
        return list;
    }

    /**
     * Integers only: a string containing a dot yields an empty list. Clips come from
     * digitListHeadset.
     */
    public List<MediaSource> getDigitMediaSourceHeadsetEn(DataSource.Factory factory, String num) {
        List<MediaSource> list = new ArrayList<>();
        if (!num.contains(".")) {
            list.addAll(numberToVoiceHeadsetEn(factory, Integer.valueOf(num)));
        }
        return list;
    }

    /**
     * 将数字按照位数拆分填充到集合
     */
    private List<MediaSource> numberToVoice(DataSource.Factory factory, int number) {
        // Chinese rules by digit count. One or two digits give one whole clip for the value. Three
        // to five digits start with num_100, num_1000 or num_10000 when the leading digit is 1,
        // and otherwise with a digit clip plus a unit clip. A nonzero remainder then gets a zero
        // clip when it is shorter than the place below, and is voiced by recursion. Numbers longer
        // than five digits return an empty list.
        String string = String.valueOf(number);
        List<MediaSource> list = new ArrayList<>();
        if (string.length() == 1) {
            ExtractorMediaSource extractorMediaSource;
            int position = digitList.get(number);
            extractorMediaSource = extractorMediaSource(factory, position);
            list.add(extractorMediaSource);
            return list;
        } else if (string.length() == 2) {
            int position = digitList.get(number);
            list.add(extractorMediaSource(factory, position));
        } else if (string.length() == 3) {
            if (number < 200) {
                list.add(extractorMediaSource(factory, R.raw.num_100));
            } else {
                list.add(extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(0, 1)))));
                list.add(extractorMediaSource(factory, R.raw.num_hundred));
            }
            int a = number % 100;
            if (a != 0) {
                // For 305 the remainder 5 has one digit, so the sequence is 3, hundred, 0, 5.
                if (String.valueOf(a).length() < 2) {
                    list.add(extractorMediaSource(factory, R.raw.num_0));
                }
                // For 115 the remainder 15 is preceded by num_1, giving num_100, num_1, num_15.
                if (a >= 10 && a < 20) {
                    list.add(extractorMediaSource(factory, R.raw.num_1));
                }
                list.addAll(numberToVoice(factory, a));
            }
        } else if (string.length() == 4) {
            if (number < 2000) {
                list.add(extractorMediaSource(factory, R.raw.num_1000));
            } else {
                list.add(extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(0, 1)))));
                list.add(extractorMediaSource(factory, R.raw.num_thousand));
            }
            int a = number % 1000;
            if (a != 0) {
                // For 1050 the remainder 50 has two digits, so the sequence is num_1000, num_0,
                // num_50.
                if (String.valueOf(a).length() < 3) {
                    list.add(extractorMediaSource(factory, R.raw.num_0));
                }
                list.addAll(numberToVoice(factory, a));
            }
        } else if (string.length() == 5) {
            if (number < 20000) {
                list.add(extractorMediaSource(factory, R.raw.num_10000));
            } else {
                list.add(extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(0, 1)))));
                list.add(extractorMediaSource(factory, R.raw.num_tenthousand));
            }
            int a = number % 10000;
            if (a != 0) {
                // For 20500 the remainder 500 has three digits, so the sequence is 2,
                // ten-thousand, 0, and then 5, hundred from the recursion.
                if (String.valueOf(a).length() < 4) {
                    list.add(extractorMediaSource(factory, R.raw.num_0));
                }
                list.addAll(numberToVoice(factory, a));
            }
        }
        return list;
    }

    /**
     * 将数字按照位数拆分填充到集合
     */
    private List<MediaSource> numberToVoiceEn(DataSource.Factory factory, int number) {
        // English rules. Two-digit numbers above 20 give a tens clip plus a units clip.
        // Three-digit numbers insert and_en before a nonzero remainder. Four or more digits are
        // read digit by digit, so 1234 gives 1, 2, 3, 4.
        String string = String.valueOf(number);
        List<MediaSource> list = new ArrayList<>();
        if (string.length() == 1) {
            ExtractorMediaSource extractorMediaSource;
            int position = digitList.get(number);
            extractorMediaSource = extractorMediaSource(factory, position);
            list.add(extractorMediaSource);
            return list;
        } else if (string.length() == 2) {
            if (number > 20) {
                // For 47 the tens clip is at index 4 + 18 = 22, the 40 clip, and 7 follows. For 40
                // the units clip is skipped.
                list.add(extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(0, 1)) + 18)));
                int a = number % 10;
                if (a != 0) {
                    list.add(extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(1, 2)))));
                }
            } else {
                int position = digitList.get(number);
                list.add(extractorMediaSource(factory, position));
            }

        } else if (string.length() == 3) {
            if (number < 200) {
                // Index 28 holds the 100 clip in the compact table, so 150 gives 100, and, 50.
                list.add(extractorMediaSource(factory, digitList.get(28)));
            } else {
                list.add(extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(0, 1)))));
                list.add(extractorMediaSource(factory, R.raw.num_hundred_en));
            }
            int a = number % 100;
            if (a != 0) {
                list.add(extractorMediaSource(factory, R.raw.and_en));
                list.addAll(numberToVoiceEn(factory, a));
            }
        } else {
            for (int i = 0; i < string.length(); i++) {
                list.add(extractorMediaSource(factory, digitList.get(Integer.valueOf(string.substring(i, i + 1)))));
            }
        }
        return list;
    }

    /**
     * 将数字按照位数拆分填充到集合
     */
    private List<MediaSource> numberToVoiceHeadsetEn(DataSource.Factory factory, int number) {
        // Same rules as numberToVoiceEn, except that every three-digit number says its leading
        // digit plus en_num_hundred, so 150 gives 1, hundred, and, 50.
        String string = String.valueOf(number);
        List<MediaSource> list = new ArrayList<>();
        if (string.length() == 1) {
            ExtractorMediaSource extractorMediaSource;
            int position = digitListHeadset.get(number);
            extractorMediaSource = extractorMediaSource(factory, position);
            list.add(extractorMediaSource);
            return list;
        } else if (string.length() == 2) {
            if (number > 20) {
                list.add(extractorMediaSource(factory, digitListHeadset.get(Integer.valueOf(string.substring(0, 1)) + 18)));
                int a = number % 10;
                if (a != 0) {
                    list.add(extractorMediaSource(factory, digitListHeadset.get(Integer.valueOf(string.substring(1, 2)))));
                }
            } else {
                int position = digitListHeadset.get(number);
                list.add(extractorMediaSource(factory, position));
            }

        } else if (string.length() == 3) {
            list.add(extractorMediaSource(factory, digitListHeadset.get(Integer.valueOf(string.substring(0, 1)))));
            list.add(extractorMediaSource(factory, R.raw.en_num_hundred));
            int a = number % 100;
            if (a != 0) {
                list.add(extractorMediaSource(factory, R.raw.en_and));
                list.addAll(numberToVoiceHeadsetEn(factory, a));
            }
        } else {
            for (int i = 0; i < string.length(); i++) {
                list.add(extractorMediaSource(factory, digitListHeadset.get(Integer.valueOf(string.substring(i, i + 1)))));
            }
        }
        return list;
    }


    /**
     * 根据raw资源id获取数据封装为ExtractorMediaSource对象
     */
    public ExtractorMediaSource extractorMediaSource(DataSource.Factory factory, int uri) {
        // Each call builds a fresh ExtractorMediaSource.Factory around the caller's
        // DataSource.Factory. The raw id is mapped to a Uri by Utils.getUriByRawId using the
        // stored context.
        return new ExtractorMediaSource.Factory(factory).createMediaSource(Utils.getUriByRawId(mContext, uri));
    }

    /**
     * 根据uri获取数据封装为ExtractorMediaSource对象
     */
    public ExtractorMediaSource extractorMediaSource(DataSource.Factory factory, Uri uri) {
        // The same wrapper for a caller-supplied Uri, with no raw-id lookup.
        return new ExtractorMediaSource.Factory(factory).createMediaSource(uri);
    }
}
