// Stand-in for Firebase App Indexing's Indexables builders (shortened name d): a() makes a builder whose
// b = setName, a(String) = setDescription, c = setUrl, a() = build. An entry is known by its URL; its name and
// description are not read by anything here, so they are not kept.
package com.google.firebase.appindexing.a;

import com.google.firebase.appindexing.Indexable;

import java.util.Objects;

public final class d {

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private String url;

        /** setName */
        public Builder b(String name) {
            return this;
        }

        /** setDescription */
        public Builder a(String description) {
            return this;
        }

        /** setUrl */
        public Builder c(String url) {
            this.url = url;
            return this;
        }

        /** build */
        public Indexable a() {
            return new Entry(url);
        }
    }

    private static final class Entry implements Indexable {
        private final String url;

        Entry(String url) {
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Entry && Objects.equals(url, ((Entry) o).url);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(url);
        }
    }
}
