// Stand-in for Play services' GooglePlayServicesUtil. The stand-ins themselves are the services, so they are
// always available: a(Context) = isGooglePlayServicesAvailable answers 0 (SUCCESS). The error dialog offers
// the services' store page.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class GooglePlayServicesUtil {

    /** isGooglePlayServicesAvailable */
    public static int a(Context context) {
        return 0;
    }

    public static Dialog getErrorDialog(int errorCode, final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .setPositiveButton("Get Google Play services", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.google.android.gms")), requestCode);
                    }
                })
                .create();
    }
}
