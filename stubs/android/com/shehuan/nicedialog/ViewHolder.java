// Replacement for NiceDialog's ViewHolder: wraps the dialog's inflated layout for the convert listener.
package com.shehuan.nicedialog;

import android.view.View;

public class ViewHolder {
    private final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
    }
}
