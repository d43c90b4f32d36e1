/*
 * Shows one crypto's predictions as list sections, optionally with a native ad. onCreate parses
 * the Crypto passed as JSON under the "crypto" extra, installs the adapter, builds the sections
 * and then starts an ad load. When the ad arrives, setupItems runs again so the ad appears inside
 * the long-term section.
 */
package com.fenrinor.predictor.ui.activities

import android.os.Bundle
import com.fenrinor.predictor.R
import com.fenrinor.predictor.model.Crypto
import com.fenrinor.predictor.network.CryptoAPIManager
import com.fenrinor.predictor.ui.adapters.CryptoDetailsAdapter
import com.fenrinor.predictor.ui.base.BaseActivity
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.fenrinor.predictor.ui.base.BaseSectionVM
import com.fenrinor.predictor.ui.views.CryptoItemVM
import com.fenrinor.predictor.ui.views.NativeAdVM
import com.fenrinor.predictor.ui.views.PredictionsListVM
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_crypto_details.*
import java.util.Calendar

class CryptoDetailsActivity : BaseActivity() {

    private var crypto: Crypto? = null
    private var adapter: CryptoDetailsAdapter? = null
    private val items = mutableListOf<BaseSectionVM>()
    private lateinit var adLoader: AdLoader
    private var nativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crypto_details)

        val cryptoStr = intent.extras?.getString("crypto")
        // If the extra is absent, fromJson gets null and crypto stays null, so setupItems adds no
        // sections.
        crypto = Gson().fromJson(cryptoStr, Crypto::class.java)

        setupAdapter()
        setupItems()
        loadNativeAds()
    }

    fun setupAdapter() {
        adapter = CryptoDetailsAdapter(listOf()) {
            when (it) {
                is CryptoItemVM -> {
                    // Looks up the tapped item by id in the shared predictions list; a tap on an
                    // item not found there does nothing.
                    CryptoAPIManager.predictions.find { crypto ->
                        crypto.id == it.id
                    }?.let { crypto ->
                        showActivityWithExtra(CryptoDetailsActivity::class.java, "crypto", crypto)
                    }
                }
            }
        }
        recyclerView.adapter = adapter
    }

    fun setupItems() {
        // Cleared first so that repeated calls, such as the one after the ad loads, don't
        // duplicate sections.
        items.clear()

        // Long-term predictions are sorted by ascending year, and the section title counts them;
        // for example, 5 entries give "5-Year Price Predictions".
        val longPredictions = crypto?.long?.sortedBy { it.year }?.map { it.predictionVM }
        if ((longPredictions?.size ?: 0) != 0) {
            val vms = mutableListOf<BaseItemVM>()
            vms.add(PredictionsListVM(longPredictions ?: listOf()))
            // The ad is added only once nativeAd is set, which happens on the rebuild triggered
            // from loadNativeAds.
            nativeAd?.let {
                vms.add(NativeAdVM(it))
            }
            items.add(BaseSectionVM("${(longPredictions?.size ?: 0)}-Year Price Predictions", vms))
        }

        // Short-term predictions are reversed from their stored order and shown under the current
        // calendar year without a list header.
        val shortPredictions = crypto?.short?.reversed()?.map { it.predictionVM }
        if ((shortPredictions?.size ?: 0) != 0) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            items.add(BaseSectionVM("$currentYear Price Predictions", listOf(
                PredictionsListVM(shortPredictions ?: listOf(), hideHeader = true)
            )))
        }

        adapter?.updateItems(items)
    }

    fun loadNativeAds() {
        adLoader = AdLoader.Builder(this, "YOUR_AD_UNIT_ID")
            .forNativeAd {
                nativeAd = it
                // Rebuilds only once the loader has finished; a single ad is requested.
                if (!adLoader.isLoading) {
                    setupItems()
                }
            }
            .withAdListener(object: AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                }
            })
            .build()
        adLoader.loadAds(AdRequest.Builder().build(), 1)
    }

}
