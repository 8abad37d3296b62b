package com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told how a RateMeDialog ended. Parcelable, as it travels in the dialog's arguments.
 */
public interface OnRatingListener extends Parcelable {
    enum RatingAction {
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }

    void onRating(RatingAction action, float rating);
}
