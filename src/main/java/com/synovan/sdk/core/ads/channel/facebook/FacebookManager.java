package com.synovan.sdk.core.ads.channel.facebook;

import com.synovan.sdk.core.ads.channel.AdChannel;
import com.synovan.sdk.core.ads.channel.EmptyChannelManager;

/**
 * The Facebook network's SDK is not part of this project: like EmptyChannelManager, each init hands on
 * to the next channel of its type.
 */
public class FacebookManager extends EmptyChannelManager {

    /**
     * Uses its own singleton, separate from EmptyChannelManager's, so getChannelType reports
     * facebook while each init still hands on.
     */
    private static FacebookManager instance = null;

    /** Whether the network is ready; read by AdDispatcher when it picks the delayed channel. */
    public boolean ready = false;

    private FacebookManager() {
        super(AdChannel.facebook);
    }

    public static FacebookManager getInstance() {
        if (instance == null)
            instance = new FacebookManager();
        return instance;
    }
}
