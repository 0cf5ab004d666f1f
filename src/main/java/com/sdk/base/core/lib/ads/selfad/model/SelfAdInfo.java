package com.sdk.base.core.lib.ads.selfad.model;

/**
 * One self-promotion ad: its style (1 full screen, 2 centred), its image and the promoted app.
 */
public class SelfAdInfo {

    /**
     * All fields except status are fixed at construction. imageKey is the path under the cache
     * folder that SelfAdManager.getBitmap reads.
     */
    private final int style;
    private final String imageKey;
    private final String packageName;
    private int status = 0;

    public SelfAdInfo(int style, String imageKey, String packageName) {
        this.style = style;
        this.imageKey = imageKey;
        this.packageName = packageName;
    }

    public int getStyle() {
        return style;
    }

    public String getImageKey() {
        return imageKey;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
