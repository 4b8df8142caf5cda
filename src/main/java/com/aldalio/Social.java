/*
 * Acts as a stub for share and key calls: every instance method except setCallBack only writes its
 * arguments to the debug log. The one call with an effect is UnitySendMessage, which forwards a
 * string to a Unity object. That object and method are held in static fields, so setCallBack on
 * any instance redirects later sends from every caller.
 */
package com.aldalio;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class Social {
    private static String TAG = "crazySocial";
    private static String callBackClassName = "TJSDK"; //调用方法的类名
    private static String callBackFunctionName = "OnShareResult"; //调用方法名

    /**
     * Static, so callers need no instance; it targets whatever the last setCallBack stored, or the
     * initial values above if none ran.
     */
    public static void UnitySendMessage(String sendMessage){
        UnityPlayer.UnitySendMessage(callBackClassName, callBackFunctionName, sendMessage);
    }

    public void init(String context) {
        Log.d(TAG, "init");
    }

    public void setKey(String key1, String key2, String key3) {
        Log.d(TAG, "setKey, " + key1 + ", " + key2 + ", " + key3);
    }

    public void setKey(String key1, String key2, String key3, String key4, String key5, String key6) {
        Log.d(TAG, "setKey, " + key1 + ", " + key2 + ", " + key3 + ", " + key4 + ", " + key5 + ", " + key6);
    }

    public void setCallBack(String className , String functionName) {
        Log.d(TAG, "setCallBack, " + className + ", " + functionName);

        // Both fields are static, so the new target applies to all instances and to the static
        // UnitySendMessage, with no check for null or empty names.
        callBackClassName = className;
        callBackFunctionName = functionName;
    }

    public void SetShare(String domain, String url, String icon, String iconpath, String comment) {
        Log.d(TAG, "SetShare, " + domain + ", " + icon + ", " + iconpath + ", " + comment);
    }

    public void SetShare(String domain, String title , String text, String url , boolean custom) {
        Log.d(TAG, "SetShare, " + domain + ", " + title + ", " + text + ", " + url + ", " + custom);
    }

    public void Share(String channel , String title , String text, String url){
        Log.d(TAG, "Share, " + channel + ", " + title + ", " + text + ", " + url);
    }

    public void Share(String domain, String title , String text, String url , String icon){
        Log.d(TAG, "Share, " + domain + ", " + title + ", " + text + ", " + url + ", " + icon);
    }

    public void Share(String domain, String title , String text, String url , boolean custom){
        Log.d(TAG, "Share, " + domain + ", " + title + ", " + text + ", " + url + ", " + custom);
    }
}
