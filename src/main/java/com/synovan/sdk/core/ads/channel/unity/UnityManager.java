package com.synovan.sdk.core.ads.channel.unity;

import com.synovan.sdk.core.ads.channel.AdChannel;
import com.synovan.sdk.core.ads.channel.EmptyChannelManager;

/**
 * The Unity network's SDK is not part of this project: like EmptyChannelManager, each init hands on
 * to the next channel of its type.
 */
public class UnityManager extends EmptyChannelManager {

    /**
     * Uses its own singleton, separate from EmptyChannelManager's, so getChannelType reports unity
     * while each init hands on.
     */
    private static UnityManager instance = null;

    private UnityManager() {
        super(AdChannel.unity);
    }

    public static UnityManager getInstance() {
        if (instance == null)
            instance = new UnityManager();
        return instance;
    }
}
