/*
 * Stand-in for the Unity player (the host engine that loads this SDK, not rebuilt here): logs each
 * message sent to the game and keeps it, as "gameObject.method(message)", for the example and tests.
 */
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    public static final List<String> messages = new ArrayList<String>();

    /**
     * Only logs and records the message, unlike Unity, which delivers it to the named game
     * object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        Log.i("UnityPlayer", line);
        messages.add(line);
    }
}
