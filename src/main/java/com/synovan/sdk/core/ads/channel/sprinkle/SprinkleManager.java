package com.synovan.sdk.core.ads.channel.sprinkle;

import com.synovan.sdk.core.ads.channel.AdChannel;
import com.synovan.sdk.core.ads.channel.EmptyChannelManager;

/**
 * The Sprinkle network's SDK is not part of this project: like EmptyChannelManager, each init hands on
 * to the next channel of its type.
 */
public class SprinkleManager extends EmptyChannelManager {

    /**
     * Uses its own singleton, separate from EmptyChannelManager's, so getChannelType reports
     * sprinkle while each init hands on.
     */
    private static SprinkleManager instance = null;

    private SprinkleManager() {
        super(AdChannel.sprinkle);
    }

    public static SprinkleManager getInstance() {
        if (instance == null)
            instance = new SprinkleManager();
        return instance;
    }
}
