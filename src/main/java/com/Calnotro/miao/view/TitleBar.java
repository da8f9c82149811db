/*
 * FrameLayout that inflates title_bar into itself and exposes setters for the back icon, the left
 * and right text and the title. Each constructor runs initBar, so the child views exist before any
 * setter is called. The left and right setters make their view VISIBLE; otherwise the layout's own
 * visibility holds.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.R;
import com.Calnotro.miao.utils.ScreenUtils;
import com.Calnotro.miao.utils.UtilSharedPreference;

public class TitleBar extends FrameLayout {

    private Context mContext;
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivBack;
    private ImageView ivRight1;
    private ImageView ivRight2;
    private LinearLayout srl_classics_title;
    
    public TitleBar(Context context) {
        super(context);
        this.mContext = context;
        initBar();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initBar();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initBar();
    }


    private void initBar() {
        LayoutInflater.from(mContext).inflate(R.layout.title_bar, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        srl_classics_title = (LinearLayout) findViewById(R.id.srl_classics_title);
        // Top padding pushes the bar below the status bar. A stored value of 0, which includes the
        // key never having been saved, falls back to 25dp converted to pixels through
        // ScreenUtils.dip2px.
        int screen_statusbar_height = UtilSharedPreference.getIntValue(getContext(), "screen_statusbar_height");
        if (screen_statusbar_height == 0) {
            screen_statusbar_height = ScreenUtils.dip2px(BaseApplication.getInstance(), 25.0F);
        }
        srl_classics_title.setPadding(0, screen_statusbar_height, 0, 0);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivRight1 = (ImageView) findViewById(R.id.iv_right_1);
        ivRight2 = (ImageView) findViewById(R.id.iv_right_2);
    }

    /**
     * A null listener still shows the icon and leaves any earlier click handler in place.
     */
    public void setLeftClickListener(OnClickListener listener) {
        ivBack.setVisibility(VISIBLE);
        if (listener != null) {
            ivBack.setOnClickListener(listener);
        }
    }

    public void setLeftTextClickListener(OnClickListener listener, String text) {
        tvLeft.setVisibility(VISIBLE);
        tvLeft.setText(text);
        if (listener != null) {
            tvLeft.setOnClickListener(listener);
        }
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);

    }

    /**
     * Same contract as the left text: always made visible, and the listener is replaced only when
     * it is non-null.
     */
    public void setRightTextClickListener(OnClickListener listener, String text) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
        if (listener != null) {
            tvRight.setOnClickListener(listener);
        }
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * The text is set before Color.parseColor runs, so an unparseable color string throws
     * IllegalArgumentException after the text has already changed. Accepted forms include
     * "#RRGGBB" and "#AARRGGBB".
     */
    public void setRightTextColorClickListener(OnClickListener listener, String text, String color) {
        tvRight.setVisibility(VISIBLE);
        tvRight.setText(text);
        tvRight.setTextColor(Color.parseColor(color));
        if (listener != null) {
            tvRight.setOnClickListener(listener);
        }
    }
}
