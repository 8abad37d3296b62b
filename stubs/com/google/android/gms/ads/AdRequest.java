/*
 * Stand-in for the ads library's AdRequest, which no registry here serves: a request that carries
 * nothing, since no ad service stands behind it. See README.md.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
