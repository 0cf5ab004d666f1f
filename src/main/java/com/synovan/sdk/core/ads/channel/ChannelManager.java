package com.synovan.sdk.core.ads.channel;

/**
 * What the dispatcher starts for each channel of a type.
 */
public interface ChannelManager {

    /**
     * Each init either starts loading its type for this channel or hands on to the next channel.
     */
    void initFullScreen();

    void initVideo();

    void initBanner();

    AdChannel getChannelType();
}
