package com.fenrinor.predictor.ui.views

import android.view.View
import android.widget.TextView

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.fenrinor.predictor.ui.base.BaseItemView

class NativeAdView(itemView: View) : BaseItemView(itemView) {

    /**
     * The row's root is the SDK's ad view; the headline is registered with it before the ad.
     */
    override fun setItem(item: BaseItemVM) {
        if (item is NativeAdVM) {
            // The cast throws unless the row layout's root is the SDK's NativeAdView.
            val adView = itemView as com.google.android.gms.ads.nativead.NativeAdView
            val headlineTxt = itemView.findViewById<TextView>(R.id.headlineTxt)
            headlineTxt.text = item.ad.headline
            // The headline view is set before setNativeAd, as the comment above requires.
            adView.headlineView = headlineTxt
            adView.setNativeAd(item.ad)
        }
    }
}
