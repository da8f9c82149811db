package com.Calnotro.miao.view.listener;

import java.util.Date;

/**
 * Told the date the user confirmed in DatePickDialog.
 */
public interface OnSureLisener {
    void onSure(Date date);
}
