package com.synovan.sdk.core.ads.channel.mintegral;

import com.synovan.sdk.core.ads.channel.AdChannel;
import com.synovan.sdk.core.ads.channel.EmptyChannelManager;

/**
 * The Mintegral network's SDK is not part of this project: like EmptyChannelManager, each init hands on
 * to the next channel of its type.
 */
public class MintegralManager extends EmptyChannelManager {

    /**
     * Uses its own singleton, separate from EmptyChannelManager's, so getChannelType reports
     * mintegral while each init hands on.
     */
    private static MintegralManager instance = null;

    private MintegralManager() {
        super(AdChannel.mintegral);
    }

    public static MintegralManager getInstance() {
        if (instance == null)
            instance = new MintegralManager();
        return instance;
    }
}
