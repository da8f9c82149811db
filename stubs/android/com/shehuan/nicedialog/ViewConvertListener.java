// Replacement for NiceDialog's ViewConvertListener: binds the dialog's views once they are inflated.
package com.shehuan.nicedialog;

public interface ViewConvertListener {
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
