package com.synovan.sdk.core.ads.channel.vungle;

import com.synovan.sdk.core.ads.channel.AdChannel;
import com.synovan.sdk.core.ads.channel.EmptyChannelManager;

/**
 * The Vungle network's SDK is not part of this project: like EmptyChannelManager, each init hands on
 * to the next channel of its type.
 */
public class VungleManager extends EmptyChannelManager {

    /**
     * Uses its own singleton, separate from EmptyChannelManager's, so getChannelType reports
     * vungle while each init hands on.
     */
    private static VungleManager instance = null;

    private VungleManager() {
        super(AdChannel.vungle);
    }

    public static VungleManager getInstance() {
        if (instance == null)
            instance = new VungleManager();
        return instance;
    }
}
