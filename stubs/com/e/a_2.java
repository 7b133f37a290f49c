// Stand-in for the rate-prompt library (RateThisApp-like, shortened name a_2; a_3 is its config). It counts
// launches and days since the first launch in SharedPreferences and asks for a rating, in an AlertDialog,
// once either threshold is reached. "Rate now" opens the store page (market://details?id=<package>);
// "No, thanks" and a(context, true) opt out for good; "Later" starts the counting again.
// Shortened names: a(a_3) = init, a(Context) = onStart, b = showRateDialogIfNeeded, c = showRateDialog,
// a(Context, boolean) = setOptOut, d = shouldShowRateDialog (due, no dialog), e = the dialog's "Later".
package com.e;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.TimeUnit;

public final class a_2 {

    private static final String PREFS = "rate_prompt";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    /** Config: ask once installDays have passed since the first launch or after launchTimes launches. */
    public static class a_3 {
        final int installDays;
        final int launchTimes;

        public a_3(int installDays, int launchTimes) {
            this.installDays = installDays;
            this.launchTimes = launchTimes;
        }
    }

    private static a_3 config = new a_3(7, 10);

    /** init */
    public static void a(a_3 newConfig) {
        config = newConfig;
    }

    /** onStart: counts a launch; the first one records the install date. */
    public static void a(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(KEY_INSTALL_DATE)) {
            editor.putLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.apply();
    }

    /** showRateDialogIfNeeded: true if the dialog was shown. */
    public static boolean b(Context context) {
        if (!d(context)) {
            return false;
        }
        c(context);
        return true;
    }

    /** showRateDialog */
    public static void c(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy playing, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        a(context, true);
                        openStorePage(context);
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        e(context);
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        a(context, true);
                    }
                })
                .show();
    }

    /** setOptOut */
    public static void a(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, optOut).apply();
    }

    /** "Later": the counting starts again from this launch. */
    public static void e(Context context) {
        prefs(context).edit().remove(KEY_INSTALL_DATE).remove(KEY_LAUNCH_TIMES).apply();
        a(context);
    }

    /** shouldShowRateDialog: launches or days past the thresholds, and no opt-out. */
    public static boolean d(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getBoolean(KEY_OPT_OUT, false)) {
            return false;
        }
        if (prefs.getInt(KEY_LAUNCH_TIMES, 0) >= config.launchTimes) {
            return true;
        }
        long installDate = prefs.getLong(KEY_INSTALL_DATE, System.currentTimeMillis());
        return System.currentTimeMillis() - installDate >= TimeUnit.DAYS.toMillis(config.installDays);
    }

    private static void openStorePage(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
