/*
 * Bottom action sheet for a comment or reply: tv_1 deletes when isOwner is true and opens
 * ReportDetailsDialogWindow otherwise, tv_2 copies, and tv_cancle closes. Delete and copy go to an
 * optional ClickListener, while the report path passes the stored ids straight to the details
 * popup. Dismissing this sheet also dismisses any details popup it opened.
 */
package com.Calnotro.miao.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

public class ReportDialogWindow extends BottomPopupView {
    private ClickListener clickListener;
    /**
     * Set only when the report row is tapped, so onDismiss can close that popup too; it stays null
     * for owners.
     */
    private ReportDetailsDialogWindow reportDialogWindow;

    private int id;
    private boolean isReply;
    private boolean isOwner;
    private int cid;
    private int jid;
    private int index;
    private int comRepUserId;

    public ReportDialogWindow(Context context, int id, boolean isReply, boolean isOwner, int cid, int jid, int index, int comRepUserId) {
        super(context);
        this.id = id;
        this.isReply = isReply;
        this.isOwner = isOwner;
        this.cid = cid;
        this.jid = jid;
        this.index = index;
        this.comRepUserId = comRepUserId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv1 = findViewById(R.id.tv_1);
        TextView tv2 = findViewById(R.id.tv_2);
        TextView tvCancle = findViewById(R.id.tv_cancle);

        if (isOwner) {
            tv1.setText("删除");
        } else {
            tv1.setText("举报");
        }

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owners get a delete callback chosen by isReply; with no listener set the tap
                // does nothing.
                if (isOwner) {
                    if (clickListener != null) {
                        if (isReply)
                            clickListener.deleteReplyListener();
                        else
                            clickListener.deleteCommentListener();
                    }
                } else {
                    reportDialogWindow = new ReportDetailsDialogWindow(getContext(), id, isReply, cid, jid, index, comRepUserId);

                    // The details popup is shown without a dimmed background, on top of this
                    // sheet, which is not dismissed here.
                    new XPopup.Builder(getContext())
                            .hasShadowBg(false)
                            .asCustom(reportDialogWindow)
                            .show();
                }
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.clickCopyListener();
            }
        });
    }

    @Override
    protected void onDismiss() {
        // Closes the details popup together with this sheet, so it is not left showing alone.
        if (reportDialogWindow != null)
            reportDialogWindow.dismiss();
    }

    public interface ClickListener {
        void clickCopyListener();

        void deleteCommentListener();

        void deleteReplyListener();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
