package com.Calnotro.miao.view.listener;

import java.util.Date;

/**
 * Told each date the user turns DatePickDialog to before confirming.
 */
public interface OnChangeLisener {
    void onChanged(Date date);
}
