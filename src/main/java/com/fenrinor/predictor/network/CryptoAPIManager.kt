/*
 * Fetches predictions asynchronously through the Retrofit interface built from APIClient. It keeps
 * the last successful result in predictions, sorted by priceNum with the highest first. On any
 * error it hands callers an empty list.
 */
package com.fenrinor.predictor.network

import com.fenrinor.predictor.model.Crypto
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CryptoAPIManager: APIClient() {

    private val apiInterface = getClient().create(CryptoAPIInterface::class.java)

    /**
     * Both activities read this list directly. A failed or unsuccessful request leaves it as it
     * was.
     */
    var predictions: List<Crypto> = listOf()

    fun getPredictions(callback: (predictions: List<Crypto>) -> Unit) {
        apiInterface.getPredictions().enqueue(object: Callback<List<Crypto>> {
            override fun onResponse(call: Call<List<Crypto>>, response: Response<List<Crypto>>) {
                if (response.isSuccessful && response.body() != null) {
                    // Only a successful response with a body replaces the shared list.
                    predictions = (response.body() ?: listOf()).sortedByDescending { it.priceNum }
                    callback(predictions)
                } else {
                    callback(listOf())
                }
            }

            // Callers get an empty list rather than an error, so they can't tell a failure from a
            // server that has no predictions.
            override fun onFailure(call: Call<List<Crypto>>, t: Throwable) {
                callback(listOf())
                t.printStackTrace()
            }
        })
    }

}
