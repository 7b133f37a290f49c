// Stand-in for App Invites' AppInviteInvitation: IntentBuilder makes an Intent of this stand-in's own action
// (a = setMessage / setCustomImage, b = setCallToActionText, a() = build); getInvitationIds reads the ids
// that a finished invite activity returns in its result Intent.
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class AppInviteInvitation {

    public static final String ACTION_APP_INVITE = "com.google.android.gms.appinvite.ACTION_APP_INVITE";
    public static final String EXTRA_TITLE = "com.google.android.gms.appinvite.TITLE";
    public static final String EXTRA_MESSAGE = "com.google.android.gms.appinvite.MESSAGE";
    public static final String EXTRA_CUSTOM_IMAGE = "com.google.android.gms.appinvite.CUSTOM_IMAGE";
    public static final String EXTRA_CALL_TO_ACTION = "com.google.android.gms.appinvite.CALL_TO_ACTION";
    public static final String EXTRA_INVITATION_IDS = "com.google.android.gms.appinvite.INVITATION_IDS";

    public static String[] getInvitationIds(int resultCode, Intent result) {
        String[] ids = null;
        if (resultCode == Activity.RESULT_OK && result != null) {
            ids = result.getStringArrayExtra(EXTRA_INVITATION_IDS);
        }
        return ids != null ? ids : new String[0];
    }

    public static final class IntentBuilder {
        private final Intent intent = new Intent(ACTION_APP_INVITE);

        public IntentBuilder(CharSequence title) {
            intent.putExtra(EXTRA_TITLE, title);
        }

        /** setMessage */
        public IntentBuilder a(CharSequence message) {
            // No length check here, unlike App Invites, whose setMessage throws
            // IllegalArgumentException for a message longer than 100 characters.
            intent.putExtra(EXTRA_MESSAGE, message);
            return this;
        }

        /** setCustomImage */
        public IntentBuilder a(Uri image) {
            intent.putExtra(EXTRA_CUSTOM_IMAGE, image);
            return this;
        }

        /** setCallToActionText */
        public IntentBuilder b(CharSequence text) {
            intent.putExtra(EXTRA_CALL_TO_ACTION, text);
            return this;
        }

        /** build */
        public Intent a() {
            return intent;
        }
    }
}
