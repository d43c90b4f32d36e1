/*
 * Starts SplashActivity against the local server. It checks that the activity requests the
 * predictions path, caches the one coin sent, starts MainActivity and finishes itself.
 */
package com.fenrinor.predictor

import android.os.Looper
import com.fenrinor.predictor.network.CryptoAPIManager
import com.fenrinor.predictor.ui.activities.MainActivity
import com.fenrinor.predictor.ui.activities.SplashActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun fetchesPredictionsThenStartsMainAndFinishes() {
        TestApi.server.enqueue(MockResponse().setBody("[${TestApi.coin(42, 1.0)}]"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idles the main looper and sleeps 50 ms, up to 100 times or about 5 s, until a start is
        // recorded. firstNotNullOf throws if none is.
        val started = (1..100).firstNotNullOf {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            shadowOf(splash).nextStartedActivity
        }
        // takeRequest returns the request already served, so its path shows what the activity
        // asked for.
        assertEquals("/api/crypto/predictions", TestApi.server.takeRequest().path)
        assertEquals(listOf(42), CryptoAPIManager.predictions.map { it.id })
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertTrue(splash.isFinishing)
    }
}
