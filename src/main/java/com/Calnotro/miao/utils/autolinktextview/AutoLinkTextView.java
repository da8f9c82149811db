/*
 * Each time text is set, builds a SpannableString with a clickable span over every match of each
 * chosen mode's pattern, and hands it to the base TextView with a touch movement method so taps
 * reach the spans. The modes are read when setText runs and the listener when a span is clicked,
 * so modes must be set before the text, while a listener set later still receives clicks. With no
 * modes, or with empty text, the text passes through unchanged.
 */
package com.Calnotro.miao.utils.autolinktextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that turns the topics, mentions and web addresses of the modes added with
 * addAutoLinkMode into coloured links, and reports a tapped link to the AutoLinkOnClickListener.
 */
public class AutoLinkTextView extends AppCompatTextView {

    /**
     * Letters and digits of any script plus "_" after the sign: "#旅行!" links "#旅行", and a lone "#"
     * links nothing.
     */
    private static final Pattern HASHTAG_PATTERN = Pattern.compile("#[\\p{L}\\p{N}_]+");
    private static final Pattern MENTION_PATTERN = Pattern.compile("@[\\p{L}\\p{N}_]+");

    /**
     * The colours for normal and pressed links, passed to each TouchableSpan.
     */
    private static final int LINK_COLOR = Color.parseColor("#E1C134");
    private static final int PRESSED_LINK_COLOR = Color.parseColor("#8C7A22");

    private AutoLinkMode[] autoLinkModes;
    private AutoLinkOnClickListener autoLinkOnClickListener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect with the next setText.
     */
    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        // This replaces any earlier modes instead of adding to them, and text already set keeps
        // its spans until setText is called again.
        this.autoLinkModes = autoLinkModes;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener autoLinkOnClickListener) {
        this.autoLinkOnClickListener = autoLinkOnClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Also called by TextView's own constructor, before any mode is set.
        if (TextUtils.isEmpty(text) || autoLinkModes == null) {
            super.setText(text, type);
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        for (final AutoLinkMode mode : autoLinkModes) {
            // Modes are applied in the order given, and a stretch matched by two modes gets a span
            // from each.
            Matcher matcher = patternOf(mode).matcher(text);
            while (matcher.find()) {
                // The matched text is captured per span, so a click reports that link's own text
                // together with its mode.
                final String matchedText = matcher.group();
                TouchableSpan span = new TouchableSpan(LINK_COLOR, PRESSED_LINK_COLOR) {
                    @Override
                    public void onClick(View widget) {
                        if (autoLinkOnClickListener != null) {
                            autoLinkOnClickListener.onAutoLinkTextClick(mode, matchedText);
                        }
                    }
                };
                spannableString.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The movement method is set on every linked setText so the spans receive touches.
        setMovementMethod(new LinkTouchMovementMethod());
        super.setText(spannableString, type);
    }

    private static Pattern patternOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return HASHTAG_PATTERN;
            case MODE_MENTION:
                return MENTION_PATTERN;
            default:
                // MODE_URL uses the platform's web address pattern.
                return Patterns.WEB_URL;
        }
    }
}
