/*
 * Static helpers that show the rate-me dialog. RateUs shows it only when
 * RateMeDialogTimer.shouldShowRateDialog with arguments 3 and 6 passes and wasRated is false,
 * while showRateMe skips both checks. Both paths build the dialog with the app name, the app
 * colors, email feedback, a share button and a rating listener. For the listed dismiss, refusal
 * and share actions, that listener sets SaveActivity.rate_type to -1 and calls setOptOut with
 * false. The context must be an Activity, since the dialog is shown through its fragment manager.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.ralriria.selfie.camera.photo.editor_sticker.R;
import com.ralriria.selfie.camera.photo.editor_sticker.activity.SaveActivity;
import com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme.DefaultOnRatingListener;
import com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme.OnRatingListener;
import com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme.RateMeDialog;
import com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;

public class CalledClass {


    public static void RateUs(Context context) {

        // The timer test runs first; either check failing returns without showing anything.
        if (!RateMeDialogTimer.shouldShowRateDialog(context, 3, 6)) {
            return;
        }

        if (RateMeDialogTimer.wasRated(context)) {
            return;
        }

        showCustomRateMeDialog(context);

    }

    public static void showRateMe(Context context) {
        showCustomRateMeDialog(context);
    }

    private static void showCustomRateMeDialog(final Context mContext) {

        RateMeDialog dialog = new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@app.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float ratingValue) {

                        Log.d("Rate", action.name());

                        // Matches on the enum constant's name string. Any action not in this list
                        // leaves rate_type and the opt-out setting unchanged.
                        if (Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP", "DISMISSED_WITH_BACK_OR_CLICK", "DISMISSED_WITH_CROSS", "SHARED_APP").contains(action.name())) {
                            SaveActivity.rate_type = -1;
                            // The application context is passed, so the call does not hold on to
                            // the activity.
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }

                    }

                    // The listener type is Parcelable; these methods write nothing, so the
                    // listener carries no state when parcelled.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build();
        // The cast throws ClassCastException when the context is not an Activity; the dialog goes
        // through the framework fragment manager under the tag "custom-dialog".
        dialog.show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }


}
