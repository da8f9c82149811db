/*
 * Base bottom-sheet fragment that, on each start, sizes the Material sheet container to
 * getHeight() and opens it fully expanded, with peek height equal to that height. Subclasses
 * change the size by overriding getHeight, and may use dp2px for pixel values. onCreate applies
 * the MyDialog style and keeps the dialog cancelable.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.Calnotro.miao.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    public BottomSheetBehavior<FrameLayout> behavior;
    private FrameLayout bottomSheet;

    @Override
    public void onStart() {
        super.onStart();
        // The cast assumes the dialog is the BottomSheetDialog created by
        // BottomSheetDialogFragment.
        BottomSheetDialog d = (BottomSheetDialog) getDialog();

        // design_bottom_sheet is the Material FrameLayout that holds the content; if it is not
        // found, no sizing is applied and behavior stays null.
        bottomSheet = (FrameLayout) d.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            //设置弹框的高度
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The container's layout params are replaced rather than the content's, so the whole
            // sheet takes this height.
            layoutParams.height = getHeight();
            bottomSheet.setLayoutParams(layoutParams);

            //Bottom Sheet 初始状态和最大化状态高度相同
            behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getHeight());
            // With peek height equal to full height, collapsed and expanded look the same, and the
            // sheet opens expanded.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    /**
     * 设置高度
     */
    protected int getHeight() {
        // By default the sheet fills the full screen height in pixels; override to return a
        // smaller value.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //定高
        return (int) (dm.heightPixels );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MyDialog);
        setCancelable(true);
    }

    /**
     * dp转px
     */
    protected int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input, e.g. 12 dp
        // at density 2.75 gives 33 + 0.5 = 33.5, truncated to 33.
        return (int) (dpValue * scale + 0.5f);
    }
}
