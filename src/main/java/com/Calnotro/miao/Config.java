package com.Calnotro.miao;

/**
 * Settings and screen state shared across the app.
 */
public class Config {
    /** Debug builds skip push and analytics. */
    public static boolean ISDEBUG = true;
    /** The home tab's current page. */
    public static int VP_POS = 0;
    /** Height of the home header, the top padding of the home pages. */
    public static int HEAD_HEIGHT = 0;
    /** Whether the friend-help popup is on screen. */
    public static boolean ISHELPPOPSHOW = false;
    /** Set while a share to Weibo is under way. */
    public static boolean IS_SHARE_WB = false;
    /** Episode index picked on the series details screen. */
    public static int VIDEO_DETAILS_POS = 0;
    /** Episode index being played. */
    public static int VIDEO_PLAY_INDEX = 0;
    /** Episode index shown in the full-screen player. */
    public static int FULL_POS = 0;
    /** The full-screen player's speed label. */
    public static String FULL_BEISHU = "倍速";
}
