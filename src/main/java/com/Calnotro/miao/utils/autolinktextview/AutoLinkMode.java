package com.Calnotro.miao.utils.autolinktextview;

/**
 * The kinds of link AutoLinkTextView finds in its text.
 */
public enum AutoLinkMode {

    /** A topic such as "#旅行". */
    MODE_HASHTAG,
    /** A user named with "@", such as "@小明". */
    MODE_MENTION,
    /** A web address. */
    MODE_URL
}
