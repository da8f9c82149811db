/*
 * Text view that inserts its own line breaks: setAdaptiveText sets the raw text, then adaptiveText
 * measures it with the view's Paint against the width inside padding and sets the wrapped result.
 * Wrapping is per character, so words can break anywhere.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一个根据空间大小自适应长度的textview
 * 1) 传入字符串大小是可变长度
 * 2) 自动换行
 */
public class SDAdaptiveTextView extends TextView {


    public SDAdaptiveTextView(Context context) {
        super(context);

    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The width comes from getWidth(), so call this after layout; with zero width every character
     * ends up on its own line.
     */
    public void setAdaptiveText(String text) {
        setText(text);
        String newTextString = adaptiveText(SDAdaptiveTextView.this);

        //设置排版后的文字
        setText(newTextString);

    }


    /**
     * 按文本框宽度插入换行符
     *
     * @param tv 要排版的文本框
     */
    private String adaptiveText(TextView tv) {
        final String originalText = tv.getText().toString();
        final Paint tvPaint = tv.getPaint();

        //文本框宽度
        final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

        //去掉\r并按段落拆分
        String[] paragraphs = originalText.replaceAll("\r", "").split("\n");

        StringBuilder fitPara = new StringBuilder();

        // Because split drops trailing empty strings, blank lines at the end of the text are lost.
        for (String para : paragraphs) {
            //如果这一段宽度足够
            float paraWidth = tvPaint.measureText(para);
            if (paraWidth <= tvWidth) {
                fitPara.append(para);
            } else {
                //当前行宽
                float lineWidth = 0;
                //记录每个字符，有需要时，加入换行符号
                for (int i = 0; i != para.length(); ++i) {
                    //当前字符
                    char fitPart = para.charAt(i);
                    // Each character is measured alone and added to the running width. Example
                    // with 100 available and characters 30 wide: 30, 60, 90 fit, the fourth
                    // reaches 120, so a newline goes in, i steps back and that character starts
                    // the next line at 30.
                    float charWidth = tvPaint.measureText(String.valueOf(fitPart));
                    //更新行宽
                    lineWidth += charWidth;

                    //未超过行宽，或单个字符已占满整行
                    if (lineWidth <= tvWidth || lineWidth == charWidth) {
                        fitPara.append(fitPart);
                    } else {
                        //换行，重置行宽
                        fitPara.append("\n");

                        //字符回退
                        --i;
                        lineWidth = 0;
                    }
                }
            }
            fitPara.append("\n");
        }
        // Removes the newline added after the last paragraph, so empty input returns an empty
        // string.
        if (fitPara.length() > 0) {
            fitPara.deleteCharAt(fitPara.length() - 1);
        }
        return fitPara.toString();
    }

}
