/*
 * Plays one video from an intent-supplied detail bean, with a play/pause button, a seek bar, time
 * labels and a speed picker. init reads the bean. If the bean has no play URL, init shows a
 * loading dialog and asks the presenter for one, and getPlayUrlOk then calls startVideo; otherwise
 * startVideo runs at once. startVideo attaches a SurfaceVideoView to the cover layout, points the
 * AliPlayer at the URL and registers listeners that keep the duration, seek bar, time labels and
 * play flag in step with the player. Starting and pausing go through aliStart and aliPause, so
 * audio focus is requested and abandoned together with playback.
 */
package com.Calnotro.miao.activity;

import android.app.Dialog;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Calnotro.miao.R;
import com.Calnotro.miao.base.BaseActivity;
import com.Calnotro.miao.bean.PlayUrlBean;
import com.Calnotro.miao.bean.VideoDetailsListBean;
import com.Calnotro.miao.manager.AudioFocusManager;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoCommitContract;
import com.Calnotro.miao.presenter.updateJi.UpdateJiInfoCommitPresenter;
import com.Calnotro.miao.utils.LoadingDialogUtil;
import com.Calnotro.miao.utils.ToastUtil;
import com.Calnotro.miao.utils.Utils;
import com.Calnotro.miao.view.SpeedDialogWindow;
import com.Calnotro.miao.view.SurfaceVideoView;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.Arrays;
import java.util.Locale;

public class PreviewActivity extends BaseActivity implements UpdateJiInfoCommitContract.View {

