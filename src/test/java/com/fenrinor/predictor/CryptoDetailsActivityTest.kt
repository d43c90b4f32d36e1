/*
 * Starts CryptoDetailsActivity with a coin's JSON under the "crypto" extra and reads the rows of
 * its outer list. The rows are a title and a nested list for long predictions, an ad row, then a
 * title and a nested list for short ones. Without the extra, the list is empty.
 */
package com.fenrinor.predictor

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.predictor.ui.activities.CryptoDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CryptoDetailsActivityTest {

    /**
     * Idling runs the work posted to the main looper, so the rows are filled in before the test
     * reads them.
     */
    private fun start(intent: Intent): RecyclerView {
        val details = Robolectric.buildActivity(CryptoDetailsActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return details.findViewById(R.id.recyclerView)
    }

    /**
     * Covers only the children the RecyclerView has laid out, not every adapter item.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    private fun List<View>.texts(id: Int) = map { it.findViewById<TextView>(id).text.toString() }

    @Test
    fun showsLongPredictionsByYearThenShortOnesReversed() {
        // The years are given out of order, 2029, 2027, 2028, so the assertions show that the
        // screen sorts them in ascending order.
        val long = listOf(2029, 2027, 2028).joinToString { """{"year": $it, "midYear": "m$it"}""" }
        val crypto = """{"id": 1, "long": [$long], "short": [{"date": "Jan"}, {"date": "Feb"}]}"""
        val list = start(Intent(RuntimeEnvironment.getApplication(), CryptoDetailsActivity::class.java).putExtra("crypto", crypto))
        // Destructuring takes only the first five rows; the item count asserted at the end shows
        // there are no more.
        val (longTitle, longList, ad, shortTitle, shortList) = list.rows()

        assertEquals("3-Year Price Predictions", (longTitle as TextView).text)
        assertEquals(View.VISIBLE, longList.findViewById<View>(R.id.headerLayout).visibility)
        val longRows = longList.findViewById<RecyclerView>(R.id.recyclerView).rows()
        assertEquals(listOf("2027", "2028", "2029"), longRows.texts(R.id.yearTxt))
        assertEquals(listOf("m2027", "m2028", "m2029"), longRows.texts(R.id.midYearTxt))
        // The separator is hidden only on the last long row.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), longRows.map { it.findViewById<View>(R.id.separator).visibility })
        assertNotEquals("", ad.findViewById<TextView>(R.id.headlineTxt).text.toString())

        assertEquals("${Calendar.getInstance().get(Calendar.YEAR)} Price Predictions", (shortTitle as TextView).text)
        assertEquals(View.GONE, shortList.findViewById<View>(R.id.headerLayout).visibility)
        // The short predictions Jan, Feb from the JSON appear as Feb, Jan.
        assertEquals(listOf("Feb", "Jan"), shortList.findViewById<RecyclerView>(R.id.recyclerView).rows().texts(R.id.dateTxt))
        assertEquals(5, list.adapter!!.itemCount)
    }

    @Test
    fun showsNothingWithoutACrypto() {
        assertEquals(0, start(Intent(RuntimeEnvironment.getApplication(), CryptoDetailsActivity::class.java)).adapter!!.itemCount)
    }
}
