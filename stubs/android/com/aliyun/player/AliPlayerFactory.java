// Stand-in for the Aliyun player's factory.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {

    /**
     * The context is ignored here, while the SDK's factory builds its player with it.
     */
    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayer();
    }

    public static AliListPlayer createAliListPlayer(Context context) {
        return new AliListPlayer();
    }
}
