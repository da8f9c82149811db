/*
 * Carries one play-or-pause flag, which the constructor sets over its false default.
 */
package com.Calnotro.miao.bean;

public class PlayOrPauseEvent {

    public boolean isPlay = false;

    public PlayOrPauseEvent(boolean isPlay) {
        this.isPlay = isPlay;
    }
}
