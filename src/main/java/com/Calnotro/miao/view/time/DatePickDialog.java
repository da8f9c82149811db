/*
 * Builds its whole layout in code in onCreate from the values the setters stored, so title, type
 * and yearLimt must be set before the dialog is first shown. One Calendar holds the choice: it
 * starts at the moment the dialog was constructed and the pickers write into it. Every change
 * refreshes the message line and tells the change listener. Confirm dismisses and hands the
 * calendar's time to the sure listener, while cancel only dismisses.
 */
package com.Calnotro.miao.view.time;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.Calnotro.miao.bean.DateType;
import com.Calnotro.miao.view.listener.OnChangeLisener;
import com.Calnotro.miao.view.listener.OnSureLisener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog for picking a date (and, for DateType.TYPE_YMDHM, a time): a title, the date picked so
 * far written in the message format, the pickers, and cancel / confirm. Years are limited to
 * yearLimt years either side of today.
 */
public class DatePickDialog extends Dialog {

    /**
     * This is the only source of the picked value. Fields no picker edits keep their
     * construction-time values, so in TYPE_YMD the confirmed Date still carries the hour and
     * minute of construction.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int yearLimt = 10;
    private CharSequence title = "";
    private DateType type = DateType.TYPE_YMD;
    /**
     * Read in showMessage on every change, unlike the other settings, which onCreate reads once.
     */
    private String messageFormat = "yyyy-MM-dd";
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;
    private TextView tvMessage;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimt) {
        this.yearLimt = yearLimt;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only stored for tvTitle. super is not called, so the window's own title is left alone.
        this.title = title;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.parseColor("#666666"));
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(0, dp(8), 0, dp(8));
        root.addView(tvMessage);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        Calendar min = Calendar.getInstance();
        // The bounds are today shifted by yearLimt years in each direction, at the current time of
        // day. With the default 10 and today in year Y, the picker spans Y - 10 to Y + 10.
        min.add(Calendar.YEAR, -yearLimt);
        Calendar max = Calendar.getInstance();
        max.add(Calendar.YEAR, yearLimt);
        datePicker.setMinDate(min.getTimeInMillis());
        datePicker.setMaxDate(max.getTimeInMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The month is 0-based on both sides, so it passes straight through, and
                        // set leaves the hour and minute untouched.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        dateChanged();
                    }
                });
        pickers.addView(datePicker);
        // Only this type gets a time picker, in 24-hour form, starting from the calendar's hour
        // and minute.
        if (type == DateType.TYPE_YMDHM) {
            TimePicker timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    dateChanged();
                }
            });
            pickers.addView(timePicker);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(pickers);
        // Height 0 with weight 1 gives the pickers whatever height is left after the title,
        // message and buttons. The ScrollView lets them scroll within it, so the buttons stay on
        // screen.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvCancel = button("取消", Color.parseColor("#999999"));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tvSure = button("确定", Color.parseColor("#E1C134"));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureLisener != null) {
                    // getTime builds a new Date, so later picker changes do not alter the value
                    // the listener received.
                    onSureLisener.onSure(calendar.getTime());
                }
            }
        });
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, dp(44), 1f));
        buttons.addView(tvSure, new LinearLayout.LayoutParams(0, dp(44), 1f));
        root.addView(buttons);

        setContentView(root);
        // Fills the message once before any change, since dateChanged only runs from the picker
        // listeners.
        showMessage();
    }

    private void dateChanged() {
        showMessage();
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(calendar.getTime());
        }
    }

    private void showMessage() {
        // A new formatter is made per call, so a pattern set after creation applies from the next
        // change.
        tvMessage.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(calendar.getTime()));
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(float dp) {
        // The cast truncates toward zero, so 6 dp at density 2.625 (15.75 px) gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
