/*
 * Fills the predictions cache through TestApi, then starts MainActivity and checks its list. The
 * coins sit under a "Latest Update" line, which hides on scroll and when updatedAt is missing or
 * empty. An ad item comes before every fourth coin, and tapping a coin opens CryptoDetailsActivity
 * with that coin as JSON.
 */
package com.fenrinor.predictor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.predictor.TestApi.coin
import com.fenrinor.predictor.model.Crypto
import com.fenrinor.predictor.ui.activities.CryptoDetailsActivity
import com.fenrinor.predictor.ui.activities.MainActivity
import com.fenrinor.predictor.ui.adapters.CryptoAdapter
import com.fenrinor.predictor.ui.views.CryptoItemVM
import com.fenrinor.predictor.ui.views.NativeAdVM
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The cache is filled before the activity is built, so the rows come from this fetch. Idling
     * then runs the work posted to the main looper, such as ad loads.
     */
    private fun start(vararg coins: String): MainActivity {
        TestApi.fetch(*coins)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return main
    }

    private val MainActivity.list get() = findViewById<RecyclerView>(R.id.recyclerView)
    private val MainActivity.update get() = findViewById<TextView>(R.id.updateTxt)

    /**
     * The holder must exist, so the position has to be laid out, or the !! throws.
     */
    private fun row(main: MainActivity, position: Int, id: Int) =
        main.list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun listsCachedCoinsUnderTheLatestUpdateUntilScrolled() {
        val main = start(coin(1, 5.0), coin(2, 70.0, """, "updatedAt": "2026-12-12 08:00""""), coin(3, 0.5))
        assertEquals("Latest Update: 2026-12-12 08:00", main.update.text.toString())
        assertEquals(View.VISIBLE, main.update.visibility)
        assertEquals(3, main.list.adapter!!.itemCount)
        // Prices 70.0, 5.0 and 0.5 put coin 2 first and coin 3 last.
        assertEquals(listOf("Coin 2", "Coin 1", "Coin 3"), (0..2).map { row(main, it, R.id.nameTxt) })
        assertEquals("C1", row(main, 1, R.id.shortNameTxt))
        assertEquals("$5.0", row(main, 1, R.id.priceTxt))

        main.list.smoothScrollBy(0, 100)
        assertEquals(View.GONE, main.update.visibility)
    }

    @Test
    fun hidesTheUpdateWithoutOne() {
        assertEquals(View.GONE, start(coin(1, 5.0)).update.visibility)
        assertEquals(View.GONE, start(coin(1, 5.0, ", \"updatedAt\": \"\"")).update.visibility)
    }

    @Test
    fun putsAnAdBeforeEveryFourthCoinAndCyclesThroughTheAds() {
        val main = start(*Array(25) { coin(it, 100.0 - it) })
        val items = (main.list.adapter as CryptoAdapter).items
        // Prices run from 100 down to 76, so the coins stay in id order. An ad goes before coins
        // 4, 8, 12, 16, 20 and 24, and each ad shifts later items by one. That gives ads at 4, 9,
        // 14, 19, 24, 29 and 31 items in all.
        assertEquals(listOf(4, 9, 14, 19, 24, 29), items.indices.filter { items[it] is NativeAdVM })
        assertEquals((0 until 25).toList(), items.filterIsInstance<CryptoItemVM>().map { it.id })
        val ads = items.filterIsInstance<NativeAdVM>().map { it.ad }
        // The first five ads are distinct and the sixth is the first again, so the ads repeat
        // every five.
        assertEquals(5, ads.take(5).distinct().size)
        assertSame(ads[0], ads[5])
        assertNotEquals("", row(main, 4, R.id.headlineTxt))
    }

    @Test
    fun aTapOnACoinOpensItsDetails() {
        val main = start(coin(1, 5.0), coin(2, 70.0))
        main.list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CryptoDetailsActivity::class.java.name, intent.component?.className)
        // Position 1 holds coin 1, since 70.0 sorts first.
        assertEquals(1, Gson().fromJson(intent.getStringExtra("crypto"), Crypto::class.java).id)
    }
}
