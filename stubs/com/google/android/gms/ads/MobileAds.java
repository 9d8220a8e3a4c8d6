// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only what Ui uses.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Nothing to set up: the stand-in's ads need no connection. */
    public static void initialize(Context context) {}
}
