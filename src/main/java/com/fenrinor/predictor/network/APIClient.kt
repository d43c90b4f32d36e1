/*
 * Builds the Retrofit instance used for API calls: an OkHttp client with a logging interceptor, a
 * lenient Gson converter, and a base URL taken from the predictor.baseUrl system property or
 * APIConstants.BASE_URL.
 */
package com.fenrinor.predictor.network

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class APIClient {

    fun getClient(): Retrofit {
        val logging = HttpLoggingInterceptor()
        // With level NONE the interceptor logs nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE
        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .build()
        val gson = GsonBuilder()
            .setLenient()
            .create()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("predictor.baseUrl", APIConstants.BASE_URL))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .build()
    }

}
