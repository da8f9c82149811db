/*
 * Declares a public class in the utils package with no members.
 */
package com.Calnotro.miao.utils;

public class ViewPagerPlayManager {
}
