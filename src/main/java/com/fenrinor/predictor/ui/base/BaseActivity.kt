/*
 * Base activity for the app's screens, giving them a shared loading dialog, navigation helpers,
 * keyboard and connectivity checks, and ad loading. The dialog in pd is created in onCreate and
 * dismissed in onDestroy, so showLoader and hideLoader do nothing until onCreate has run.
 * Interstitials work in two steps: loadInterstitial starts a request, and its callback stores the
 * ad and shows it at once through showInterstitial. A failed load clears the stored ad, so a later
 * showInterstitial does nothing.
 */
package com.fenrinor.predictor.ui.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fenrinor.predictor.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.io.Serializable

open class BaseActivity : AppCompatActivity() {
    /**
     * Null until onCreate; public and mutable, so a subclass can replace the dialog that
     * showLoader and hideLoader act on.
     */
    var pd: ProgressDialog? = null
    /**
     * Set only by the load callback: holds the ad after a successful load and is null before any
     * load or after a failed one.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Holds the unit id passed to the most recent loadInterstitial call.
     */
    private var currentInterstitialId: String? = null

    companion object {

        /**
         * The dialog cannot be dismissed by back press or outside touch; only hideLoader, or the
         * activity's destruction, closes it.
         */
        fun createProgressDialog(context: Context): ProgressDialog {
            val dialog = ProgressDialog(context, R.style.progress_bar_style)
            dialog.setCancelable(false)
            return dialog
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pd = createProgressDialog(this)
    }

    override fun onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps it from outliving the activity's
        // window.
        hideLoader()
        super.onDestroy()
    }

    fun showActivityWithExtra(activity: Class<*>, name: String, obj: Any?) {
        val intent = Intent(this, activity)
        // A null obj starts the activity with no extras.
        obj?.let {
            val bundle = Bundle()
            // An object that matches none of these branches adds nothing, but the intent still
            // gets the empty bundle.
            when (it) {
                is Serializable -> {
                    bundle.putSerializable(name, it)
                }
                is String -> {
                    bundle.putString(name, it)
                }
                is Int -> {
                    bundle.putInt(name, it)
                }
            }
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    fun showActivityWithExtra(activity: Class<*>, extras: Bundle?) {
        val intent = Intent(this, activity)
        // A null bundle means a plain start with no extras.
        extras?.let {
            intent.putExtras(it)
        }
        startActivity(intent)
    }

    fun showActivity(activity: Class<*>) {
        val intent = Intent(this, activity)
        startActivity(intent)
    }

    fun showActivityAsRoot(activity: Class<*>) {
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so the activity started next is left as the root.
        finishAffinity()
        showActivity(activity)
    }

    fun showFragment(fragment: Fragment, container: Int) {
        with(supportFragmentManager.beginTransaction()) {
            // Replace removes the fragments already in the container, and the class-name tag lets
            // callers find it later with findFragmentByTag. commit runs asynchronously and throws
            // if called after the state is saved.
            replace(container, fragment, fragment::class.java.name)
            commit()
        }
    }

    fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With nothing focused, a new detached View has no window token, so the call is made with
        // a null token.
        inputManager.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken, 0
        )
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // False when there is no active network, and also when one exists but is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun showLoader() {
        pd?.show()
    }

    fun hideLoader() {
        pd?.dismiss()
    }

    open fun showInterstitial() {
        // Does nothing until a load has succeeded.
        mInterstitialAd?.show(this)
    }

    open fun loadInterstitial(adUnitId: String) {
        currentInterstitialId = adUnitId
        val adRequest = AdRequest.Builder().build()
        // Each call starts a new request; its result replaces the stored ad and is shown as soon
        // as it arrives.
        InterstitialAd.load(this, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("Interstitial", adError.message)
                mInterstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d("Interstitial", "Ad was loaded.")
                mInterstitialAd = interstitialAd
                showInterstitial()

            }
        })
    }

    open fun setBanner(adView: AdView) {
        // Each call sends a fresh request to the given banner.
        adView.loadAd(AdRequest.Builder().build())
    }


}
