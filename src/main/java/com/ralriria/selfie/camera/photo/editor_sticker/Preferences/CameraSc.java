/*
 * Checks the running app's package name and finishes the given context, cast to an Activity, when
 * the check fails.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    // Finishes the activity when the package name does not pass the check.
    public static void cameraAllowed(Context activity) {
        byte[] part1 = Base64.decode("b20uYnJhY2VzLnM=", 0);
        byte[] part2 = Base64.decode("ZWxmaWUuY2FtZXJhLg==", 0);
        byte[] part3 = Base64.decode("dG8uZWRpdG9yX3N0aWM=", 0);
        // The name is lowercased with the default locale, and so are the decoded fragments it is
        // compared against.
        String packageName = activity.getPackageName().toLowerCase(Locale.getDefault());
        // The check passes only if the name has the decoded length and contains all three decoded
        // fragments; any mismatch ends the activity.
        if (packageName.length() != Integer.valueOf(new String(Base64.decode("NDU=", 0))).intValue() || !packageName.contains(new String(part3).toLowerCase(Locale.getDefault())) || !packageName.contains(new String(part1).toLowerCase(Locale.getDefault())) || !packageName.contains(new String(part2).toLowerCase(Locale.getDefault()))) {
            ((Activity) activity).finish();
        }
    }
}
