package com.Calnotro.miao.model;

import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list back to the given position on the main thread.
 */
public class GoToTask extends AsyncTask<Integer, Void, Integer> {
    private final RecyclerView recyclerView;

    public GoToTask(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    protected Integer doInBackground(Integer... positions) {
        return positions.length > 0 ? positions[0] : 0;
    }

    @Override
    protected void onPostExecute(Integer position) {
        recyclerView.scrollToPosition(position);
    }
}
