/*
 * Serializable event with a single flag set at construction.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;

public class CountTimerEvent implements Serializable {
    public boolean playOrCancle;

    public CountTimerEvent(boolean playOrCancle){
        this.playOrCancle = playOrCancle;
    }
}
