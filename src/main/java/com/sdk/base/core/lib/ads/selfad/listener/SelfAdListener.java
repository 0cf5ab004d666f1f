package com.sdk.base.core.lib.ads.selfad.listener;

/**
 * Told of the self-promotion ad's close and click; the caller hands it in.
 */
public interface SelfAdListener {

    /**
     * Both callbacks name the ad's type as text, and onClick adds a description.
     */
    void onClose(String type);

    void onClick(String type, String desc);
}
