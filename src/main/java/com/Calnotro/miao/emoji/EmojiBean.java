package com.Calnotro.miao.emoji;

/**
 * One key of the emoji panel: id 0 is the delete key, any other id an emoji given by its Unicode
 * code point.
 */
public class EmojiBean {

    private int id;
    private int unicodeInt;

    public EmojiBean(int id, int unicodeInt) {
        this.id = id;
        this.unicodeInt = unicodeInt;
    }

    public int getId() {
        return id;
    }

    /**
     * The emoji itself, as text.
     */
    public String getUnicodeInt() {
        return new String(Character.toChars(unicodeInt));
    }
}
