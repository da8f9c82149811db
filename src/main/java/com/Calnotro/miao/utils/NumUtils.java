/*
 * Formats counts for display in units of ten thousand or one hundred million, with either Chinese
 * suffixes or letter suffixes; numberFilw uses only the ten-thousand letter unit.
 */
package com.Calnotro.miao.utils;

import java.text.DecimalFormat;

/**
 * 类名称：NumUtils
 * 说明：数字展示工具类
 */
public class NumUtils {

    /***
     * 幸运男/女：68.8万
     * 幸运男/女：3100万
     * 幸运男/女：1.1亿
     */
    public static String numberFilter(int num) {
        // 1万（10000）-99 9999
        if (num > 9999 && num <= 999999) {
            // The "##.#" pattern keeps at most one decimal and drops a trailing zero: 688000 gives
            // "68.8万" and 20000 gives "2万".
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            String format = decimalFormat.format((float) num / 10000);
            format = format + "万";
            return format;
        }

        // 100万（1000000）-9999 9999
        if (num > 999999 && num <= 99999999) {
            // Integer division truncates instead of rounding, so 31009999 gives "3100万".
            int womw = num / 10000;
            String format = womw + "万";
            return format;
        }

        // 1亿（100000 0000）以上

        if (num > 99999999) {
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            // 110000000 / 100000000 gives "1.1亿"; the int is converted to float first, so very
            // large values are approximated before formatting.
            String format = decimalFormat.format((float) num / 100000000);
            format = format + "亿";
            return format;
        }
        // Values of 9999 or less, including zero and negatives, come back as plain digits.
        return "" + num;
    }


    /***
     * 幸运男/女：68.8W
     * 幸运男/女：3100W
     * 幸运男/女：1.1Y
     */
    public static String numberFilte(int num) {
        // 1万（10000）-99 9999
        if (num > 9999 && num <= 999999) {
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            String format = decimalFormat.format((float) num / 10000);
            format = format + "W";
            return format;
        }

        // 100万（1000000）-9999 9999
        if (num > 999999 && num <= 99999999) {
            int womw = num / 10000;
            String format = womw + "W";
            return format;
        }

        // 1亿（100000 0000）以上

        if (num > 99999999) {
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            String format = decimalFormat.format((float) num / 100000000);
            format = format + "Y";
            return format;
        }
        return "" + num;
    }


    public static String numberFilw(int num) {
        // There is no hundred-million unit here: 110000000 becomes "11000W".
        if (num > 9999) {
            DecimalFormat decimalFormat = new DecimalFormat("##.#");
            String format = decimalFormat.format((float) num / 10000);
            format = format + "W";
            return format;
        }
        return "" + num;
    }
}
