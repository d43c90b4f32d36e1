// Stand-in for the Google Mobile Ads SDK (not served by the registries): its native ad and the
// view that an ad layout holds.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAd(val headline: String)

class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var headlineView: View? = null

    /** The SDK tracks the ad's clicks and impressions from here; the stand-in tracks none. */
    fun setNativeAd(ad: NativeAd) {}
}
