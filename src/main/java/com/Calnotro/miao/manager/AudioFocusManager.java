/*
 * Couples an AliPlayer to Android audio focus on the music stream. requestAudioFocus registers
 * this object as the listener, and onAudioFocusChange reacts to each change: it pauses the player
 * on a transient or full loss, halves the stream volume on a duckable loss, and on a later gain
 * restores the saved volume and restarts playback. The saved volume is the only state carried
 * between callbacks.
 */
package com.Calnotro.miao.manager;

import android.content.Context;
import android.media.AudioManager;

import com.aliyun.player.AliPlayer;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

  /**
   * 保留暂停时，回来能否恢复播放状态
   */
  private boolean isPausedByFocusLossTransient;

  /**
   * 降低音量前的系统音量
   */
  private int mVolumeWhenFocusLossTransientCanDuck;

  /**
   * 获取音频焦点的管理类
   */
  private AudioManager mAudioManager;

  /**
   * May be null; every player call below is guarded against that.
   */
  private AliPlayer aliyunVodPlayer;

  /**
   * 音乐焦点变化监听
   *
   * @param c
   * @param aliyunVodPlayer
   */
  public AudioFocusManager(Context c, AliPlayer aliyunVodPlayer) {
    mAudioManager = (AudioManager) c.getSystemService(Context.AUDIO_SERVICE);
    this.aliyunVodPlayer = aliyunVodPlayer;
  }

  private void forceStop() {

  }


  private boolean willPlay() {
    return true;

  }

  /**
   * 请求音频焦点
   */
  public boolean requestAudioFocus() {
    int result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN);
    // Only an immediate grant counts; any other result returns false.
    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
      return true;
    }
    return false;
  }

  /**
   * 释放与先前要求的音频焦点
   */
  public void abandonAudioFocus() {
    mAudioManager.abandonAudioFocus(this);
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    switch (focusChange) {
      // You have audio focus for a long time.
      case AudioManager.AUDIOFOCUS_GAIN:
        // Zero means no ducked volume is saved. Resetting it after the restore keeps a later gain
        // from reapplying an old level.
        if (mVolumeWhenFocusLossTransientCanDuck > 0) {
          mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolumeWhenFocusLossTransientCanDuck, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
          mVolumeWhenFocusLossTransientCanDuck = 0;
        }
        if (requestAudioFocus()) {
          if (aliyunVodPlayer != null) {
            aliyunVodPlayer.start();
          }
        }
        break;

      // Focus was transiently lost.
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        if (aliyunVodPlayer != null) {
          aliyunVodPlayer.pause();
        }
        break;

      // Focus was transiently lost, playing at a lower volume is allowed.
      case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Example: a volume of 7 is saved and lowered to 3 by integer division. At 0 nothing is
        // saved, so the gain branch leaves the volume alone.
        if (currentVolume > 0) {
          mVolumeWhenFocusLossTransientCanDuck = currentVolume;
          mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        }
        break;

      // The focus is completely lost
      case AudioManager.AUDIOFOCUS_LOSS:
        if (aliyunVodPlayer != null) {
          aliyunVodPlayer.pause();
        }
        break;
    }
  }
}
