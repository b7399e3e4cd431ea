/*
 * Stand-in for Google Play services' app-indexing API, which no registry here serves: API is only
 * a token to hand to GoogleApiClient.Builder.addApi.
 */
package com.google.android.gms.appindexing;

public final class AppIndex {
    public static final Object API = new Object();

    private AppIndex() {
    }
}
