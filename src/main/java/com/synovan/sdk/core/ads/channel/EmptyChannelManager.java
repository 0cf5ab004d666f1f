/*
 * Implements the channel interface for channels with no network to start: each init method calls
 * AdDispatcher.showByType for its ad type and loads nothing. The shared instance is bound to
 * AdChannel.Null, while subclasses pass their own channel through the protected constructor.
 */
package com.synovan.sdk.core.ads.channel;

import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;

/**
 * A channel with nothing to init: each init hands on to the next channel of its type.
 */
public class EmptyChannelManager implements ChannelManager {

    private static EmptyChannelManager instance = null;
    private final AdChannel channel;

    protected EmptyChannelManager(AdChannel channel) {
        this.channel = channel;
    }

    public static EmptyChannelManager getInstance() {
        if (instance == null)
            instance = new EmptyChannelManager(AdChannel.Null);
        return instance;
    }

    @Override
    public void initFullScreen() {
        // Full-screen init maps to AdType.AD.
        AdDispatcher.showByType(AdType.AD);
    }

    @Override
    public void initVideo() {
        AdDispatcher.showByType(AdType.Video);
    }

    @Override
    public void initBanner() {
        AdDispatcher.showByType(AdType.Banner);
    }

    @Override
    public AdChannel getChannelType() {
        return channel;
    }
}
