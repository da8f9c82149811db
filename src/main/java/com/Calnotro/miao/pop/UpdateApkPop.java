/*
 * Centered popup announcing a new app version. It shows the version and update log, asks
 * DownloadManager to download the package on confirm, and closes on either button. onCreate reads
 * info, so the popup must be built with the three-argument constructor.
 */
package com.Calnotro.miao.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Calnotro.miao.R;
import com.Calnotro.miao.bean.UpdateApkBean;
import com.azhon.appupdate.manager.DownloadManager;
import com.lxj.xpopup.core.CenterPopupView;

public class UpdateApkPop extends CenterPopupView {
    private UpdateApkBean.UpdateApkInfo info;
    /**
     * When false, the "next" row stays visible so the user can skip; when true it is hidden,
     * leaving only the update button.
     */
    private boolean boo;
    private DownloadManager manager;
    public UpdateApkPop(Context context) {
        super(context);
    }

    public UpdateApkPop(Context context, UpdateApkBean.UpdateApkInfo info, boolean boo) {
        super(context);
        this.info = info;
        this.boo = boo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_update_apk_title = (TextView) findViewById(R.id.tv_update_apk_title);
        TextView tv_update_apk_info = (TextView) findViewById(R.id.tv_update_apk_info);
        TextView tv_sure_update = (TextView) findViewById(R.id.tv_sure_update);
        TextView tv_next = (TextView) findViewById(R.id.tv_next);
        LinearLayout ll_next = (LinearLayout) findViewById(R.id.ll_next);

        if (!boo){
            ll_next.setVisibility(VISIBLE);
        }else {
            ll_next.setVisibility(GONE);
        }

        tv_update_apk_title.setText("发现新版本" + info.version + "可以下载啦!");
        tv_update_apk_info.setText(info.updateLog);

        tv_sure_update.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                manager = DownloadManager.getInstance(getContext());
                // The file name is the text after the last '/'. For example, "a/b/app.apk" gives
                // "app.apk"; with no '/', lastIndexOf returns -1, so the whole URL is used.
                manager.setApkName(info.url.substring(info.url.lastIndexOf("/")+1))
                        .setApkUrl(info.url)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .download();
                // The popup closes as soon as the download is requested.
                dismiss();
            }
        });

        tv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.update_apk_pop;
    }
}
