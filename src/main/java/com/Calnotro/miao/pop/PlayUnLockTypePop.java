/*
 * A centred popup that lists the ways to unlock the current episode. onCreate creates both
 * presenters and records the episode index in Config.VIDEO_PLAY_INDEX. It then shows the list it
 * was given, or asks OpenLockTypePresenter for one, whose answer comes back through
 * getOpenLockTypeOk or getOpenLockTypeErr. Each tap needs the stored ISLOGIN flag: types 1 and 2
 * open a share dialog whose dismissal also closes this popup, and type 3 asks
 * MiaoValueOpenPresenter for a play URL, which getPlayUrlMiaoOk posts on EventBus.
 */
package com.Calnotro.miao.pop;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Calnotro.miao.Config;
import com.Calnotro.miao.R;
import com.Calnotro.miao.adapter.OpenLockTypeAdapter;
import com.Calnotro.miao.bean.GetPlayUrlMiaoEvent;
import com.Calnotro.miao.bean.OpenLockType;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.presenter.openLockType.MiaoValueOpenContract;
import com.Calnotro.miao.presenter.openLockType.MiaoValueOpenPresenter;
import com.Calnotro.miao.presenter.openLockType.OpenLockTypeContract;
import com.Calnotro.miao.presenter.openLockType.OpenLockTypePresenter;
import com.Calnotro.miao.utils.UtilSharedPreference;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.ShareDialogWindow;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayUnLockTypePop extends CenterPopupView implements OpenLockTypeContract.View, MiaoValueOpenContract.View{
    private List<OpenLockType.LockType> list;
    private OpenLockTypeContract.Presenter presenter;
    private MiaoValueOpenContract.Presenter presenterMiao;
    private VideoDetailsListBean.VideoDetailsBean videoData;
    private RecyclerView rcy;
    private OpenLockTypeAdapter openLockTypeAdapter;
    private String juName;
    private int userId;
    /**
     * Holds the type of the last choice that passed the login check (1, 2 or 3); it is set just
     * before that choice's action starts.
     */
    private int lockType;

    /**
     * list may be null, in which case onCreate fetches the types from the presenter using the ids
     * in videoData.
     */
    public PlayUnLockTypePop(Context context,VideoDetailsListBean.VideoDetailsBean videoData, String juName, int userId, List<OpenLockType.LockType> list) {
        super(context);
        this.videoData = videoData;
        this.juName = juName;
        this.userId = userId;
        this.list = list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_pay_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        presenter = new OpenLockTypePresenter(this,getContext());
        presenterMiao = new MiaoValueOpenPresenter(this,getContext());
        rcy = (RecyclerView) findViewById(R.id.rcy);
        if (videoData != null) {
            // A static value shared with other code, so the chosen episode index is visible
            // outside this popup while it is open.
            Config.VIDEO_PLAY_INDEX = videoData.index;
        }
        // With no list passed in, the recycler stays empty until the presenter answers;
        // getOpenLockTypeOk then stores the result in the field and calls initRcy.
        if (list == null) {
            presenter.getOpenLockType(videoData.videoSeriesId,videoData.id,videoData.index);
        } else {
            initRcy(list);
        }
    }

    /**
     * The click handler reads the list field rather than this parameter; both callers pass the
     * field itself, so the positions line up with the adapter's data.
     */
    private void initRcy(List<OpenLockType.LockType> list) {
        rcy.setLayoutManager( new LinearLayoutManager(this.getContext()));
        openLockTypeAdapter = new OpenLockTypeAdapter(this.getContext(),list);
        rcy.setAdapter(openLockTypeAdapter);
        openLockTypeAdapter.setOnItemClickListener(new OpenLockTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int type = PlayUnLockTypePop.this.list.get(position).type;
                // Every branch checks the same login flag, and the cast in goToLogin requires the
                // popup's context to be an Activity.
                if (type == 1) {
                    if (UtilSharedPreference.getBooleanValue(PlayUnLockTypePop.this.getContext(),"ISLOGIN")) {
                        lockType = 1;
                        // The type number is passed as both fromTypeId and kind, so type 1 gives
                        // (1,1) and type 2 gives (2,2).
                        showSharePop(1,1);
                    } else {
                        Utils.goToLogin((Activity) PlayUnLockTypePop.this.getContext());
                    }
                } else if (type == 2) {
                    if (UtilSharedPreference.getBooleanValue(PlayUnLockTypePop.this.getContext(),"ISLOGIN")) {
                        lockType = 2;
                        showSharePop(2,2);
                    } else {
                        Utils.goToLogin((Activity) PlayUnLockTypePop.this.getContext());
                    }
                } else if (type == 3) {
                    if (UtilSharedPreference.getBooleanValue(PlayUnLockTypePop.this.getContext(),"ISLOGIN")) {
                        lockType = 3;
                        // Type 3 opens no share dialog; it sends the episode ids plus the value 3
                        // straight to the play-URL request.
                        presenterMiao.getPlayUrlMiao(videoData.videoSeriesId,videoData.id,videoData.index,3);
                    } else {
                        Utils.goToLogin((Activity) PlayUnLockTypePop.this.getContext());
                    }
                }
            }
        });
    }

    /**
     * Opens the share window over this popup without a shadow, and destroys it when it closes, so
     * each tap builds a new window.
     */
    private void showSharePop(int fromTypeId,int kind) {
        ShareDialogWindow shareDialog = new ShareDialogWindow((Activity) this.getContext(),null,juName,"",userId,videoData.videoSeriesId,videoData.id,videoData.index,kind,fromTypeId);
        new XPopup.Builder(this.getContext()).hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Closing the share window also dismisses this unlock popup, so both leave
                        // together.
                        dismiss();
                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        // Returning false leaves back-key handling to XPopup's default behaviour.
                        return false;
                    }
                }).asCustom(shareDialog)
                .show();
    }

    @Override
    public void getOpenLockTypeOk(OpenLockType bean) {
        // A null or empty reply leaves the recycler empty and the popup open.
        if (bean != null && bean.list != null && bean.list.size() > 0) {
            list = bean.list;
            initRcy(list);
        }
    }

    @Override
    public void getOpenLockTypeErr(String msg) {
        // A failed fetch closes the popup without showing the message.
        dismiss();
    }

    @Override
    public void getPlayUrlMiaoOk(String playUrl) {
        // Subscribers to GetPlayUrlMiaoEvent receive the URL; this popup stays open after posting
        // it.
        EventBus.getDefault().post(new GetPlayUrlMiaoEvent(playUrl));
    }

    @Override
    public void getPlayUrlMiaoErr(String msg) {

    }
}
