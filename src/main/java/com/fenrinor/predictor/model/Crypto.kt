package com.fenrinor.predictor.model

import com.fenrinor.predictor.ui.views.CryptoItemVM
import com.fenrinor.predictor.ui.views.LongPredictionItemVM
import com.fenrinor.predictor.ui.views.ShortPredictionItemVM

/**
 * One coin as the predictions API sends it. Gson reads and writes only the constructor fields; the
 * view models are built from them on each call.
 */
class Crypto(
        val id: Int = 0,
        val name: String = "",
        val shortName: String = "",
        val price: String = "",
        val priceNum: Double = 0.0,
        val image: String = "",
        val updatedAt: String? = null,
        val long: List<LongPrediction>? = null,
        val short: List<ShortPrediction>? = null
) {
    /**
     * A getter, so each read builds a fresh CryptoItemVM; priceNum, updatedAt and both prediction
     * lists are not passed to it.
     */
    val cryptoItemVM get() = CryptoItemVM(id, name, shortName, price, image)
}

class LongPrediction(
        val year: Int = 0,
        val midYear: String = "",
        val endYear: String = "",
        val endPercent: String = ""
) {
    /**
     * The year reaches the view as text, so 2027 shows as "2027".
     */
    val predictionVM get() = LongPredictionItemVM(year.toString(), midYear, endYear, endPercent)
}

class ShortPrediction(
        val date: String = "",
        val price: String = ""
) {
    val predictionVM get() = ShortPredictionItemVM(date, price)
}
