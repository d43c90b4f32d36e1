// Stand-in for the Google Mobile Ads SDK (not served by the registries): the members the app calls.
// Every request is filled with plain ads, called back on the main looper as the SDK does.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.gms.ads.nativead.NativeAd

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val message: String)

abstract class AdListener {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class AdView(context: Context) : View(context) {
    /**
     * This stub shows no banner, unlike the SDK, which loads one.
     */
    fun loadAd(request: AdRequest) {}
}

class AdLoader private constructor(private val onNativeAd: (NativeAd) -> Unit) {
    var isLoading = false
        private set

    /** Hands over count ads, one per looper turn; isLoading is false from the last one on. */
    fun loadAds(request: AdRequest, count: Int) {
        isLoading = true
        val handler = Handler(Looper.getMainLooper())
        for (number in 1..count) {
            handler.post {
                isLoading = number < count
                onNativeAd(NativeAd("Sponsored: ad $number"))
            }
        }
    }

    class Builder(context: Context, adUnitId: String) {
        private var onNativeAd: (NativeAd) -> Unit = {}

        fun forNativeAd(listener: (NativeAd) -> Unit) = apply { onNativeAd = listener }

        fun withAdListener(listener: AdListener) = this

        fun build() = AdLoader(onNativeAd)
    }
}
