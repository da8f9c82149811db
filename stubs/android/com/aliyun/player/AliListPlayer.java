// Stand-in for the Aliyun list player (a renderer, not rebuilt): an AliPlayer stand-in holding a
// list of sources by uid; moveTo stops the current one and prepares the chosen one.
package com.aliyun.player;

import com.aliyun.player.source.StsInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class AliListPlayer extends AliPlayer {

    private final Map<String, String> sources = new LinkedHashMap<>();
    private int preloadCount;

    AliListPlayer() {
    }

    public void setPreloadCount(int preloadCount) {
        this.preloadCount = preloadCount;
    }

    public void addUrl(String url, String uid) {
        sources.put(uid, url);
    }

    /** A vid is kept as the source itself; the stand-in cannot resolve it, so preparing it reports an error. */
    public void addVid(String vid, String uid) {
        sources.put(uid, vid);
    }

    public void removeSource(String uid) {
        sources.remove(uid);
    }

    public void moveTo(String uid) {
        stop();
        source = sources.get(uid);
        prepare();
    }

    public void moveTo(String uid, StsInfo stsInfo) {
        moveTo(uid);
    }
}
