package com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * When to offer the rate dialog, kept in SharedPreferences: the first call's time, the number of
 * calls, the opt-out and whether the app was rated.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rate_me";
    private static final String FIRST_CALL = "first_call";
    private static final String CALLS = "calls";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts this call. True unless opted out, once days days have passed since the first call or
     * from the times-th call on.
     */
    public static boolean shouldShowRateDialog(Context context, int days, int times) {
        SharedPreferences prefs = prefs(context);
        long now = System.currentTimeMillis();
        long firstCall = prefs.getLong(FIRST_CALL, now);
        int calls = prefs.getInt(CALLS, 0) + 1;
        prefs.edit().putLong(FIRST_CALL, firstCall).putInt(CALLS, calls).apply();
        return !prefs.getBoolean(OPT_OUT, false) && (now - firstCall >= days * DAY || calls >= times);
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }

    static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }
}
