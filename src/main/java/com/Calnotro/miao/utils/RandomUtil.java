package com.Calnotro.miao.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Random pieces used to build unique keys.
 */
public class RandomUtil {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final Random RANDOM = new Random();

    /**
     * length letters and digits, each drawn at random.
     */
    public static String generateByRandom(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The ten digits in a shuffled order, e.g. "5038172964".
     */
    public static String generateByShuffle() {
        List<Character> digits = new ArrayList<>();
        for (char c = '0'; c <= '9'; c++) {
            digits.add(c);
        }
        Collections.shuffle(digits, RANDOM);
        StringBuilder sb = new StringBuilder(digits.size());
        for (Character c : digits) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * A number from 0 up to, not including, max.
     */
    public static int num(int max) {
        return RANDOM.nextInt(max);
    }
}
