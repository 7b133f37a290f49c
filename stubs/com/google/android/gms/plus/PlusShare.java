// Stand-in for Google+'s PlusShare: its Builder makes a plain ACTION_SEND text intent carrying the post text,
// the content URL, the deep link and the call-to-action. Shortened names: a(Uri) = setContentUrl,
// a(String) = setText, a() = getIntent.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class PlusShare {

    public static final String EXTRA_CONTENT_URL = "com.google.android.apps.plus.CONTENT_URL";
    public static final String EXTRA_CONTENT_DEEP_LINK_ID = "com.google.android.apps.plus.CONTENT_DEEP_LINK_ID";
    public static final String EXTRA_CALL_TO_ACTION = "com.google.android.apps.plus.CALL_TO_ACTION";

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");

        public Builder(Activity activity) {
        }

        public Builder addCallToAction(String label, Uri url, String deepLinkId) {
            intent.putExtra(EXTRA_CALL_TO_ACTION, label + " " + url + " " + deepLinkId);
            return this;
        }

        /** setContentUrl */
        public Builder a(Uri url) {
            intent.putExtra(EXTRA_CONTENT_URL, url);
            return this;
        }

        public Builder setContentDeepLinkId(String deepLinkId, String title, String description, Uri thumbnail) {
            intent.putExtra(EXTRA_CONTENT_DEEP_LINK_ID, deepLinkId);
            return this;
        }

        /** setText */
        public Builder a(String text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        /** getIntent */
        public Intent a() {
            return intent;
        }
    }
}
