/*
 * Shared base for ad network channels. The init methods of the channel interface forward to the
 * load hooks, which only log here and which subclasses can override for their network.
 * Per-instance state tracks which ad types are disabled and how many failures each type has had
 * since its last load. One static banner container is shared by every channel. The notify methods
 * report each ad event to the game object named in IxlaLinApi.handleName. On load, no-fill or
 * failure they also call AdDispatcher.showByType for that type.
 */
package com.synovan.sdk.core.ads.channel;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.UrlConfig;
import com.ixlalin.IxlaLinApi;
import com.sdk.ad.core.module.util.AdConfigStore;
import com.sdk.base.core.lib.net.HttpReporter;
import com.synovan.sdk.core.Logger;
import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Base of an ad network's channel: the load and show hooks that the network calls through super,
 * per-type enabling and failure counts, the events sent to the game, the error-code stats and the
 * container that holds the banners.
 */
public abstract class ActivityHolder implements ChannelManager {

    /** Failures counted for one ad type since its last load. */
    public static class RetryInfo {
        /**
         * Reset to zero by notifyLoaded and incremented by notifyNoFill and notifyFailure.
         */
        public int count = 0;
    }

    /**
     * Filled lazily by getFailureInfo, so a type has an entry only after its first lookup.
     */
    private final HashMap<AdType, RetryInfo> failures = new HashMap<AdType, RetryInfo>();
    private final HashSet<AdType> disabled = new HashSet<AdType>();
    /**
     * Static, so every channel shares one banner layer, bound to the activity that was current
     * when the layer was first created.
     */
    private static FrameLayout container = null;

    public abstract AdChannel getNetwork();

    public abstract boolean isSupportedType(AdType type);

    public abstract boolean isReady(AdType type);

    @Override
    public void initFullScreen() {
        loadInterstitial();
    }

    @Override
    public void initVideo() {
        loadVideo();
    }

    @Override
    public void initBanner() {
        loadBanner();
    }

    @Override
    public AdChannel getChannelType() {
        return getNetwork();
    }

    public void loadInterstitial() {
        Logger.log(getNetwork().GetName() + " loadInterstitial");
    }

    public void loadVideo() {
        Logger.log(getNetwork().GetName() + " loadVideo");
    }

    public void loadBanner() {
        Logger.log(getNetwork().GetName() + " loadBanner");
    }

    public void showInterstitial(int hour) {
        Logger.log(getNetwork().GetName() + " showInterstitial " + hour);
    }

    public void showVideo(int hour) {
        Logger.log(getNetwork().GetName() + " showVideo " + hour);
    }

    public void showBanner(int hour) {
        Logger.log(getNetwork().GetName() + " showBanner " + hour);
    }

    public void destroy() {
        Logger.log(getNetwork().GetName() + " destroy");
    }

    /**
     * Disabling is just set membership, so repeating a call with the same value changes nothing.
     */
    public void setEnabled(AdType type, boolean enabled) {
        if (enabled)
            disabled.remove(type);
        else
            disabled.add(type);
    }

    /** True while the type is disabled. */
    public boolean isCapped(AdType type) {
        return disabled.contains(type);
    }

    /**
     * Creates the entry on first use, so callers never get null and can increment count directly.
     */
    public RetryInfo getFailureInfo(AdType type) {
        if (!failures.containsKey(type))
            failures.put(type, new RetryInfo());
        return failures.get(type);
    }

    private void sendEvent(String event, AdType type, String channel) {
        // The game receives one comma-joined string. For example, sendEvent("loaded",
        // AdType.Video, "c") sends "loaded,Video,c" to handleAdEvent.
        UnityPlayer.UnitySendMessage(IxlaLinApi.handleName, "handleAdEvent", event + "," + type + "," + channel);
    }

    protected void notifyLoaded(AdType type, String channel) {
        // A successful load clears the failure count before the event goes out.
        getFailureInfo(type).count = 0;
        sendEvent("loaded", type, channel);
        // Only a full-screen (AD) load triggers the video and banner scheduling, and it does so
        // before showByType runs.
        if (type == AdType.AD)
            AdDispatcher.scheduleVideoAndBanner();
        AdDispatcher.showByType(type);
    }

    protected void notifyOpened(AdType type) {
        sendEvent("opened", type, getNetwork().GetName());
    }

    protected void notifyShown(AdType type, String channel) {
        sendEvent("shown", type, channel);
    }

    protected void notifyClosed(AdType type) {
        sendEvent("closed", type, getNetwork().GetName());
    }

    protected void notifyDone(AdType type) {
        sendEvent("done", type, getNetwork().GetName());
    }

    protected void notifyReward(AdType type, String channel) {
        sendEvent("reward", type, channel);
    }

    protected void notifyClicked(AdType type, String channel) {
        sendEvent("clicked", type, channel);
    }

    protected void notifyNoFill(AdType type) {
        // No-fill counts as a failure and, like notifyFailure, still calls showByType for the
        // type.
        getFailureInfo(type).count++;
        sendEvent("nofill", type, getNetwork().GetName());
        AdDispatcher.showByType(type);
    }

    protected void notifyFailure(AdType type, String code) {
        getFailureInfo(type).count++;
        Logger.log(getNetwork().GetName() + " " + type + " failed : " + code);
        sendEvent("failed", type, getNetwork().GetName());
        AdDispatcher.showByType(type);
    }

    protected void notifyFailureCode(AdType type, String channel, int code) {
        // Sends the error-code stat without a detail field.
        notifyFailureDetail(type, channel, code, null);
    }

    protected void notifyFailureDetail(AdType type, String channel, int code, String detail) {
        try {
            JSONObject json = new JSONObject();
            json.put("ad_type", type.toString());
            json.put("channel", channel);
            json.put("code", code);
            // A null detail leaves the key out of the JSON instead of sending a null value.
            if (detail != null)
                json.put("detail", detail);
            // HttpReporter posts on its own thread, so only errors raised while building or
            // handing over the report reach this catch.
            HttpReporter.getInstance(com.synovan.sdk.core.ads.ActivityHolder.getActivity())
                    .report(UrlConfig.getURL_SEND_AD_ERRORCODE(), json);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /** Adds n to the request count of the channel and type. */
    protected void recordRequest(int n, AdType type, String channel) {
        // Counts persist through AdConfigStore and accumulate. For example, recordRequest(2,
        // AdType.AD, "c") adds 2 to the value stored under request_c_AD.
        String key = "request_" + channel + "_" + type;
        AdConfigStore.putInt(key, AdConfigStore.getInt(key, 0) + n);
    }

    /** bannerPos 1 to 9, a 3x3 grid in reading order, to Gravity flags; other values give 9's. */
    protected int getGravity(int pos) {
        if (pos < 1 || pos > 9)
            pos = 9;
        int[] vertical = {Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM};
        int[] horizontal = {Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT};
        // Row is (pos-1)/3 and column is (pos-1)%3. pos 5 gives CENTER_VERTICAL|CENTER_HORIZONTAL,
        // pos 9 gives BOTTOM|RIGHT, and pos 0 falls back to 9.
        return vertical[(pos - 1) / 3] | horizontal[(pos - 1) % 3];
    }

    /** The layer laid once over the current activity that holds the banners. */
    protected FrameLayout getContainer() {
        // Created only once. Later calls return the same layer even if the held activity has
        // changed since.
        if (container == null) {
            Activity activity = com.synovan.sdk.core.ads.ActivityHolder.getActivity();
            container = new FrameLayout(activity);
            activity.addContentView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return container;
    }
}
