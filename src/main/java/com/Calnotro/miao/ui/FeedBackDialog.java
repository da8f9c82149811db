/*
 * A dialog that lists string options in a vertical RecyclerView with one entry marked as selected.
 * Tapping an item's ll_item_reason view moves the selection both in the adapter and in selectPos.
 * Confirm hands the selected index and its string to the listener and then dismisses. The close
 * icon dismisses without calling the listener.
 */
package com.Calnotro.miao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.FeedBackReturnAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class FeedBackDialog extends AlertDialog {

    private Activity mContext;
    /**
     * Index into info; it starts at the constructor value, changes on taps, and is read by confirm
     * through info.get, so it must lie in 0..size-1 (for three options, 0 to 2).
     */
    private int selectPos;
    private FeedBackReturnAdapter mTheReasonOfReturnAdapter;
    private List<String> info;

    private FeedBackDialog.PriorityListener listener;

    public interface PriorityListener {
        void refreshPriorityUI(int pos, String s);
    }


    /**
     * listener must be non-null, because confirm calls it without a check.
     */
    public FeedBackDialog(Activity context, int themeResId, List<String> info, int selectPos, FeedBackDialog.PriorityListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.info = info;
        this.selectPos = selectPos;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_the_reason_of_return, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        ImageView ivClosed = (ImageView) view.findViewById(R.id.iv_closed);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_comfirm);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter receives the starting selectPos so that entry is shown as selected from the
        // first bind.
        mTheReasonOfReturnAdapter = new FeedBackReturnAdapter(mContext, R.layout.item_the_reason_of_return, info, selectPos);
        recyclerView.setAdapter(mTheReasonOfReturnAdapter);
        mTheReasonOfReturnAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only clicks on the row view ll_item_reason change the selection; other child
                // clicks are ignored.
                if (view.getId() == R.id.ll_item_reason) {
                    mTheReasonOfReturnAdapter.setSelectPosition(position);
                    selectPos = position;
                }
            }
        });
        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refreshPriorityUI(selectPos, info.get(selectPos));
                dismiss();
            }
        });
        // The view was inflated with no parent, so it becomes the dialog content only here, after
        // all listeners are wired.
        this.setContentView(view);
    }
}
