/*
 * Stand-in for the Google Mobile Ads library (com.google.android.gms.ads), not the real one.
 * Written from this project's callers only: no network, no real ads. Callbacks run synchronously.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {
    }

    /** Calls the listener at once with an InitializationStatus. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
