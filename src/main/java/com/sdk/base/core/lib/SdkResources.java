/*
 * Names the asset paths of the images that the SDK's screens load.
 */
package com.sdk.base.core.lib;

/**
 * The SDK's own resources.
 */
public class SdkResources {

    /** Asset paths of the screens' images. */
    public static class ConfigKeys {
        /**
         * Paths are relative to the app's assets folder. The close and share images come in
         * separate landscape and portrait variants.
         */
        public static final String dialogBackground = "sdk_res/dialog_background.png";
        public static final String closeLandscape = "sdk_res/close_landscape.png";
        public static final String shareLandscape = "sdk_res/share_landscape.png";
        public static final String closePortrait = "sdk_res/close_portrait.png";
        public static final String sharePortrait = "sdk_res/share_portrait.png";
        public static final String starNormal = "sdk_res/star_normal.png";
        public static final String starSelected = "sdk_res/star_selected.png";
        public static final String adClose = "sdk_res/ad_close.png";
    }
}
