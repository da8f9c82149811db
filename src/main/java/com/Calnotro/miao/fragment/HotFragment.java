/*
 * Fills a vertical list with four fixed sample entries when the base fragment asks for its view
 * data. Each entry is built with the same list, which holds one test item four times, so every row
 * gets the same nested content.
 */
package com.Calnotro.miao.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.HotAdapter;
import com.Calnotro.miao.base.BaseFragment;
import com.Calnotro.miao.bean.HotDataBean;
import com.Calnotro.miao.bean.TestDataBean;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends BaseFragment {

    @BindView(R.id.recycler_hot)
    RecyclerView hotRecycler;


    private List<HotDataBean> list = new ArrayList<>();
    private List<TestDataBean> listTest = new ArrayList<>();

    @Override
    protected View inflaterLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the layout's root parameters are not resolved against any
        // container.
        return inflater.inflate(R.layout.fragment_home_hot,null);
    }

    @Override
    protected void inflaterViewData() {

        // One object is added four times, so the list holds four references to the same item, and
        // changing it changes all four.
        TestDataBean testDataBean = new TestDataBean(1, "111", "222");
        listTest.add(testDataBean);
        listTest.add(testDataBean);
        listTest.add(testDataBean);
        listTest.add(testDataBean);


        // All four beans receive the same listTest instance, and only their first argument, 1 to
        // 4, differs.
        HotDataBean s1 = new HotDataBean(1, "11", "22", listTest);
        HotDataBean s2 = new HotDataBean(2, "11", "22", listTest);
        HotDataBean s3 = new HotDataBean(3, "11", "22", listTest);
        HotDataBean s4 = new HotDataBean(4, "11", "22", listTest);


        list.add(s1);
        list.add(s2);
        list.add(s3);
        list.add(s4);


        hotRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the list that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        hotRecycler.setHasFixedSize(true);


        HotAdapter adapter = new HotAdapter(getContext(), list);
        hotRecycler.setAdapter(adapter);

    }
}
