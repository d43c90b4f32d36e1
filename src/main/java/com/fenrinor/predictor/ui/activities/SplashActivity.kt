/*
 * Shows the splash layout, asks CryptoAPIManager for predictions, and once that callback runs
 * opens MainActivity and closes the splash screen.
 */
package com.fenrinor.predictor.ui.activities

import android.os.Bundle

import com.fenrinor.predictor.R
import com.fenrinor.predictor.network.CryptoAPIManager
import com.fenrinor.predictor.ui.base.BaseActivity

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        CryptoAPIManager.getPredictions {
            // Start the main activity
            showActivity(MainActivity::class.java)
            // Finishing removes the splash from the back stack, so Back does not return to it.
            finish()
        }
    }
}
