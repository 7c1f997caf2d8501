// Stand-in for the AppRater star dialog library: counts launches and asks for a star rating now and then.
package com.kila.apprater_dialog.lars;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RatingBar;

/**
 * Rate-the-app prompt. Launches are counted in its own preferences file; at every
 * promptEvery-th launch, until the user submits a rating, a star dialog shows. Enough stars
 * open the store page, fewer open an e-mail to the support address.
 */
public class AppRater {

    private static final String TAG = "AppRater";
    private static final String PREFS_NAME = "apprater";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_ANSWERED = "answered";
    /** showDefault(): the prompt comes at launch 5, then 10, 15... while unanswered. */
    private static final int DEFAULT_PROMPT_EVERY = 5;

    public static class StarBuilder {

        private final Activity activity;
        private final String packageName;
        /** 0 until showDefault(): no prompt is configured. */
        private int promptEvery;
        private int minimumStars;
        private String email;

        public StarBuilder(Activity activity, String packageName) {
            this.activity = activity;
            this.packageName = packageName;
        }

        public StarBuilder showDefault() {
            promptEvery = DEFAULT_PROMPT_EVERY;
            return this;
        }

        /** Ratings with at least this many stars go to the store page. */
        public StarBuilder minimumNumberOfStars(int stars) {
            minimumStars = stars;
            return this;
        }

        /** The support address that gets the feedback of lower ratings. */
        public StarBuilder email(String email) {
            this.email = email;
            return this;
        }

        /** Call at each start: counts the launch and shows the dialog when it is due. */
        public void appLaunched() {
            SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (prefs.getBoolean(KEY_ANSWERED, false)) return;
            int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
            prefs.edit().putInt(KEY_LAUNCHES, launches).apply();
            if (promptEvery > 0 && launches % promptEvery == 0) {
                showDialog(prefs);
            }
        }

        private void showDialog(final SharedPreferences prefs) {
            final RatingBar ratingBar = new RatingBar(activity);
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(1f);
            // Wrapped so the bar keeps its own width and shows exactly five stars.
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(ratingBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            new AlertDialog.Builder(activity)
                    .setTitle("Rate this app")
                    .setMessage("If you enjoy using this app, please take a moment to rate it.")
                    .setView(frame)
                    .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.edit().putBoolean(KEY_ANSWERED, true).apply();
                            onRated(Math.round(ratingBar.getRating()));
                        }
                    })
                    // "Later" only closes the dialog; the launch count goes on.
                    .setNegativeButton("Later", null)
                    .show();
        }

        private void onRated(int stars) {
            Intent intent;
            if (stars >= minimumStars) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            } else {
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback on " + packageName);
            }
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "No app to handle " + intent.getData(), e);
            }
        }
    }
}
