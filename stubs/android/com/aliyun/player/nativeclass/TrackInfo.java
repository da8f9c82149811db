// Stand-in for the Aliyun player's TrackInfo: a stream of a source (the stand-in has no tracks to switch).
package com.aliyun.player.nativeclass;

public class TrackInfo {
}
