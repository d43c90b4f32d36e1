/*
 * Checks two helpers on a running MainActivity: showLoader and hideLoader toggle the dialog held
 * in pd, and showActivityWithExtra starts the given activity class with the string stored under
 * the given key.
 */
package com.fenrinor.predictor

import com.fenrinor.predictor.ui.activities.CryptoDetailsActivity
import com.fenrinor.predictor.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /**
     * JUnit makes a new instance, and so a new activity, for each test; setup() drives it to
     * resumed.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun showsAndHidesTheLoader() {
        activity.showLoader()
        assertTrue(activity.pd!!.isShowing)
        activity.hideLoader()
        assertFalse(activity.pd!!.isShowing)
    }

    @Test
    fun startsAnActivityWithTheExtraItWasGiven() {
        activity.showActivityWithExtra(CryptoDetailsActivity::class.java, "crypto", "{\"id\": 3}")
        // The start is only recorded; nextStartedActivity takes it off Robolectric's queue.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CryptoDetailsActivity::class.java.name, intent.component?.className)
        assertEquals("{\"id\": 3}", intent.getStringExtra("crypto"))
    }
}
