package com.telsatix.gpxj.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of stock names for search. Chinese characters become lowercase pinyin without tones
 * (first reading of a polyphone); every other character is kept as it is.
 */
public class PinYInUitils {

    /** Whole pinyin, e.g. "万科A" -> "wankeA". */
    public static String getPinYin(String src) {
        return convert(src, false);
    }

    /** First letters, e.g. "万科A" -> "wkA". */
    public static String getFirstSpell(String src) {
        return convert(src, true);
    }

    private static String convert(String src, boolean firstOnly) {
        if (src == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : src.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyins = null;
            }
            if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                sb.append(firstOnly ? pinyins[0].substring(0, 1) : pinyins[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
