package com.Calnotro.miao.bean;

/**
 * One share option: iconRes is the string resource holding its icon-font glyph, text its label
 * and bgRes the drawable behind the icon.
 */
public class ShareBean {

    private int iconRes;
    private String text;
    private int bgRes;

    public ShareBean(int iconRes, String text, int bgRes) {
        this.iconRes = iconRes;
        this.text = text;
        this.bgRes = bgRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }

    public int getBgRes() {
        return bgRes;
    }
}
