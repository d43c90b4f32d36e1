/*
 * Row model for a yearly prediction: the year, mid-year and year-end values and the end
 * percentage, all held as strings.
 */
package com.fenrinor.predictor.ui.views

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM

class LongPredictionItemVM(
        val year: String,
        val midYear: String,
        val endYear: String,
        val endPercent: String

): BaseItemVM(R.layout.view_long_prediction_item)
