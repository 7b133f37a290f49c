// Stand-in for the Facebook SDK's ShareLinkContent (shortened name g): a text and a link. Its builder a_2:
// f = setQuote, a(Uri) = setContentUrl, a() = build.
package com.facebook.share.b;

import android.net.Uri;

public final class g {

    public final String text;
    public final Uri url;

    private g(String text, Uri url) {
        this.text = text;
        this.url = url;
    }

    public static class a_2 {
        private String text;
        private Uri url;

        /** setQuote */
        public a_2 f(String text) {
            this.text = text;
            return this;
        }

        /** setContentUrl */
        public a_2 a(Uri url) {
            this.url = url;
            return this;
        }

        /** build */
        public g a() {
            return new g(text, url);
        }
    }
}
