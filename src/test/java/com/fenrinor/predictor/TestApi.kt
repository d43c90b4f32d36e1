package com.fenrinor.predictor

import com.fenrinor.predictor.model.Crypto
import com.fenrinor.predictor.network.CryptoAPIManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The predictions API for the tests: one local server for the whole run, as CryptoAPIManager reads
 * its base URL once.
 */
object TestApi {
    /**
     * The property is set when TestApi first loads, so TestApi must be touched before
     * CryptoAPIManager first reads it.
     */
    val server = MockWebServer().also { System.setProperty("predictor.baseUrl", it.url("/api/").toString()) }

    /**
     * more is spliced in raw before the closing brace, so it must begin with a comma.
     */
    fun coin(id: Int, priceNum: Double, more: String = "") =
        """{"id": $id, "name": "Coin $id", "shortName": "C$id", "price": "$$priceNum", "priceNum": $priceNum$more}"""

    /** Answers the app's next request with the response and returns what the callback got. */
    fun fetch(response: MockResponse): List<Crypto> {
        server.enqueue(response)
        val result = LinkedBlockingQueue<List<Crypto>>()
        CryptoAPIManager.getPredictions { result.put(it) }
        // Blocks until the request has reached the server.
        server.takeRequest()
        // A null result after 10 s means the callback never ran, and the !! fails the test.
        return result.poll(10, TimeUnit.SECONDS)!!
    }

    fun fetch(vararg coins: String) = fetch(MockResponse().setBody(coins.joinToString(",", "[", "]")))
}
