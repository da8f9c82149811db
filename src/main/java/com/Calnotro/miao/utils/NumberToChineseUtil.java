/*
 * Spells an int as Chinese numerals. It first emits the leading digit with its unit, then adds the
 * remaining digits through branches for lengths one to four, recursing once for a four-digit
 * number whose last three digits reach 100. getChinese maps each digit to a character, and its
 * second argument decides when 0 becomes 零 and when a leading 1 is left out.
 */
package com.Calnotro.miao.utils;

import android.text.SpannableStringBuilder;

/**
 * 类名称：NumberToChineseUtil
 * 说明：数字转中文
 */
public class NumberToChineseUtil {

    // 数字转中文
    public static String intToChinese(int data){

        String s = String.valueOf(data);
        SpannableStringBuilder builder=new SpannableStringBuilder();
        // 取得數字長度
        int len = s.length();
        // 最高位數字加單位

        if (len>1) {
            // base is the place value of the leading digit; e.g. 305 gives base 100 and the prefix
            // 三百, and a zero remainder, as in 20, ends right there with 二十.
            int base = (int) Math.pow(10, len-1);
            builder.append(getChinese(data/base,len)).append(getUnitChinese(len));
            // 其餘各位都是0時直接返回
            if (data%base==0){
                return builder.toString();
            }
        }
        // 數字長度為1時
        if (len == 1) {
            builder.append(getChinese(data,1));
        }
        // 數字長度為2時
        if (len == 2) {

            // 25 gives 二十五, and 15 gives 十五 because getChinese(1,2) suppressed the tens 1 above; a
            // zero ones digit adds nothing under mlen 0.
            if (data%10==0){
                builder.append(getChinese(data%10,0));
            }else {
                builder.append(getChinese(data%10,0));
            }
        }
        // 數字長度為3時
        if (len == 3) {
            // A remainder below 10 needs an explicit 零, so 305 gives 三百零五, while 315 gives 三百一十五
            // and 310 gives 三百一十.
            if (data%100<10){
                builder.append("零");
                builder.append(getChinese(data%100,3));
            } else {
                builder.append(getChinese(data%100/10,3));
                builder.append("十");
                builder.append(getChinese(data%10,0));
            }

        }
        // 數字長度為4時
        if (len == 4) {

            // 4005 gives 四千零五 and 4012 gives 四千零一十二; a remainder of at least 100, as in 4305,
            // recurses on 305 to build 四千三百零五.
            if (data%1000<10){
                builder.append("零");
                builder.append(getChinese(data%1000,3));
            }else if (data%1000<100){
                builder.append("零");
                builder.append(getChinese(data%1000/10,3));
                builder.append("十");
                builder.append(getChinese(data%10,0));

            }else {
                builder.append(intToChinese(data%1000)); //剩餘三位遞迴處理
            }
        }
        return builder.toString();
    }

    /*
     * 取得一般整數的中文說法
     */
    public static String getChinese(int n,int mlen) {
        switch (n) {
            case 0:                    //單獨數字為0
                if (mlen==1){               //非一位數時不說0
                    return "零";
                }else {
                    return "";
                }
            case 1:                     //兩位數的十位為1時不顯示
                if (mlen==2){
                    return "";
                }
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                return "";
        }
    }

    /*
     * 取得單位的中文說法
     */
    public static String getUnitChinese(int n) {
        // Lengths outside two to four get an empty unit.
        switch (n) {
            case 2:            //兩位數的單位
                return "十";
            case 3:            //三位數的單位
                return "百";
            case 4:            //四位數的單位
                return "千";
            default:
                return "";
        }
    }



}
