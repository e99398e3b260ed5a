/*
 * Stores app-wide settings and counters as key/value pairs in one private SharedPreferences file,
 * reached through the application context from MyApplication. Each value has a static getter and
 * setter keyed by one of the constants. Absent strings read as "", absent numbers as 0 and an
 * absent version as 0.00f. Setters write synchronously with commit(), so the value is on disk when
 * the call returns, and the boolean result is not checked. Utils writes the ad and update settings
 * from remote data, and reads and updates the counters and timestamps around each ad display.
 */
package com.zalrelio.tastynasta.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {

    /**
     * The constant values are the stored keys. Renaming one orphans any value already saved under
     * the old key.
     */
    public static final String AD_CLICK = "AD_CLICK";
    public static final String AD_INTERVAL = "AD_INTERVAL";
    public static final String APP_VERSION = "APP_VERSION";
    public static final String AD_STATUS = "AD_STATUS";
    public static final String APP_ID = "app_id";
    public static final String MAIN_RESPONSE = "MAIN_RESPONSE";
    public static final String INTERSTITIAL = "interstitial";
    public static final String AD_DISPLAY_TIME = "ad_display_time";
    public static final String AD_SKIP_TIME = "AD_SKIP_TIME";
    public static final String AD_OPEN_COUNT = "ad_open_count";
    public static final String BANNER_STATIC = "BANNER_STATIC";
    public static final String BANNER = "banner";
    public static final String INTERSTITIAL_STATIC = "INTERSTITIAL_STATIC";
    public static final String ASK_RATE = "ASK_RATE";
    public static final String REWARDED_VIDEO = "rewarded_video";
    public static final String ADVANCE_NATIVE="ADVANCE_NATIVE";
    public static final String FORCE_UPDATE_PACKAGE="FORCE_UPDATE_PACKAGE";
    public static final String VIDEO_WATCH_COUNT="VIDEO_WATCH_COUNT";
    public static final String FORCE_UPDATE="FORCE_UPDATE";
    public static final String DATE="DATE";

    /**
     * Looks up the file on each call instead of caching it. The file name must stay the same, or
     * every saved value becomes unreachable.
     */
    private static SharedPreferences get() {

        return MyApplication.getAppContext().getSharedPreferences("ATAWALLPAPER", Context.MODE_PRIVATE);
    }

    public static void setINTERSTITIAL_STATIC(String data) {
        get().edit().putString(INTERSTITIAL_STATIC, data).commit();
    }

    public static String getINTERSTITIAL_STATIC() {
        return get().getString(INTERSTITIAL_STATIC, "");
    }

    public static void setFORCE_UPDATE_PACKAGE(String data) {
        get().edit().putString(FORCE_UPDATE_PACKAGE, data).commit();
    }

    public static String getFORCE_UPDATE_PACKAGE() {
        return get().getString(FORCE_UPDATE_PACKAGE, "");
    }

    public static void setADVANCE_NATIVE(String data) {
        get().edit().putString(ADVANCE_NATIVE, data).commit();
    }

    public static String getADVANCE_NATIVE() {
        return get().getString(ADVANCE_NATIVE, "");
    }

    public static void setBANNER_STATIC(String data) {
        get().edit().putString(BANNER_STATIC, data).commit();
    }

    public static String getASK_RATE() {
        return get().getString(ASK_RATE, "");
    }

    public static void setASK_RATE(String data) {
        get().edit().putString(ASK_RATE, data).commit();
    }

    public static String getBANNER_STATIC() {
        return get().getString(BANNER_STATIC, "");
    }

    public static String getAPP_ID() {
        return get().getString(APP_ID, "");
    }

    public static void setAPP_ID(String data) {
        get().edit().putString(APP_ID, data).commit();
    }

    public static String getAD_STATUS() {
        return get().getString(AD_STATUS, "");
    }

    public static void setAD_STATUS(String data) {
        get().edit().putString(AD_STATUS, data).commit();
    }

    /**
     * Returned boxed, though the stored value is a primitive float.
     */
    public static Float getAPP_VERSION() {
        return get().getFloat(APP_VERSION, 0.00f);
    }

    /**
     * putFloat takes a primitive, so a null argument throws when it is unboxed.
     */
    public static void setAPP_VERSION(Float data) {
        get().edit().putFloat(APP_VERSION, data).commit();
    }

    /**
     * Day key in yyyyMMdd form, written by Utils.CurrentDateCheck. It stays empty until the first
     * check, so that first check always counts as a new day.
     */
    public static String getDATE() {
        return get().getString(DATE, "");
    }

    public static void setDATE(String data) {
        get().edit().putString(DATE, data).commit();
    }

    public static String getMAIN_RESPONSE() {
        return get().getString(MAIN_RESPONSE, "");
    }

    public static void setMAIN_RESPONSE(String data) {
        get().edit().putString(MAIN_RESPONSE, data).commit();
    }

    public static String getINTERSTITIAL() {
        return get().getString(INTERSTITIAL, "");
    }

    public static void setINTERSTITIAL(String data) {
        get().edit().putString(INTERSTITIAL, data).commit();
    }

    public static String getREWARDED_VIDEO() {
        return get().getString(REWARDED_VIDEO, "");
    }

    public static void setREWARDED_VIDEO(String data) {
        get().edit().putString(REWARDED_VIDEO, data).commit();
    }

    public static String getFORCE_UPDATE() {
        return get().getString(FORCE_UPDATE, "");
    }

    public static void setFORCE_UPDATE(String data) {
        get().edit().putString(FORCE_UPDATE, data).commit();
    }

    public static String getBanner() {
        return get().getString(BANNER, "");
    }

    public static void setBanner(String data) {
        get().edit().putString(BANNER, data).commit();
    }

    /**
     * Epoch milliseconds before which no interstitial is shown. The default 0 means no wait.
     */
    public static long getAD_DISPLAY_TIME() {
        return get().getLong(AD_DISPLAY_TIME, 0);
    }

    public static void setAD_DISPLAY_TIME(long data) {
        get().edit().putLong(AD_DISPLAY_TIME, data).commit();
    }

    /**
     * Epoch milliseconds. Utils.isAdEligible allows ads only once the current time is past this,
     * and it is reset to 0 each new day.
     */
    public static long getAD_SKIP_TIME() {
        return get().getLong(AD_SKIP_TIME, 0);
    }

    public static void setAD_SKIP_TIME(long data) {
        get().edit().putLong(AD_SKIP_TIME, data).commit();
    }

    /**
     * Milliseconds added to the opening time of an interstitial to get the next allowed display
     * time.
     */
    public static long getAD_INTERVAL() {
        return get().getLong(AD_INTERVAL, 0);
    }

    public static void setAD_INTERVAL(long data) {
        get().edit().putLong(AD_INTERVAL, data).commit();
    }

    /**
     * Interstitial openings for the current day. Interstitials stop showing once this reaches 40.
     */
    public static int getAD_OPEN_COUNT() {
        return get().getInt(AD_OPEN_COUNT, 0);
    }

    public static void setAD_OPEN_COUNT(int data) {
        get().edit().putInt(AD_OPEN_COUNT, data).commit();
    }

    /**
     * Ad clicks for the current day. Banners and interstitials both stop once this reaches 4.
     */
    public static int getAD_CLICK() {
        return get().getInt(AD_CLICK, 0);
    }

    public static void setAD_CLICK(int data) {
        get().edit().putInt(AD_CLICK, data).commit();
    }

    /**
     * Reset to 0 each new day together with the other daily counters.
     */
    public static int getVIDEO_WATCH_COUNT() {
        return get().getInt(VIDEO_WATCH_COUNT, 0);
    }

    public static void setVIDEO_WATCH_COUNT(int data) {
        get().edit().putInt(VIDEO_WATCH_COUNT, data).commit();
    }
}