    /**
     * Loading dialog used only on the fetch path; it is created in init and dismissed in
     * getPlayUrlOk or getPlayUrlErr.
     */
    private Dialog dialog;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_play_or_pause)
    ImageView iv_play_or_pause;
    /**
     * Built in code rather than bound, and inserted into rl_cover by startVideo.
     */
    SurfaceVideoView surfaceVideoView;
    AliPlayer aliyunVodPlayer;
    @BindView(R.id.tv_current_time)
    TextView tv_current_time;
    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_beishu)
    SuperTextView tv_beishu;
    /**
     * Mirrors the player state: the state listener sets it true on started and false on paused,
     * and the play/pause button reads it to choose between aliPause and aliStart.
     */
    private boolean play = true;

    /**
     * 倍数播放文字
     */
    private String[] speedsStr = {"2.0X", "1.5X", "1.0X", "0.5X",};
    /**
     * 倍数播放浮点
     */
    private float[] speedsFlo = {2.0f, 1.5f, 1.0f, 0.5f,};
    @BindView(R.id.rl_cover)
    RelativeLayout rl_cover;


    private UpdateJiInfoCommitContract.Presenter presenterCom;
    private VideoDetailsListBean.VideoDetailsBean videoDetailsBean;
    /**
     * Total length in milliseconds, set in onPrepared; it is 0 until then, which the info listener
     * checks before dividing.
     */
    private long duration;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_prevew;
    }

    /**
     * Needs the player, so it can only be built after init has created aliyunVodPlayer.
     */
    private AudioFocusManager mAudioFocusManager;

    /**
     * Order matters: the player must exist before initManager passes it to AudioFocusManager and
     * before startVideo can run. Without a bean in the intent, nothing is loaded.
     */
    @Override
    protected void init() {
        ivBack.setVisibility(View.VISIBLE);
        surfaceVideoView = new SurfaceVideoView(this);
        aliyunVodPlayer = AliPlayerFactory.createAliPlayer(this);
        presenterCom = new UpdateJiInfoCommitPresenter(this, this);
        initManager();
        videoDetailsBean = (VideoDetailsListBean.VideoDetailsBean) getIntent().getSerializableExtra("BEAN_DATA");
        if (videoDetailsBean != null) {
            // A null or empty URL means it must be fetched by aliVideoId; the answer arrives
            // through getPlayUrlOk or getPlayUrlErr.
            if (videoDetailsBean.playUrl == null || "".equals(videoDetailsBean.playUrl)) {
                dialog = LoadingDialogUtil.createLoadingDialog(this, "加载中...");
                dialog.show();
                presenterCom.getPlayUrl(videoDetailsBean.aliVideoId);// 获取播放地址
            } else {
                startVideo(videoDetailsBean.playUrl);
            }
        }
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Treats progress as thousandths of the duration, e.g. progress 250 of a
                    // 200000 ms video gives 250 * 200000 / 1000 = 50000 ms, shown as 00:50. While
                    // dragging, only the label changes.
                    long position = progress * duration / 1000;
                    String time = generateTime(position);
                    if (tv_current_time != null) {
                        tv_current_time.setText(time);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, when the finger lifts, using the same progress-to-milliseconds
                // conversion.
                aliyunVodPlayer.seekTo(seekBar.getProgress() * duration / 1000);
            }
        });
    }



    private void initManager(){
        mAudioFocusManager = new AudioFocusManager(this,aliyunVodPlayer);
    }


    /**
     * 开启播放功能
     */
    public void aliStart() {
        // Playback starts only when audio focus is granted; if the request is refused the player
        // is left as it is.
        if (mAudioFocusManager != null && mAudioFocusManager.requestAudioFocus()){
            if (aliyunVodPlayer != null){
                aliyunVodPlayer.start();
            }
        }
    }

    /**
     *关闭播放功能
     */
    public void aliPause() {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.pause();
            // Focus is given up only after the player has been paused.
            if (mAudioFocusManager != null) mAudioFocusManager.abandonAudioFocus();
        }
    }



    /**
     * Leaving the foreground pauses playback and drops audio focus; onResume asks for focus and
     * starts again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        aliPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        aliStart();
    }


    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss from one hour up, e.g. 3725000 ms is 3725 s,
     * giving 01:02:05, while 65000 ms gives 01:05. Used for the drag preview; player callbacks use
     * Utils.generateTime instead.
     */
    private String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Presenter callbacks for info updates; this screen does nothing with them.
     */
    @Override
    public void updateJiInfoOk(String text) {

    }

    @Override
    public void updateJiInfoErr(String text) {

    }

    @OnClick({R.id.iv_back, R.id.iv_play_or_pause,  R.id.tv_beishu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back releases the player before finishing.
                if (aliyunVodPlayer != null) {
                    aliyunVodPlayer.release();
                }
                finish();
                break;
            case R.id.iv_play_or_pause:
                // Relies on the flag from the state listener: a tap pauses if the player last
                // reported started, and starts it otherwise.
                if (play) {
                    aliPause();
                } else {
                    aliStart();
                }
                break;
            case R.id.tv_beishu:
                // The popup lists speedsStr, and the chosen index selects the same slot in
                // speedsFlo, e.g. index 1 maps "1.5X" to 1.5f.
                SpeedDialogWindow speedDialogWindow = new SpeedDialogWindow(this, Arrays.asList(speedsStr));
                speedDialogWindow.setSelectPendingClickListener(new SpeedDialogWindow.SelectPendingClickListener() {
                    @Override
                    public void selectPendingClickListener(int position) {
                        aliyunVodPlayer.setSpeed(speedsFlo[position]);
                    }
                });
                // Anchors the popup at the speed label, offset 15 vertically, without a shadowed
                // background.
                new XPopup.Builder(this)
                        .hasShadowBg(false)
                        .offsetY(15)     // 移动DialogWindow坐标
                        .atView(tv_beishu)
                        .setPopupCallback(new SimpleCallback() {//回调
                            @Override
                            public void onDismiss(BasePopupView popupView) {

                            }

                            @Override
                            public void onShow(BasePopupView popupView) {

                            }

                        })
                        .asCustom(speedDialogWindow)
                        .show();
                break;
        }
    }

    public void startVideo(String playUrl) {
        // Detaching from any earlier parent lets startVideo run again, since addView rejects a
        // view that already has a parent; index 0 puts the surface beneath rl_cover's other
        // children.
        if (surfaceVideoView.getParent() != null) {
            ((ViewGroup) surfaceVideoView.getParent()).removeView(surfaceVideoView);
        }
        rl_cover.addView(surfaceVideoView, 0);
        Log.d("Test", "" + playUrl);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(playUrl);
        aliyunVodPlayer.setDataSource(urlSource);
        // The player is prepared before the surface exists; the display is attached later in
        // surfaceCreated and cleared in surfaceDestroyed.
        aliyunVodPlayer.prepare();
        surfaceVideoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                aliyunVodPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                aliyunVodPlayer.setDisplay(null);
            }
        });

        aliyunVodPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);//等比自动缩放
        // Requests playback right after prepare, through the audio-focus check.
        aliStart();
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                Log.d("Test", "onCompletion onCompletion = ");
                // On completion the player rewinds to the start and plays again, so the video
                // loops.
                aliyunVodPlayer.seekTo(0);
                aliStart();
            }
        });

        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Log.d("Test", "onError onError = " + errorInfo);
            }
        });
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Log.d("Test", "onPrepared onPrepared = ");
                // The duration is only known once the player is prepared; the seek-bar math and
                // the total-time label depend on it.
                duration = aliyunVodPlayer.getDuration();
                if (tv_total_time != null){
                    tv_total_time.setText(Utils.generateTime(duration));
                }
            }
        });
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Each CurrentPosition report updates the label and the seek bar, e.g. 50000 ms of
                // 200000 ms gives progress 250. A duration of 0 maps to progress 0 instead of
                // dividing by zero.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    Log.d("Test", "22222");
                    long position = infoBean.getExtraValue();
                    if (tv_current_time != null) {
                        tv_current_time.setText(Utils.generateTime(position));
                    }
                    long progressPos = duration == 0 ? 0 : position * 1000 / duration;
                    if (seekbar != null) {
                        seekbar.setProgress((int)progressPos);
                    }
                }

            }
        });
        aliyunVodPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int i, int i1) {

            }
        });
        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {

            }
        });
        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
            }
        });
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            }
        });
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // Only the started and paused states change the flag and the icon; any other state
                // leaves both as they were.
                if (i == IPlayer.started) {
                    play = true;
                    if (iv_play_or_pause != null){
                        iv_play_or_pause.setImageResource(R.mipmap.ic_pause);
                    }
                } else if (i == IPlayer.paused) {
                    play = false;
                    if (iv_play_or_pause != null){
                        iv_play_or_pause.setImageResource(R.mipmap.ic_player);
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed.
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.release();
        }
    }

    @Override
    public void getPlayUrlOk(PlayUrlBean text) {
        // Closes the dialog that init opened on the fetch path, then plays the returned URL.
        dialog.dismiss();
        startVideo(text.PlayURL);
    }

    @Override
    public void getPlayUrlErr(String text) {
        // Shows the error text and closes the loading dialog; nothing is played.
        ToastUtil.showShortToast(text);
        dialog.dismiss();
    }
}
