// Stand-in for the mobile ads SDK, which is not served here: an ad service that never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static void setAppVolume(float volume) {
    }
}
