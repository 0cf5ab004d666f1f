/*
 * Wraps the ordered channel list of one ad type, and defines the three ad types: full screen (AD),
 * video and banner.
 */
package com.synovan.sdk.core.ads.group;

import java.util.ArrayList;

/**
 * The ordered channels configured for one ad type.
 */
public class ChannelGroup {

    public enum AdType {
        AD, Video, Banner
    }

    private final ArrayList<ChannelItem> channels;

    public ChannelGroup(ArrayList<ChannelItem> channels) {
        this.channels = channels;
    }

    public ArrayList<ChannelItem> getChannels() {
        return channels;
    }
}
