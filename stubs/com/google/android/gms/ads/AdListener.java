/*
 * Stand-in for the ads library's AdListener, which no registry here serves: the members that the
 * app calls, with no ad service behind them. See README.md.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
