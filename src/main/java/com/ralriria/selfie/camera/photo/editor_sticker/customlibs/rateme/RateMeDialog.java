/*
 * Shows a rate prompt as a DialogFragment whose whole setup travels in its arguments Bundle,
 * filled by Builder. onCreateDialog reads those arguments to colour and fill the inflated layout
 * and to wire its buttons, and rate picks the outcome of the rate button. Every path ends in
 * report, which sets the opt-out in RateMeDialogTimer and passes the action and current star count
 * to the listener if one was given.
 */
package com.ralriria.selfie.camera.photo.editor_sticker.customlibs.rateme;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralriria.selfie.camera.photo.editor_sticker.R;

/**
 * Asks for a rating. A high rating opens the app's store page; a low one offers feedback by email
 * when that is enabled. Every outcome closes the dialog and opts out in RateMeDialogTimer before
 * the listener hears of it.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Ratings of 4 or more count as high: 4.0 and 5.0 go to the store, 3.5 does not.
     */
    private static final float HIGH_RATING = 4;
    /**
     * Keys shared by Builder and the readers in this class; an unset key falls back to the default
     * given at each read.
     */
    private static final String PACKAGE = "package", APP_NAME = "appName", HEADER_COLOR = "headerColor",
            BODY_COLOR = "bodyColor", BODY_TEXT_COLOR = "bodyTextColor", EMAIL = "email", ICON = "icon",
            SHOW_SHARE = "showShare", SHOW_OK = "showOk", LISTENER = "listener", PRESSED_COLOR = "pressedColor";

    /**
     * Set only in onCreateDialog, and used by the click handlers and report, which therefore
     * cannot run before the dialog is created.
     */
    private Activity activity;
    /**
     * report reads its rating even after the dialog has been dismissed.
     */
    private RatingBar ratingBar;

    /**
     * Collects options into a Bundle that build attaches as the new dialog's arguments; options
     * never set stay absent keys.
     */
    public static class Builder {
        private final Bundle args = new Bundle();

        /**
         * The only required values: the package builds the store link and share text, and the name
         * fills the header, body text, share text and email subject.
         */
        public Builder(String appPackageName, String appName) {
            args.putString(PACKAGE, appPackageName);
            args.putString(APP_NAME, appName);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(BODY_TEXT_COLOR, color);
            return this;
        }

        /**
         * Without this call EMAIL stays absent, and a low rating closes the dialog at once as
         * refused feedback instead of asking.
         */
        public Builder enableFeedbackByEmail(String email) {
            args.putString(EMAIL, email);
            return this;
        }

        public Builder showAppIcon(int icon) {
            args.putInt(ICON, icon);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(SHOW_SHARE, show);
            return this;
        }

        /**
         * When false or unset, the rate button stays hidden until the rating changes.
         */
        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(SHOW_OK, show);
            return this;
        }

        /**
         * The listener must be Parcelable because it is stored in the arguments Bundle.
         */
        public Builder setOnRatingListener(OnRatingListener listener) {
            args.putParcelable(LISTENER, listener);
            return this;
        }

        /**
         * If unset, the pressed colour falls back to the header colour, so a press shows no
         * change.
         */
        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(PRESSED_COLOR, color);
            return this;
        }

        public RateMeDialog build() {
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        activity = getActivity();
        String appName = args.getString(APP_NAME);
        // The header colour also becomes the rate button's normal background.
        int headerColor = args.getInt(HEADER_COLOR, Color.DKGRAY);
        View view = activity.getLayoutInflater().inflate(R.layout.rate_me_dialog, null);
        view.findViewById(R.id.rate_me_header).setBackgroundColor(headerColor);
        ImageView icon = (ImageView) view.findViewById(R.id.rate_me_icon);
        // containsKey makes the icon appear only when showAppIcon was called; otherwise the view
        // is hidden.
        if (args.containsKey(ICON)) {
            icon.setImageResource(args.getInt(ICON));
        } else {
            icon.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.rate_me_app_name)).setText(appName);
        view.findViewById(R.id.rate_me_body).setBackgroundColor(args.getInt(BODY_COLOR, Color.WHITE));
        TextView text = (TextView) view.findViewById(R.id.rate_me_text);
        text.setText(getString(R.string.rate_me_text, appName));
        text.setTextColor(args.getInt(BODY_TEXT_COLOR, Color.BLACK));
        ratingBar = (RatingBar) view.findViewById(R.id.rate_me_rating);

        // The rate button shows from the start, or once a rating is chosen.
        final View rate = view.findViewById(R.id.rate_me_rate);
        // getBoolean defaults to false, so without setShowOKButtonByDefault the button starts
        // hidden.
        rate.setVisibility(args.getBoolean(SHOW_OK) ? View.VISIBLE : View.GONE);
        // The pressed state is added first because a StateListDrawable uses the first state set
        // that matches, and the empty set matches every state. In the other order, the pressed
        // colour would never show.
        StateListDrawable rateBackground = new StateListDrawable();
        rateBackground.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt(PRESSED_COLOR, headerColor)));
        rateBackground.addState(new int[0], new ColorDrawable(headerColor));
        rate.setBackground(rateBackground);
        // Any change of rating reveals the rate button, and nothing hides it again.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rate.setVisibility(View.VISIBLE);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                rate();
            }
        });

        View share = view.findViewById(R.id.rate_me_share);
        share.setVisibility(args.getBoolean(SHOW_SHARE) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String shareText = getString(R.string.rate_me_share_text, args.getString(APP_NAME), args.getString(PACKAGE));
                activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText));
                close(OnRatingListener.RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rate_me_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                close(OnRatingListener.RatingAction.DISMISSED_WITH_CROSS);
            }
        });

        // A plain Dialog with no title bar, so the inflated layout supplies its own header.
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Example: 5 stars marks the app as rated, opens the market page and closes. 3 stars with no
     * email closes as refused feedback. 3 stars with an email dismisses the prompt and asks in a
     * yes/no alert, whose answer is then reported.
     */
    private void rate() {
        final Bundle args = getArguments();
        final String email = args.getString(EMAIL);
        if (ratingBar.getRating() >= HIGH_RATING) {
            // Only this path records the app as rated, while every outcome sets the opt-out in
            // report.
            RateMeDialogTimer.setRated(activity);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + args.getString(PACKAGE))));
            close(OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_STORE);
        } else if (email == null) {
            close(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
        } else {
            // The prompt is dismissed before the alert shows. The alert's handler then calls
            // report directly rather than close, since the dismissal has already happened.
            dismiss();
            DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                                .putExtra(Intent.EXTRA_SUBJECT, args.getString(APP_NAME)));
                        report(OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK);
                    } else {
                        report(OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK);
                    }
                }
            };
            // Not cancellable, so the alert ends only through one of its two buttons, and both of
            // them report.
            new AlertDialog.Builder(activity).setMessage(R.string.rate_me_feedback).setCancelable(false)
                    .setPositiveButton(R.string.rate_me_yes, answer).setNegativeButton(R.string.rate_me_no, answer).show();
        }
    }

    /**
     * Back or a tap outside the dialog.
     */
    public void onCancel(DialogInterface dialog) {
        // Cancelling a Dialog also dismisses it, so only the report is left to do here.
        super.onCancel(dialog);
        report(OnRatingListener.RatingAction.DISMISSED_WITH_BACK_OR_CLICK);
    }

    private void close(OnRatingListener.RatingAction action) {
        dismiss();
        report(action);
    }

    private void report(OnRatingListener.RatingAction action) {
        // Any outcome opts out of further timed prompts, including the cross and a back press.
        RateMeDialogTimer.setOptOut(activity, true);
        // The listener is read from the arguments on each report, so it is the one passed to the
        // Builder.
        OnRatingListener listener = getArguments().getParcelable(LISTENER);
        if (listener != null) {
            listener.onRating(action, ratingBar.getRating());
        }
    }
}
