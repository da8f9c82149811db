// Stand-in for the Aliyun player (a renderer, not rebuilt). It draws nothing: it keeps the
// player's state (source, position, speed, loop, mute, scale mode, surface or display, config)
// and plays a clock. prepare() reads the source's length and size from its metadata on a
// background thread (a fixed nominal length where the metadata gives none) and reports prepared,
// or an error when the source can't be read; start() reports the first frame once, then the
// current position every half second while playing, and completion at the end. Every callback
// runs on the main thread.
package com.aliyun.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import java.util.HashMap;

public class AliPlayer implements IPlayer {

    /** Length of a source whose metadata gives none, in ms. */
    private static final long NOMINAL_DURATION = 15000;
    private static final long TICK = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    String source;
    private int state = idle;
    /** Raised by each prepare and stop, so results of an earlier prepare are dropped. */
    private int generation;
    private boolean preparing;
    private boolean startWhenPrepared;
    private boolean renderingStarted;
    private long duration;
    private long position;
    private int videoWidth;
    private int videoHeight;
    private float speed = 1f;
    private boolean loop;
    private boolean mute;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private Surface surface;
    private SurfaceHolder display;
    private PlayerConfig config = new PlayerConfig();

    private OnPreparedListener onPreparedListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnInfoListener onInfoListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnStateChangedListener onStateChangedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnTrackChangedListener onTrackChangedListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            position += (long) (TICK * speed);
            if (position >= duration && !loop) {
                position = duration;
                reportPosition();
                setState(completion);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
                return;
            }
            if (position >= duration) {
                position = 0;
            }
            reportPosition();
            main.postDelayed(this, TICK);
        }
    };

    AliPlayer() {
    }

    public void setDataSource(UrlSource urlSource) {
        source = urlSource.getUri();
    }

    public void prepare() {
        final int gen = ++generation;
        main.removeCallbacks(tick);
        preparing = true;
        renderingStarted = false;
        position = 0;
        final String src = source;
        if (onLoadingStatusListener != null) {
            onLoadingStatusListener.onLoadingBegin();
        }
        new Thread() {
            @Override
            public void run() {
                long length = 0;
                int width = 0;
                int height = 0;
                String failure = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (src == null) {
                        failure = "no source";
                    } else {
                        if (src.startsWith("http")) {
                            retriever.setDataSource(src, new HashMap<String, String>());
                        } else {
                            retriever.setDataSource(src);
                        }
                        length = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        width = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = (int) number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    }
                    retriever.release();
                } catch (Exception e) {
                    failure = "cannot read " + src + ": " + e;
                }
                final long foundLength = length;
                final int foundWidth = width;
                final int foundHeight = height;
                final String foundFailure = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation) {
                            return;
                        }
                        preparing = false;
                        if (onLoadingStatusListener != null) {
                            onLoadingStatusListener.onLoadingEnd();
                        }
                        if (foundFailure != null) {
                            startWhenPrepared = false;
                            setState(error);
                            if (onErrorListener != null) {
                                onErrorListener.onError(new ErrorInfo(foundFailure));
                            }
                            return;
                        }
                        duration = foundLength > 0 ? foundLength : NOMINAL_DURATION;
                        videoWidth = foundWidth;
                        videoHeight = foundHeight;
                        setState(prepared);
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared();
                        }
                        if (videoWidth > 0 && onVideoSizeChangedListener != null) {
                            onVideoSizeChangedListener.onVideoSizeChanged(videoWidth, videoHeight);
                        }
                        if (startWhenPrepared) {
                            startWhenPrepared = false;
                            AliPlayer.this.start();
                        }
                    }
                });
            }
        }.start();
    }

    /** Plays from a prepared, paused or completed state; asked while preparing, it plays once prepared. */
    public void start() {
        if (preparing) {
            startWhenPrepared = true;
            return;
        }
        if (state != prepared && state != paused && state != completion) {
            return;
        }
        if (state == completion && position >= duration) {
            position = 0;
        }
        setState(started);
        if (!renderingStarted) {
            renderingStarted = true;
            if (onRenderingStartListener != null) {
                onRenderingStartListener.onRenderingStart();
            }
        }
        main.removeCallbacks(tick);
        main.postDelayed(tick, TICK);
    }

    public void pause() {
        startWhenPrepared = false;
        if (state == started) {
            main.removeCallbacks(tick);
            setState(paused);
        }
    }

    public void stop() {
        generation++;
        preparing = false;
        startWhenPrepared = false;
        renderingStarted = false;
        position = 0;
        main.removeCallbacks(tick);
        if (state != idle && state != stopped) {
            setState(stopped);
        }
    }

    public void release() {
        stop();
    }

    /**
     * Moves only the clock, clamped to 0..duration, with no media read at the new place, unlike
     * the real player; the seek-complete callback comes on a later main-loop turn.
     */
    public void seekTo(long positionMs) {
        position = Math.max(0, Math.min(positionMs, duration));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Only stored: this stub plays no sound, so muting changes nothing observable, whereas the
     * real player silences its audio.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setDisplay(SurfaceHolder display) {
        this.display = display;
    }

    /** Nothing is drawn, so there is nothing to redraw. */
    public void redraw() {
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        // The config is only kept and returned; none of its settings change how this stub prepares
        // or plays.
        this.config = config;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    /** The stand-in has no tracks to switch, so this listener is never called. */
    public void setOnTrackChangedListener(OnTrackChangedListener listener) {
        onTrackChangedListener = listener;
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void reportPosition() {
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
        }
    }

    private static long number(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }
}
