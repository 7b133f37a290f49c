// Stand-in for Firebase App Indexing's Actions builders (shortened name a_2): a(title, url) = newView.
package com.google.firebase.appindexing.a;

import com.google.firebase.appindexing.Action;

import java.util.Objects;

public final class a_2 {

    /** newView */
    public static Action a(String title, String url) {
        return new ViewAction(title, url);
    }

    private static final class ViewAction implements Action {
        private final String title;
        private final String url;

        ViewAction(String title, String url) {
            this.title = title;
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ViewAction && Objects.equals(title, ((ViewAction) o).title)
                    && Objects.equals(url, ((ViewAction) o).url);
        }

        @Override
        public int hashCode() {
            return Objects.hash(title, url);
        }

        @Override
        public String toString() {
            return "view " + title + ": " + url;
        }
    }
}
