/*
 * Wraps a single AdChannel as an unchangeable entry of a channel group.
 */
package com.synovan.sdk.core.ads.group;

import com.synovan.sdk.core.ads.channel.AdChannel;

/**
 * One configured channel of a group.
 */
public class ChannelItem {

    private final AdChannel channel;

    public ChannelItem(AdChannel channel) {
        this.channel = channel;
    }

    public AdChannel getChannel() {
        return channel;
    }
}
