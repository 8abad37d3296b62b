/*
 * Wraps one AdMob interstitial that starts loading in the constructor and is shown in front of a
 * navigation step. Each showInterstitial variant bumps a static click counter. When the ad is
 * loaded it is shown with a listener that, on close, loads a new ad and then runs the deferred
 * step: finishing the activity, or starting an activity from a class or an intent. When no ad is
 * shown, the step runs at once. Only the Context variant also waits for the counter to reach
 * MaxIntertitial. Each show call replaces the previous ad listener.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private Context mContext;

    /**
     * Static, so the count is shared by every Ads instance; it starts at 1 and goes back to 1
     * after an ad is shown through a counting path.
     */
    private static int countClickIntertitial = 1;
    /**
     * The counter is incremented before the check, so from 1 the Context variant reaches 2, 3,
     * then 4 >= 4 and shows an ad on every third call while one is loaded.
     */
    private int MaxIntertitial = 4;

    private InterstitialAd mInterstitialAd;

    public Ads(@NonNull Context context) {

        mContext = context;
        // The ad unit id is decoded from Base64 at run time and set before the first load.
        byte[] decoded = Base64.decode("Y2EtYXBwLXB1Yi03Nzk3MjA3MDE0NjU3MjczLzE4NTc5NTg0NTE=", Base64.DEFAULT);

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(new String(decoded));
        // isLoaded stays false until this request completes, so early calls take the no-ad path.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Without a shown ad the activity is finished immediately and the counter is not reset, so it
     * keeps growing until a loaded ad appears.
     */
    public void showInterstitial(Context c) {
        countClickIntertitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()
                && countClickIntertitial >= MaxIntertitial) {
            newInterstitial(c);
            countClickIntertitial = 1;
        } else {
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        }
    }

    /**
     * Shows whenever an ad is loaded and has no follow-up step; the counter is increased but never
     * reset here.
     */
    public void showInterstitial() {
        countClickIntertitial++;

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // A fresh load is requested on close so the next show call has an ad to use.
                    mInterstitialAd.loadAd(new AdRequest.Builder()
                            .build());
                }
            });
            mInterstitialAd.show();
        }

    }

    /**
     * No threshold check: a loaded ad is always shown and the activity starts only after the ad is
     * closed.
     */
    public void showInterstitial(final Class<?> c) {
        countClickIntertitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            newInterstitial(c);
            countClickIntertitial = 1;
        } else
            mContext.startActivity(new Intent(mContext, c));
    }

    public void showInterstitial(final Intent c) {
        countClickIntertitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            newInterstitial(c);
            countClickIntertitial = 1;
        } else
            mContext.startActivity(c);
    }

    /**
     * Shows a loaded ad and does nothing otherwise; the counter is left untouched.
     */
    public void selfInterstitial(Intent c) {

        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            selfInvokerInter();
        }

    }

    private void selfInvokerInter() {

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();
    }

    /**
     * Finishing is deferred to onAdClosed so the activity stays open while the ad is on screen.
     */
    private void newInterstitial(final Context c) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
        mInterstitialAd.show();

    }

    private void newInterstitial(final Class<?> c) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, c));
            }
        });
        mInterstitialAd.show();

    }

    private void newInterstitial(final Intent i) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(i);
            }
        });
        mInterstitialAd.show();

    }
}
