/*
 * Checks what CryptoAPIManager.getPredictions passes to its callback and keeps in predictions,
 * using the local server in TestApi. A good answer comes back sorted by priceNum, highest first,
 * and a failure gives an empty list and leaves the cache as it was.
 */
package com.fenrinor.predictor

import com.fenrinor.predictor.TestApi.coin
import com.fenrinor.predictor.network.CryptoAPIManager
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CryptoAPIManagerTest {

    @Test
    fun cachesTheAnswerSortedByPriceHighestFirst() {
        val result = TestApi.fetch(coin(1, 2.5), coin(2, 900.0), coin(3, 40.0))
        // Prices 2.5, 900.0 and 40.0 sort to 900.0, 40.0, 2.5, so the ids come out as 2, 3, 1.
        assertEquals(listOf(2, 3, 1), result.map { it.id })
        assertSame(result, CryptoAPIManager.predictions)
    }

    @Test
    fun failedCallsGiveAnEmptyListAndKeepTheCache() {
        val cached = TestApi.fetch(coin(7, 1.0))
        assertEquals(listOf<Any>(), TestApi.fetch(MockResponse().setResponseCode(500)))
        // A body that is not a list fails the call itself, as an unreachable server does.
        assertEquals(listOf<Any>(), TestApi.fetch(MockResponse().setBody("not a list")))
        assertSame(cached, CryptoAPIManager.predictions)
    }
}
