// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: only what Ui uses.
package com.google.android.gms.ads.rewarded;

/** What the user earned by watching a rewarded ad. */
public interface RewardItem {}
