/*
 * A full-layout XPopup dialog that shows a friend's nickname and avatar and, when its button is
 * tapped, asks a FriendOpenPresenter for a friend play URL using fields of the FriendBean. The
 * presenter answers through the FriendOpenContract.View methods implemented here; on success the
 * returned message is shown and the dialog is dismissed. The bean passed to the constructor is
 * rendered in onCreate, and setInfo can swap it later.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.FriendBean;
import com.Calnotro.miao.presenter.openLockType.FriendOpenContract;
import com.Calnotro.miao.presenter.openLockType.FriendOpenPresenter;
import com.Calnotro.miao.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

public class HelpOpenLockPop extends BasePopupView implements View.OnClickListener, FriendOpenContract.View {
    private FriendOpenContract.Presenter presenter;
    /**
     * Must be non-null by onCreate, which reads nickName and avatar from it without a check.
     */
    private FriendBean info;
    private RoundedImageView riv;
    private TextView tv_nickname;
    private TextView help_click;
    private ImageView iv_close;

    public HelpOpenLockPop(Context context, FriendBean info) {
        super(context);
        this.info = info;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.dialog_help_success;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Before onCreate the view fields are null, so only the bean is stored and onCreate renders
     * it. After onCreate, the views are updated in place.
     */
    public void setInfo(FriendBean info) {
        this.info = info;
        if (tv_nickname != null) {
            tv_nickname.setText(info.nickName);
        }
        if (riv != null) {
            // Falls back to the default header image when the avatar fails to load.
            Glide.with(getContext())
                    .load(info.avatar)
                    .error(R.mipmap.icon_header_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(riv);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Created here, before the help button is wired, so a tap always has a presenter to call.
        presenter = new FriendOpenPresenter(this, getContext());
        riv = findViewById(R.id.riv);
        tv_nickname = findViewById(R.id.tv_nickname);
        help_click = findViewById(R.id.help_click);
        iv_close = findViewById(R.id.iv_close);
        tv_nickname.setText(info.nickName);
        Glide.with(getContext())
                .load(info.avatar)
                .error(R.mipmap.icon_header_default)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(riv);
        help_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the ids from the current info when tapped, so a setInfo call made before
                // the tap changes which friend's data is sent.
                presenter.getPlayUrlFriend(info.videoSeriesId,
                        info.videoId,
                        info.vIndex,
                        info.userId,
                        2);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void getPlayUrlFriendOk(String ok) {
        ToastUtil.showShortToast(ok);
        dismiss();
    }

    @Override
    public void getPlayUrlFriendErr(String no) {

    }

}
