/*
 * Provides connectivity checks, simple dialogs and toasts, and the gating that decides when
 * interstitials and banners are shown. valueDataList listens to a Firebase node and copies ad unit
 * ids, ad status, interval and update settings into MyPreference, and the ad methods read those
 * values back. The limits rely on per-day counters: CurrentDateCheck resets them when the date
 * changes, and ad callbacks in ShowInterstitial and ShowBanner increment them. A single static
 * interstitial field is shared, and each request replaces it.
 */
package com.zalrelio.tastynasta.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zalrelio.tastynasta.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class Utils {
    /**
     * Shared by requestNewInterstitial and ShowInterstitial, and each call replaces it.
     * ShowInterstitial's callbacks read this field, not a local, so they see whichever instance
     * was assigned last.
     */
    public  static InterstitialAd mInterstitialAd;
    public static boolean Adflag;

    /**
     * Returns true when the mobile or Wi-Fi network is connected or connecting. A null activity or
     * a missing ConnectivityManager gives false. On false, with isShowInfoDialog set, an OK dialog
     * with the app name and the connectivity message is shown on that activity.
     */
    public static boolean isNetworkAvailable(Activity activityMain, boolean isShowInfoDialog) {

        boolean isConnected = false;
        boolean isMobileConnected = false;
        boolean isWifiConnected = false;
        if (activityMain != null) {
            ConnectivityManager connManager = (ConnectivityManager) activityMain.getSystemService(Context.CONNECTIVITY_SERVICE);


            if (connManager != null) {
                NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                boolean isMobileAvailable = false;
                boolean isWifiAvailable = false;
                if (mMobile != null) {
                    isMobileAvailable = mMobile.isAvailable();
                }
                if (mWifi != null) {

                    isWifiAvailable = mWifi.isAvailable();
                }
                // When neither network reports available, connection state is never queried. For
                // example, Wi-Fi unavailable with no mobile info gives false.
                if (!isWifiAvailable && !isMobileAvailable) {
                    isWifiConnected = false;
                    isMobileConnected = false;
                } else {

                    if (mMobile != null) {
                        isMobileConnected = mMobile.isConnectedOrConnecting();
                    }

                    if (mWifi != null) {
                        isWifiConnected = mWifi.isConnectedOrConnecting();
                    }
                }


                if ((isMobileConnected == false) && (isWifiConnected == false)) {

                    isConnected = false;
                } else {
                    isConnected = true;
                }
            }
            if (!isConnected && isShowInfoDialog) {
                if (activityMain instanceof Activity) {
                    OkAlertDialog(activityMain, activityMain.getString(R.string.app_name), activityMain.getString(R.string.check_Internet));
                }
            }
        }

        return isConnected;
    }

    /**
     * The dialog cannot be cancelled. Its OK button only dismisses it.
     */
    public static void OkAlertDialog(Activity a, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        builder.setMessage(msg)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton("OK",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.create().show();
    }

    /**
     * Returns the versionName from the package manager, or "" if the lookup throws.
     */
    public static String getCurrentAppVersion() {

        String strVersion = "";
        try {
            PackageInfo pInfo = MyApplication.getAppContext().getPackageManager().getPackageInfo(MyApplication.getAppContext().getPackageName(), 0);

            strVersion = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strVersion;
    }

    /**
     * Builds a new interstitial with the unit id saved in preferences and starts loading it. No
     * listener is attached here, so nothing shows it automatically.
     */
    public static void requestNewInterstitial(Context context) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(MyPreference.getINTERSTITIAL());
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Creates a fresh interstitial, starts loading it and attaches a listener that shows it as
     * soon as it loads, within the daily limits.
     */
    public static void ShowInterstitial(Context context){
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(MyPreference.getINTERSTITIAL());
        if(!mInterstitialAd.isLoaded()){
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Resets the daily counters first if the date changed, so yesterday's counts do
                // not block today's first ad.
                CurrentDateCheck();
                // For example, if an ad opened at time T with an interval of 60000 ms, the next
                // one can appear only after T + 60000.
                if(Utils.mInterstitialAd.isLoaded() && System.currentTimeMillis() > MyPreference.getAD_DISPLAY_TIME()){
                        // Shows only while today has fewer than 40 openings and fewer than 4
                        // clicks, the skip time has passed, and the remote ad status is the string
                        // "1".
                        if (MyPreference.getAD_OPEN_COUNT() < 40 && MyPreference.getAD_CLICK() < 4 && Utils.isAdEligible() && MyPreference.getAD_STATUS().equals("1")) {
                            Utils.mInterstitialAd.show();
                        }

                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

            @Override
            public void onAdOpened() {
                CurrentDateCheck();
                // Sets the next allowed display time and counts the opening. The interval comes
                // from remote data and reads as 0 if never synced, which allows an immediate next
                // ad.
                MyPreference.setAD_DISPLAY_TIME(System.currentTimeMillis()+MyPreference.getAD_INTERVAL());
                MyPreference.setAD_OPEN_COUNT(MyPreference.getAD_OPEN_COUNT()+1);
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app from an ad counts as a click toward the daily limit of 4.
                MyPreference.setAD_CLICK(MyPreference.getAD_CLICK()+1);
            }

            @Override
            public void onAdClosed() {

            }


        });
    }

    /**
     * Uses the application context, so it can be called without an activity. Any exception is
     * printed instead of thrown.
     */
    public static void ShowToast(String text) {

        try {
            Toast.makeText(MyApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ShowBanner(LinearLayout ad_layout, Context context){
        try {
            // Clears earlier views so repeated calls leave at most one banner in the layout.
            ad_layout.removeAllViews();
            AdRequest request = new AdRequest.Builder().build();
            AdView ad_main = new AdView(context);
            ad_main.setAdUnitId(MyPreference.getBanner());
            ad_main.setAdSize(AdSize.BANNER);
            Log.e("BANNER--ID",MyPreference.getBanner());
            if (ad_main.getAdSize() != null || ad_main.getAdUnitId() != null)
                ad_main.loadAd(request);

            // Loading starts regardless. The banner is attached and the layout made visible only
            // when ads are eligible, today's clicks are below 4 and the ad status is "1".
            // Otherwise the layout keeps its current visibility.
            if (isAdEligible() && MyPreference.getAD_CLICK() < 4 && MyPreference.getAD_STATUS().equals("1") ) {
                ad_layout.setVisibility(View.VISIBLE);
                ad_layout.addView(ad_main);

                ad_main.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        // Opening a banner counts as a click, so four clicks in a day on banners
                        // or interstitials stop both ad types.
                        MyPreference.setAD_CLICK(MyPreference.getAD_CLICK()+1);
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }


                });
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    /**
     * True once the current time passes the stored skip time, so with the default 0 it is true.
     * Returns false if anything throws.
     */
    public static boolean isAdEligible() {
        try {
           Log.e("ADTIME",System.currentTimeMillis()+"--"+MyPreference.getAD_SKIP_TIME());
            return System.currentTimeMillis() > MyPreference.getAD_SKIP_TIME();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Registers a persistent listener on the "tastyrecipes" node. onDataChange runs with the
     * current value and again on each remote change, and rewrites the preferences every time.
     */
    public static void valueDataList(){

        try{
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
            DatabaseReference childRef = databaseReference.child("tastyrecipes");
            childRef.addValueEventListener(new ValueEventListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    System.out.println(dataSnapshot.getValue());
                    try{
                        // Every listed child must exist remotely; a missing one makes getValue() null,
                        // and toString() then throws before any value is stored, caught below.
                        String time_limit =dataSnapshot.child("AD_INTERVAL").getValue().toString();
                        String newVersion =dataSnapshot.child("APP_VERSION").getValue().toString();
                        String force_update =dataSnapshot.child("FORCE_UPDATE").getValue().toString();
                        String ad_status =dataSnapshot.child("AD_STATUS").getValue().toString();
                        String admob_app_id =dataSnapshot.child("APP_ID").getValue().toString();
                        String interstitial_ad_id =dataSnapshot.child("INTERSTITIAL").getValue().toString();
                        String reward_ad_id =dataSnapshot.child("REWARDED_VIDEO").getValue().toString();
                        String banner_ad_id =dataSnapshot.child("BANNER").getValue().toString();
                        String update_package =dataSnapshot.child("FORCE_UPDATE_PACKAGE").getValue().toString();
                        MyPreference.setAPP_ID(admob_app_id);
                        Log.e("APPID++",admob_app_id);
                        MyPreference.setINTERSTITIAL(interstitial_ad_id);
                        MyPreference.setREWARDED_VIDEO(reward_ad_id);
                        MyPreference.setBanner(banner_ad_id);
                        // The static banner, static interstitial and advanced native values are
                        // cleared to "" on every sync.
                        MyPreference.setBANNER_STATIC("");
                        MyPreference.setINTERSTITIAL_STATIC("");
                        MyPreference.setAD_STATUS(ad_status);
                        MyPreference.setFORCE_UPDATE(force_update);
                        // These parses throw NumberFormatException on non-numeric text. By then
                        // several ids are already saved, so a bad version or interval leaves the
                        // earlier values updated and the later ones unchanged.
                        MyPreference.setAPP_VERSION(Float.valueOf(newVersion));
                        MyPreference.setAD_INTERVAL(Long.valueOf(time_limit));
                        MyPreference.setADVANCE_NATIVE("");
                        MyPreference.setFORCE_UPDATE_PACKAGE(update_package);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(@NotNull DatabaseError error) {
                    // A cancelled listener only logs, and the preferences saved earlier stay in
                    // use.
                    Log.e("Error", "fire:-" + error.getMessage());
                }
            });
        }
        catch (NullPointerException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a yyyyMMdd key from the device's local date. When it differs from the stored key, it
     * stores the new key and zeroes the openings, skip time, clicks and video count. The first
     * call after install always resets, because the stored key starts empty.
     */
    public static void CurrentDateCheck(){
        try{
            String currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
            if(!currentDate.equals(MyPreference.getDATE())){
                MyPreference.setDATE(currentDate);
                MyPreference.setAD_OPEN_COUNT(0);
                MyPreference.setAD_SKIP_TIME(0);
                MyPreference.setAD_CLICK(0);
                MyPreference.setVIDEO_WATCH_COUNT(0);
            }
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Shows a non-cancellable dialog built from the force_update_dialog layout. Its OK button
     * dismisses it and opens the store page for the package id saved under FORCE_UPDATE_PACKAGE.
     */
    public static void ShowForceUpdateDialog(Context context){
        try{
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.force_update_dialog);
            dialog.setCancelable(false);
            Button btnOK = dialog.findViewById(R.id.btnOK);
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + MyPreference.getFORCE_UPDATE_PACKAGE());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(goToMarket);
                }
            });
            dialog.show();
        }
        catch (NullPointerException e){
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
