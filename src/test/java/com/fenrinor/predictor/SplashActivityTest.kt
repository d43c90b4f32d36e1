package com.fenrinor.predictor

import android.os.Looper
import com.fenrinor.predictor.ui.activities.MainActivity
import com.fenrinor.predictor.ui.activities.SplashActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun fetchesPredictionsThenStartsMain() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("[]"))
        System.setProperty("predictor.baseUrl", server.url("/api/").toString())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val started = generateSequence { shadowOf(Looper.getMainLooper()).idle(); shadowOf(splash).nextStartedActivity }.first()
        assertEquals("/api/crypto/predictions", server.takeRequest().path)
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }
}
