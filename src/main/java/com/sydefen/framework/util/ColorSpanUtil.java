/*
 * Builds SpannableStrings that color part of a text relative to the first occurrence of a marker
 * string. Both methods return null when the text, marker or color is empty or the marker does not
 * occur, so callers must handle null.
 */
package com.sydefen.framework.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 处理前景色的工具类
 */
public class ColorSpanUtil {

    /**
     * 利用颜色的前缀字符串来改变颜色
     *
     * @param text   文本串
     * @param prefix 前缀
     */
    public static SpannableString colorPrefix(String text, String prefix, String hexColor) {
        // Stays null unless every argument is non-empty and the prefix is found.
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(hexColor)) {
            SpannableString colored = new SpannableString(text);
            // Only the first occurrence of prefix counts.
            int index = text.indexOf(prefix);
            if (index != -1) {
                // Color.parseColor throws IllegalArgumentException for a color string it does not
                // recognize.
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(hexColor));
                // Colors only the text before the prefix; e.g. "ab#cd" with "#" colors "ab", and
                // the prefix itself stays uncolored.
                colored.setSpan(span, 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString = colored;
            }
        }
        return spannableString;
    }

    /**
     * 利用颜色的前缀字符串来改变颜色
     *
     * @param text   文本串
     * @param prefix 前缀
     */
    public static SpannableString colorFrom(String text, String prefix, String hexColor, boolean contains) {
        SpannableString spannableString = null;
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(hexColor)) {
            SpannableString colored = new SpannableString(text);
            // As in colorPrefix, only the first occurrence is used; later ones are colored only
            // because the span runs to the end.
            int index = text.indexOf(prefix);
            if (index != -1) {
                if (contains) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(hexColor));
                    // The span starts at the prefix itself and runs to the end of the text.
                    colored.setSpan(span, index, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(hexColor));
                    // Skips the prefix. E.g. "ab#cd" with "#" colors "#cd" when contains is true
                    // and "cd" when false.
                    colored.setSpan(span, index + prefix.length(), colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString = colored;
            }
        }
        return spannableString;
    }
}
