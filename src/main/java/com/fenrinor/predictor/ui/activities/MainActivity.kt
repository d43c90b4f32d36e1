/*
 * Lists every prediction already held in CryptoAPIManager, mixes in native ads once they load, and
 * opens the details screen for a tapped item. cryptoItems is a snapshot of the predictions taken
 * when the activity is constructed. setupItems rebuilds items from that snapshot and the nativeAds
 * gathered so far. It runs once in onCreate and again when ad loading ends, whether the load
 * succeeds or fails. The update label shows the first prediction's updatedAt and hides on the
 * first scroll state change.
 */
package com.fenrinor.predictor.ui.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.predictor.R
import com.fenrinor.predictor.network.CryptoAPIManager
import com.fenrinor.predictor.ui.adapters.CryptoAdapter
import com.fenrinor.predictor.ui.base.BaseActivity
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.fenrinor.predictor.ui.views.CryptoItemVM
import com.fenrinor.predictor.ui.views.NativeAdVM
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {

    private var adapter: CryptoAdapter? = null
    private lateinit var adLoader: AdLoader

    private val nativeAds = mutableListOf<NativeAd>()
    private val cryptoItems = CryptoAPIManager.predictions.map { it.cryptoItemVM }
    private val items = mutableListOf<BaseItemVM>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // If there are no predictions or updatedAt is empty, the label is hidden.
        val update = CryptoAPIManager.predictions.firstOrNull()?.updatedAt
        if (!update.isNullOrEmpty()) {
            updateTxt.text = "Latest Update: $update"
        } else {
            updateTxt.visibility = View.GONE
        }

        setupAdapter()
        setupItems()
        loadNativeAds()
    }

    fun setupAdapter() {
        adapter = CryptoAdapter(listOf()) {
            when (it) {
                is CryptoItemVM -> {
                    CryptoAPIManager.predictions.find { crypto ->
                        crypto.id == it.id
                    }?.let { crypto ->
                        val cryptoJson = Gson().toJson(crypto)
                        val bundle = Bundle()
                        bundle.putString("crypto", cryptoJson)
                        showActivityWithExtra(CryptoDetailsActivity::class.java, bundle)
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Any scroll state change, including the start of a drag, hides the label, and
                // nothing here shows it again.
                if (updateTxt.visibility == View.VISIBLE) {
                    updateTxt.visibility = View.GONE
                }
            }
        })
    }

    fun setupItems() {
        items.clear()

        if (nativeAds.size == 0) {
            items.addAll(cryptoItems)
        } else {
            // An ad goes before every fourth item, cycling through the loaded ads
            var adIndex = 0
            // Example with 2 ads and 10 items: ad 0 goes before index 4 and ad 1 before index 8.
            // With 1 ad, both slots use ad 0, because an adIndex past the last ad wraps back to 0.
            cryptoItems.forEachIndexed { index, vm ->
                if (index % 4 == 0 && index != 0) {
                    adIndex = if ((nativeAds.size - 1) < adIndex) {
                        0
                    } else {
                        adIndex
                    }
                    items.add(NativeAdVM(nativeAds[adIndex]))
                    adIndex++
                }
                items.add(vm)
            }
        }

        adapter?.updateItems(items)
    }

    fun loadNativeAds() {
        adLoader = AdLoader.Builder(this, "YOUR_AD_UNIT_ID")
            .forNativeAd {
                nativeAds.add(it)
                // Skipped while more of the 5 requested ads are still loading, so the list is
                // rebuilt once rather than once per ad.
                if (!adLoader.isLoading) {
                    setupItems()
                }
            }
            .withAdListener(object: AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Rebuilds on failure too, so ads that loaded before the failure still get
                    // placed.
                    if (!adLoader.isLoading) {
                        setupItems()
                    }
                }
            })
            .build()
        adLoader.loadAds(AdRequest.Builder().build(), 5)
    }

}
