// Stand-in for the Aliyun player's StsInfo: temporary credentials for vid sources, passed through untouched.
package com.aliyun.player.source;

public class StsInfo {
}
