/*
 * Lets the user edit the description, tag, category and two on/off settings of a list of works
 * loaded through a presenter. init asks MyWorkPresenter for the list and installs the listeners.
 * getUserWorksListOk appends the returned entries to listList and fills the form from entry 0.
 * After that, the radio-group and text listeners, and onActivityResult once the tag picker
 * returns, write each change straight into the entry at currentPos, so listList itself holds the
 * edited values. The form and the list share that one index, and nothing is stored until the list
 * has an entry there.
 */
package com.Calnotro.miao.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.CategoryHeadBean;
import com.Calnotro.miao.bean.CategoryVideoBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.presenter.edit.EditContract;
import com.Calnotro.miao.presenter.edit.EditPresenter;
import com.Calnotro.miao.presenter.mywork.MyWorkContract;
import com.Calnotro.miao.presenter.mywork.MyWorkPresenter;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.TitleBar;
import com.coorchice.library.SuperTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both an edit presenter and a works-list presenter; of the shown
 * callbacks, only getUserWorksListOk carries logic.
 */
public class EditHavedVideoActivity extends BaseActivity implements EditContract.View, MyWorkContract.View {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private EditContract.Presenter presenter;
    /**
     * Titles of the loaded entries, appended in getUserWorksListOk.
     */
    private List<String> listStr = new ArrayList<>();
    @BindView(R.id.et_dec)
    EditText et_dec;
    @BindView(R.id.stv_tag)
    SuperTextView stv_tag;
    @BindView(R.id.stv_category)
    SuperTextView stv_category;
    /**
     * Last tag and category returned by the picker; neither is applied unless both are non-null.
     */
    private CategoryHeadBean seletTag;
    private CategoryHeadBean seletCate;
    @BindView(R.id.rb_category_new)
    RadioButton rb_1; //所有人可见
    @BindView(R.id.rb_me_new)
    RadioButton rb_2; //只有自己可见
    @BindView(R.id.rb_category)
    RadioButton rb_3; //公开
    @BindView(R.id.rb_me)
    RadioButton rb_4; //隐藏
    @BindView(R.id.rg_main_bottom)
    RadioGroup rg_main_bottom;
    @BindView(R.id.rg_main_bottom_2)
    RadioGroup rg_main_bottom_2;
    private int Exclusive = 0;
    private int status = 0;
    private MyWorkContract.Presenter presenterList;
    /**
     * Index into listList of the entry the form edits; it starts at 0, which is the entry initInfo
     * shows first.
     */
    private int currentPos = 0;
    /**
     * Loaded entries; each successful reply appends to it, and the form's changes are written into
     * these objects in place.
     */
    private List<CategoryVideoBean.CategoryVideoListBean> listList = new ArrayList<>();

    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        titleBar.setTitleText("编辑");
        presenter = new EditPresenter(this, this);
        presenterList = new MyWorkPresenter(this, this);
        // Starts loading the list whose reply getUserWorksListOk handles.
        presenterList.getUserWorksList(10, 0);

        // The listeners index listList at currentPos. They skip any change made before the list
        // holds that entry.
        initListener();

    }

    @OnClick({R.id.iv_back, R.id.iv_add_tag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_tag:
                // Opens the tag picker with request code 1002; onActivityResult reads the reply
                // but checks only the result code.
                Utils.startActivity(this, ChoiceTagActivity.class, null, null, 1002);
                break;
        }
    }

    /**
     * Copies entry pos into the form. The setText and setChecked calls also fire the listeners
     * from initListener, which store into the entry at currentPos; with pos and currentPos both 0,
     * they write back the values just read.
     */
    private void initInfo(int pos) {
        et_dec.setText(listList.get(pos).description);
        stv_tag.setText(listList.get(pos).tag);
        stv_category.setText(listList.get(pos).category);
        // Any nonzero value selects the second button. If that changes the group's checked button,
        // the listener stores 1, so an exclusive or status of 3 comes back as 1.
        if (listList.get(pos).exclusive == 0) {
            rb_1.setChecked(true);
        } else {
            rb_2.setChecked(true);
        }
        if (listList.get(pos).status == 0) {
            rb_3.setChecked(true);
        } else {
            rb_4.setChecked(true);
        }

    }

    //列表返回
    @Override
    public void getUserWorksListErr(String msg) {

    }

    @Override
    public void getUserWorksListOk(CategoryVideoBean bean) {
        // A null reply leaves both the list and the form unchanged.
        if(bean == null){
            return;
        }
        listList.addAll(bean.list);
        for (CategoryVideoBean.CategoryVideoListBean listBean : listList) {
            listStr.add(listBean.title);
        }
        // An empty reply adds nothing and leaves the form as the layout set it.
        if (!listList.isEmpty()) {
            initInfo(0);
        }
    }

    //保存返回
    @Override
    public void getListEditErr(String msg) {

    }

    @Override
    public void getListEditOk(VideoDetailsListBean bean) {

    }


    //可见性、状态和描述的监听
    private void initListener() {
        rg_main_bottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (currentPos >= listList.size()) return;
                // Any other checked id, including -1 when the group is cleared, changes nothing.
                switch (i) {
                    case R.id.rb_category_new: //所有人可见
                        listList.get(currentPos).exclusive = 0;
                        break;
                    case R.id.rb_me_new: //只有我自己可见
                        listList.get(currentPos).exclusive = 1;
                        break;
                }
            }
        });

        rg_main_bottom_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (currentPos >= listList.size()) return;
                switch (i) {
                    case R.id.rb_category: //公开
                        listList.get(currentPos).status = 0;

                        break;
                    case R.id.rb_me: //隐藏
                        listList.get(currentPos).status = 1;

                        break;
                }
            }
        });

        et_dec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the setText in initInfo, so the stored description
                // mirrors the field once the list holds the entry.
                if (currentPos >= listList.size()) return;
                listList.get(currentPos).description = et_dec.getText().toString(); //更新描述内容
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 3 is handled, whatever the request code; data is read without a null
        // check, so this branch requires the picker to return an Intent.
        if (resultCode == 3) {//选择完成了
            seletTag = (CategoryHeadBean) data.getSerializableExtra("tag");
            seletCate = (CategoryHeadBean) data.getSerializableExtra("category");
            // If either extra is missing, neither the labels nor the entry change.
            if (seletTag != null && seletCate != null) {
                stv_tag.setText(seletTag.name);
                stv_category.setText(seletCate.name);
                //保存新的结果
                if (currentPos < listList.size()) {
                    listList.get(currentPos).tag = seletTag.name;
                    listList.get(currentPos).tagId = seletTag.id;
                    listList.get(currentPos).category = seletCate.name;
                    listList.get(currentPos).categoryId = seletCate.id;
                }
            }


        }

    }


    @Override
    protected int getContentLayout() {
        // This layout must contain every id the view binding looks up, such as et_dec,
        // rg_main_bottom and iv_add_tag.
        return R.layout.activity_edit_haved_video;
    }


}
