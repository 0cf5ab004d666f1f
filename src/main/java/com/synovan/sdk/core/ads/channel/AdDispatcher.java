/*
 * Keeps a static queue of channels for each ad type and works through them one at a time.
 * showByType takes the head of a type's queue, removes it, and asks that channel's manager to
 * start a banner, full-screen or video ad. showAd first runs loadChannelNames, which chooses one
 * full-screen and one video channel name whose start is postponed until a configured delay after
 * adStartTime. If the full-screen group has channels, showAd dispatches a full-screen ad;
 * otherwise it schedules video and banner. An empty video queue triggers SDK initialization. All
 * state is static and shared, and the videoRequested and initialized flags make their scheduling
 * happen only once.
 */
package com.synovan.sdk.core.ads.channel;

import android.os.Handler;

import com.synovan.sdk.core.Logger;
import com.synovan.sdk.core.ads.ActivityHolder;
import com.synovan.sdk.core.ads.channel.facebook.FacebookManager;
import com.synovan.sdk.core.ads.group.ChannelGroup;
import com.synovan.sdk.core.ads.group.ChannelGroup.AdType;
import com.synovan.sdk.core.ads.group.ChannelItem;
import com.synovan.sdk.core.ads.manager.ConfigManager;
import com.synovan.sdk.core.ads.manager.SdkInitializer;
import com.ixlalin.IxlaLinApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdDispatcher {

    /**
     * Insertion order is the order in which channels are tried. showByType consumes entries from
     * the front.
     */
    public static HashMap<AdType, List<AdChannel>> channelMap = new HashMap<AdType, List<AdChannel>>();
    /**
     * An empty string means no channel in this type is delayed. The value is compared with the
     * manager's channel name in showByType.
     */
    private static String fullScreenName = "";
    private static String videoName = "";
    public static boolean videoRequested=false;
    private static boolean initialized = false;
    /**
     * False while a delayed full-screen start is pending. During that time showByType(AD) neither
     * removes nor starts anything.
     */
    private static boolean fullScreenReady = true;

    /**
     * Null channels and a channel already queued for the type are ignored. The list for a type is
     * created on first use.
     */
    public static void addChannel(AdType type, AdChannel channel) {
        if (channel != AdChannel.Null) {
            if (!channelMap.containsKey(type))
                channelMap.put(type, new ArrayList<AdChannel>());
            if (!channelMap.get(type).contains(channel))
                channelMap.get(type).add(channel);
        }
    }

    /**
     * Expects the type's list to exist. It is called only after firstChannel returned a non-Null
     * channel, which implies that.
     */
    private static void removeChannel(AdType type, AdChannel channel) {
        channelMap.get(type).remove(channel);
    }

    private static AdChannel firstChannel(AdType type) {
        if (!channelMap.containsKey(type))
            return AdChannel.Null;

        if (channelMap.get(type).size() == 0)
            return AdChannel.Null;

        return channelMap.get(type).get(0);
    }

    // Picks the full-screen and video channels whose initialization gets delayed
    private static void loadChannelNames() {
        try {

            ChannelGroup ADChannelGroup = ConfigManager.getInstance().getGroups().get(AdType.AD);
            ChannelGroup VideoChannelGroup = ConfigManager.getInstance().getGroups().get(AdType.Video);

            ArrayList<ChannelItem> ADChannelList = ADChannelGroup == null ? null : ADChannelGroup.getChannels();
            ArrayList<ChannelItem> VideoChannelist = VideoChannelGroup == null ? null : VideoChannelGroup.getChannels();

            // Example with ad_init_amount=2 and five entries: if a facebook entry sits in the
            // first two and its manager is not ready, the delayed name comes from index 3. If the
            // manager is ready, or no facebook entry appears, it comes from index 2. With only
            // three entries and an unready manager, the name becomes "". A list no longer than
            // ad_init_amount also gives "".
            if(ADChannelList!=null&&IxlaLinApi.ad_init_amount<ADChannelList.size()){
                try{
                    boolean facebookFound=false;
                    // Only the first ad_init_amount entries are scanned. A second facebook entry
                    // among them recomputes the same value.
                    for(int i=0;i<IxlaLinApi.ad_init_amount;i++){
                        if(ADChannelList.get(i).getChannel().GetName().equals("facebook")){
                            if(!FacebookManager.getInstance().ready){
                                if(ADChannelList.size()>IxlaLinApi.ad_init_amount+1){
                                    fullScreenName=ADChannelList.get(IxlaLinApi.ad_init_amount+1).getChannel().GetName();
                                    Logger.log("延时的全屏名称"+fullScreenName);
                                    facebookFound=true;
                                }else{
                                    fullScreenName="";
                                    facebookFound=true;
                                }
                            }else{
                                fullScreenName=ADChannelList.get(IxlaLinApi.ad_init_amount).getChannel().GetName();
                                Logger.log("延时的全屏名称"+fullScreenName);
                                facebookFound=true;
                            }
                        }
                    }
                    if(!facebookFound){
                        fullScreenName=ADChannelList.get(IxlaLinApi.ad_init_amount).getChannel().GetName();
                    }

                }catch (Exception e){
                    Logger.error(e);
                    fullScreenName="";
                }

            }else{
                fullScreenName="";
            }

            // Same selection as for full-screen, using video_init_amount and the video list.
            if(VideoChannelist!=null&&IxlaLinApi.video_init_amount<VideoChannelist.size()) {
                try{
                    boolean facebookFound=false;
                    for(int i=0;i<IxlaLinApi.video_init_amount;i++){
                        if(VideoChannelist.get(i).getChannel().GetName().equals("facebook")){
                            if(!FacebookManager.getInstance().ready){
                                if(VideoChannelist.size()>IxlaLinApi.video_init_amount+1){
                                    videoName=VideoChannelist.get(IxlaLinApi.video_init_amount+1).getChannel().GetName();
                                    Logger.log("延时的视频名称"+videoName);
                                    facebookFound=true;
                                }else{
                                    videoName="";
                                    facebookFound=true;
                                }
                            }else{
                                videoName=VideoChannelist.get(IxlaLinApi.video_init_amount).getChannel().GetName();
                                Logger.log("延时的视频名称"+videoName);
                                facebookFound=true;
                            }
                        }
                    }
                    if(!facebookFound){
                        videoName=VideoChannelist.get(IxlaLinApi.video_init_amount).getChannel().GetName();
                    }
                }catch (Exception e){
                    Logger.error(e);
                    videoName="";
                }
            }else{
                videoName="";
            }

        } catch (Exception e) {
            Logger.error(e);
            videoName = "";
            fullScreenName = "";
        }
    }

    /**
     * Names are recomputed on every call, so they follow the current readiness of the facebook
     * manager. The AD group only decides which branch runs; the channels themselves come from
     * channelMap.
     */
    public static void showAd(){

        try{
            loadChannelNames();
        ChannelGroup group = ConfigManager.getInstance().getGroups().get(AdType.AD);
        if(group!=null){
            if(group.getChannels()!=null&&group.getChannels().size() > 0){
                showByType(AdType.AD);
            }else{
                scheduleVideoAndBanner();
            }
        }else{
            scheduleVideoAndBanner();
        }
    }catch (Exception e){
        Logger.error(e);
    }

    }
    /**
     * Runs at most once per process. It posts to the UI thread, and video is dispatched before
     * banner.
     */
    public static void scheduleVideoAndBanner() {
        if(!videoRequested){
            videoRequested=true;
            ActivityHolder.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showByType(AdType.Video);
                    showByType(AdType.Banner);
                }
            });
        }

    }
    /**
     * Runs at most once. On the UI thread it initializes ConfigManager before SdkInitializer.
     */
    public static void initSdk(){
        if(!initialized){
            initialized=true;
            ActivityHolder.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ConfigManager.getInstance().init(ActivityHolder.getActivity());
                    SdkInitializer.getInstance().init(ActivityHolder.getActivity());
                }
            });
        }
    }
    public static void showByType(AdType type) {
        final AdChannel channel = firstChannel(type);
        if (channel == AdChannel.Null) {
            if(AdType.Video==type){
                initSdk();
            }
            return;
        }
        Logger.debug("Begin : " + channel);
        // While a delayed full-screen start is pending, the head stays queued, so a later call can
        // retry that same channel.
        if (type == AdType.AD) {
            if (fullScreenReady) {
                removeChannel(type, channel);
            }
        } else {
            removeChannel(type, channel);
        }
        switch (type) {
            case Banner:
                managerOf(channel).initBanner();
                break;
            case AD:
                if (fullScreenReady) {
                    if (managerOf(channel).getChannelType().GetName().equals(fullScreenName)) {
                        // Example: ad_init_delay=10 with 4000 ms elapsed since adStartTime gives
                        // 6000 ms, and fullScreenReady turns false until the runnable fires. With
                        // 12000 ms elapsed the delay is -2000, the flag stays true, and the post
                        // runs without waiting. The no-argument Handler binds to the calling
                        // thread's Looper, so this call needs a thread that has one.
                        long delay = IxlaLinApi.ad_init_delay * 1000L - (System.currentTimeMillis() - IxlaLinApi.adStartTime);
                        if(delay>0){
                            fullScreenReady = false;
                        }
                        Logger.log("全屏延时时间" + delay);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fullScreenReady = true;
                                Logger.log("全屏延时初始化");
                                managerOf(channel).initFullScreen();
                            }
                        }, delay);
                    } else {
                        managerOf(channel).initFullScreen();
                    }
                }
                break;
            case Video:
                // Video has no readiness flag. The head is already removed, so a later call moves
                // on to the next video channel even while this start is still delayed.
                if (managerOf(channel).getChannelType().GetName().equals(videoName)) {
                    long delay = IxlaLinApi.video_init_delay * 1000L - (System.currentTimeMillis() - IxlaLinApi.adStartTime);
                    Logger.log("视频延时时间" + delay);
                    new Handler().postDelayed(new Runnable() {  //这里实现延时
                        @Override
                        public void run() {
                            Logger.log("视频延时初始化");
                            managerOf(channel).initVideo();
                        }
                    }, delay);
                } else {
                    managerOf(channel).initVideo();
                }
                break;
        }
    }

    /**
     * Delegates to AdChannel.Manager, which returns the empty manager for channels without their
     * own.
     */
    public static ChannelManager managerOf(AdChannel channel){
        return channel.Manager();
    }
}
