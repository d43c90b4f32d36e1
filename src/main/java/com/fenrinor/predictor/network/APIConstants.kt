package com.fenrinor.predictor.network

/**
 * BASE_URL repeats the base URL hardcoded in APIClient, so changing one means changing both.
 */
object APIConstants {
    const val BASE_URL = "https://predictor.example/api/"

    /**
     * Relative path with no leading slash, so Retrofit appends it to the base URL's "api/"
     * segment.
     */
    const val PREDICTIONS = "crypto/predictions"
}
