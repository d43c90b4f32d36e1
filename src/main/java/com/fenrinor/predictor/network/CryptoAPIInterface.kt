/*
 * Declares the single GET call that fetches the list of crypto predictions.
 */
package com.fenrinor.predictor.network

import com.fenrinor.predictor.model.Crypto
import retrofit2.Call
import retrofit2.http.GET

interface CryptoAPIInterface {

    @GET(APIConstants.PREDICTIONS)
    fun getPredictions(): Call<List<Crypto>>

}
