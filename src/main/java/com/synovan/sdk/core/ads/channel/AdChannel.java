/*
 * Lists the ad channels the SDK can be configured with, each carrying the lowercase name that
 * configuration and the dispatcher compare against. Each channel maps to a singleton manager that
 * loads its ads. ParesType turns a configured string back into a constant and falls back to Null.
 */
package com.synovan.sdk.core.ads.channel;

import com.b.a.a.a.a.a.AdMobAdapter;
import com.synovan.sdk.core.ads.channel.facebook.FacebookManager;
import com.synovan.sdk.core.ads.channel.mintegral.MintegralManager;
import com.synovan.sdk.core.ads.channel.sprinkle.SprinkleManager;
import com.synovan.sdk.core.ads.channel.unity.UnityManager;
import com.synovan.sdk.core.ads.channel.vungle.VungleManager;

import java.util.Locale;

public enum  AdChannel {
    Null(""),
    vungle("vungle"),
    unity("unity"),
    sprinkle("sprinkle"),
    facebook("facebook"),
    admob("admob"),
    adcolony("adcolony"),
    mintegral("mintegral"),
    mopub("mopub");

    /**
     * Every constant except Null stores its own identifier here, so GetName and ParesType
     * round-trip. Null stores the empty string.
     */
    private String _name = "";
    private AdChannel(String name){
        this._name = name;
    }
    public String GetName()
    {
        return this._name;
    }
    /**
     * Constants without a case here (adcolony, mopub and Null) all share the empty manager, so
     * callers never receive null.
     */
    public ChannelManager Manager(){
        switch (this)
        {
            case facebook:return FacebookManager.getInstance();
            case admob: return AdMobAdapter.getInstance();
            case vungle: return VungleManager.getInstance();
            case unity: return UnityManager.getInstance();
            case sprinkle:return SprinkleManager.getInstance();
            case mintegral:return MintegralManager.getInstance();
            default: return EmptyChannelManager.getInstance();
        }
    }
    /**
     * Lower-cases the input with the root locale before valueOf; unknown or null names yield
     * Null instead of throwing.
     */
    public static AdChannel ParesType(String name){
        AdChannel type = Null;
        try {
            // Lower-casing means "VUNGLE" resolves to vungle. The text "Null" becomes "null",
            // which matches no constant, so it throws and is caught like any unknown or null
            // input.
            type = valueOf(name.toLowerCase(Locale.ROOT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }   //valueOf只返回枚举元素，将字符串转换为枚类型
    public void OnlineChannelTypeShow(){ System.out.println("Hello world!");}
    public void OnlineChannelTypeStart(){
        for(int i=0;i<20;i++){
            System.out.print("aaaa");
        }
    }
    public void OnlineChannelTypeSkip(){
        System.out.println("Bonjour tout le monde");
        for(int i=0;i<20;i++){
            System.out.print("aaaa");
        }
        System.out.println();
    }
    /**
     * Adds 0 through 19, so it always prints 190.
     */
    public void OnlineChannelTypeInit(){
        int sum=0;
        for (int i=0;i<20;i++){
            sum=sum+i;
        }
        System.out.println(sum);
    }
    public void OnlineChannelTypeSuccess(){ }
}
