package com.fenrinor.predictor.network

/**
 * BASE_URL is APIClient's base URL unless the system property predictor.baseUrl gives another.
 */
object APIConstants {
    const val BASE_URL = "https://predictor.example/api/"

    /**
     * Relative path with no leading slash, so Retrofit appends it to the base URL's "api/"
     * segment.
     */
    const val PREDICTIONS = "crypto/predictions"
}
