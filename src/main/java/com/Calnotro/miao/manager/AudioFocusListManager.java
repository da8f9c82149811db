/*
 * Bridges system audio-focus events to one AliListPlayer. requestAudioFocus asks for lasting focus
 * on the music stream and reports whether it was granted. From then on the system calls
 * onAudioFocusChange, which starts or pauses the player. abandonAudioFocus hands focus back and
 * ends those callbacks.
 */
package com.Calnotro.miao.manager;

import android.content.Context;
import android.media.AudioManager;

import com.aliyun.player.AliListPlayer;

/**
 * Audio focus for the list player: playback starts only once focus is granted, pauses while
 * another app holds it and resumes when it comes back.
 */
public class AudioFocusListManager implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager mAudioManager;
    private final AliListPlayer mListPlayer;

    public AudioFocusListManager(Context context, AliListPlayer listPlayer) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mListPlayer = listPlayer;
    }

    /**
     * 请求音频焦点
     */
    public boolean requestAudioFocus() {
        // True only for AUDIOFOCUS_REQUEST_GRANTED; any other request result reads as false.
        return mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 释放音频焦点
     */
    public void abandonAudioFocus() {
        mAudioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A null player turns every focus callback into a no-op.
        if (mListPlayer == null) {
            return;
        }
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK and any other code match no case, so the player keeps
        // its state for those.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                mListPlayer.start();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mListPlayer.pause();
                break;
        }
    }
}
