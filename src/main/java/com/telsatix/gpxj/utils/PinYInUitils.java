package com.telsatix.gpxj.utils;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Pinyin of stock names for search. Chinese characters become lowercase pinyin without tones;
 * every other character is kept as it is. A name with polyphones gives each combination of
 * readings, joined by ",", so a search matches any of them.
 */
public class PinYInUitils {

    /** Whole pinyin, e.g. "万科A" -> "wankeA", "银行" -> "yinxing,yinhang,yinheng". */
    public static String getPinYin(String src) {
        return convert(src, false);
    }

    /** First letters, e.g. "万科A" -> "wkA", "银行" -> "yx,yh". */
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
        Set<String> spells = new LinkedHashSet<>();
        spells.add("");
        for (char c : src.toCharArray()) {
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyins = null;
            }
            Set<String> readings = new LinkedHashSet<>();
            if (pinyins != null) {
                for (String pinyin : pinyins) {
                    if (pinyin.length() > 0) {
                        readings.add(firstOnly ? pinyin.substring(0, 1) : pinyin);
                    }
                }
            }
            if (readings.isEmpty()) {
                readings.add(String.valueOf(c));
            }
            Set<String> longer = new LinkedHashSet<>();
            for (String spell : spells) {
                for (String reading : readings) {
                    longer.add(spell + reading);
                }
            }
            spells = longer;
        }
        return TextUtils.join(",", spells);
    }
}
