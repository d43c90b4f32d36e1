/*
 * Row model that wraps a loaded NativeAd, tied to the view_native_ad layout.
 */
package com.fenrinor.predictor.ui.views

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdVM(
        val ad: NativeAd
): BaseItemVM(R.layout.view_native_ad)
