/*
 * Extends LinkMovementMethod to track the TouchableSpan under the finger. On ACTION_DOWN it marks
 * that span as pressed and selects its text. On ACTION_MOVE it releases the span if the finger
 * leaves it. On any other action it clears the pressed state and the selection. The pressedSpan
 * field carries this state between the events of one gesture.
 */
package com.Calnotro.miao.utils.autolinktextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

class LinkTouchMovementMethod extends LinkMovementMethod {

    private TouchableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {

        final int action = event.getAction();
        // The superclass runs first on every action, so its link click handling happens before the
        // pressed state changes, and its result is what this method returns.
        final boolean handleOnTouch = super.onTouchEvent(widget, buffer, event);

        if (action == MotionEvent.ACTION_DOWN) {

            pressedSpan = getPressedSpan(widget, buffer, event);
            if (pressedSpan != null) {

                pressedSpan.setPressed(true);
                // Selecting the span's whole range highlights the link while it is held.
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {

            final TouchableSpan touchedSpan = getPressedSpan(widget, buffer, event);
            // Once a span is released it is not pressed again when the finger returns, because
            // only ACTION_DOWN sets pressedSpan.
            if (pressedSpan != null && touchedSpan != pressedSpan) {

                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
        } else {

            // This branch covers UP, CANCEL and every other action.
            if (pressedSpan != null) {

                pressedSpan.setPressed(false);
            }
            pressedSpan = null;
            Selection.removeSelection(buffer);

            // an unhandled tap is passed on to the parent view
            if (!handleOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
                // The click is forwarded only when the parent is a ViewGroup; any other parent
                // gets nothing.
                ViewParent parent = widget.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup parentView = (ViewGroup) parent;
                    parentView.performClick();
                }
            }
        }

        return handleOnTouch;
    }

    /**
     * Maps the touch point into layout coordinates by removing padding and adding scroll. For
     * example, x=120 with left padding 20 and scrollX 0 gives x=100.
     */
    private TouchableSpan getPressedSpan(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();

        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-width query returns the spans covering that offset; when spans overlap, only the
        // first one is used.
        TouchableSpan[] spans = buffer.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if (spans.length > 0) {

            touchedSpan = spans[0];
        }
        return touchedSpan;
    }
}
