/*
 * Tests the rate prompt from MainActivity, finding it in the fragment manager by the tag
 * custom-dialog. The first test follows RateUs: five calls show nothing, the sixth shows, and
 * after a 5-star rating the market link opens and nothing shows again. The second test moves the
 * clock three days ahead for RateMeDialogTimer, and the third walks each outcome through to
 * SaveActivity.rate_type.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralriria.selfie.camera.photo.editor_sticker.R;
import com.ralriria.selfie.camera.photo.editor_sticker.activity.MainActivity;
import com.ralriria.selfie.camera.photo.editor_sticker.activity.SaveActivity;
import com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme.RateMeDialog;
import com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme.RateMeDialogTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CalledClassTest {
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    /**
     * The looper is idled first because fragment transactions commit later, and null is returned
     * once the fragment is gone.
     */
    private Dialog shown() {
        shadowOf(Looper.getMainLooper()).idle();
        RateMeDialog dialog = (RateMeDialog) activity.getFragmentManager().findFragmentByTag("custom-dialog");
        return dialog == null ? null : dialog.getDialog();
    }

    /**
     * Shows the prompt, sets the stars and taps rate; with 1 or 2 stars this leads to the feedback
     * alert.
     */
    private Dialog rate(float stars) {
        CalledClass.showRateMe(activity);
        Dialog dialog = shown();
        ((RatingBar) dialog.findViewById(R.id.rate_me_rating)).setRating(stars);
        dialog.findViewById(R.id.rate_me_rate).performClick();
        return dialog;
    }

    @Test
    public void rateUsShowsOnTheSixthCallAgainAfterTheCrossAndNeverAfterAHighRating() {
        CalledClass.showRateMe(activity);
        assertEquals(activity.getString(R.string.app_name), ((TextView) shown().findViewById(R.id.rate_me_app_name)).getText().toString());
        shown().findViewById(R.id.rate_me_close).performClick();
        assertNull(shown());
        assertEquals(-1, SaveActivity.rate_type);

        // Five calls show nothing; the sixth call, below, shows the prompt.
        for (int call = 1; call <= 5; call++) {
            CalledClass.RateUs(activity);
            assertNull(shown());
        }
        CalledClass.RateUs(activity);
        shown().findViewById(R.id.rate_me_close).performClick();
        // After the cross, the next call shows the prompt again, and only a high rating stops
        // later calls.
        CalledClass.RateUs(activity);
        assertNotNull(shown());
        ((RatingBar) shown().findViewById(R.id.rate_me_rating)).setRating(5);
        shown().findViewById(R.id.rate_me_rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(RateMeDialogTimer.wasRated(activity));
        CalledClass.RateUs(activity);
        assertNull(shown());
    }

    @Test
    @Config(instrumentedPackages = "com.ralriria.selfie.camera.photo.editor_sticker.customlibs")
    public void theTimerAllowsOnceTheDaysHavePassedUnlessOptedOut() {
        // The first call stores now as the first-call time with a count of 1, so zero days and
        // fewer than 6 calls give false. Three days later, now minus the first call equals 3 times
        // DAY, which meets the days condition.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 3, 6));
        ShadowSystemClock.advanceBy(Duration.ofDays(3));
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(activity, 3, 6));
        // The opt-out overrides both the days and the calls conditions.
        RateMeDialogTimer.setOptOut(activity, true);
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(activity, 3, 6));
    }

    @Test
    public void eachOutcomeClosesTheDialogAndReachesTheListener() {
        rate(2);
        // Two stars is below 4, so the email question appears; No reports refused feedback and
        // sets rate_type to -1.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(shown());
        assertEquals(-1, SaveActivity.rate_type);

        SaveActivity.rate_type = 0;
        rate(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(shown());
        assertEquals("mailto:feedback@app.example", shadowOf(activity).getNextStartedActivity().getDataString());
        // Yes starts the mail intent and leaves rate_type at 0, unlike the other outcomes.
        assertEquals(0, SaveActivity.rate_type);

        CalledClass.showRateMe(activity);
        shown().findViewById(R.id.rate_me_share).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(-1, SaveActivity.rate_type);

        SaveActivity.rate_type = 0;
        CalledClass.showRateMe(activity);
        // Back cancels the dialog, which reaches onCancel and reports
        // DISMISSED_WITH_BACK_OR_CLICK.
        shown().onBackPressed();
        assertNull(shown());
        assertEquals(-1, SaveActivity.rate_type);
    }
}
