/*
 * Reads the comma-separated channel list of each ad type from AdConfigStore. It builds one
 * ChannelGroup per type and registers each recognised channel with AdDispatcher in list order. The
 * groups are kept in one shared map keyed by type.
 */
package com.synovan.sdk.core.ads.manager;

import android.app.Activity;

import com.sdk.ad.core.module.util.AdConfigStore;
import com.synovan.sdk.core.ads.channel.AdChannel;
import com.synovan.sdk.core.ads.channel.AdDispatcher;
import com.synovan.sdk.core.ads.group.ChannelGroup;
import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;
import com.synovan.sdk.core.ads.group.ChannelItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds each ad type's channel group from the config and queues its channels with the dispatcher.
 */
public class ConfigManager {

    private static ConfigManager instance = null;
    private final HashMap<AdType, ChannelGroup> groups = new HashMap<AdType, ChannelGroup>();

    public static ConfigManager getInstance() {
        if (instance == null)
            instance = new ConfigManager();
        return instance;
    }

    public HashMap<AdType, ChannelGroup> getGroups() {
        return groups;
    }

    public void init(Activity activity) {
        for (AdType type : AdType.values()) {
            // Each type has its own config key: adChannels for AD, videoChannels for Video and
            // bannerChannels for Banner.
            String key = type == AdType.AD ? "adChannels" : type == AdType.Video ? "videoChannels" : "bannerChannels";
            ArrayList<ChannelItem> items = new ArrayList<ChannelItem>();
            for (String name : AdConfigStore.getConfigValue(key, "").split(",")) {
                AdChannel channel = AdChannel.ParesType(name.trim());
                // Names that AdChannel.ParesType maps to Null are skipped. Calling init again
                // calls addChannel again for every channel, while the groups map entries are
                // replaced.
                if (channel != AdChannel.Null) {
                    items.add(new ChannelItem(channel));
                    AdDispatcher.addChannel(type, channel);
                }
            }
            groups.put(type, new ChannelGroup(items));
        }
    }
}
