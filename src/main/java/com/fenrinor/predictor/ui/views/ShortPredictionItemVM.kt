/*
 * Row model for one short-term prediction: a date and a price, both held as strings.
 */
package com.fenrinor.predictor.ui.views

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM

class ShortPredictionItemVM(
        val date: String,
        val price: String
): BaseItemVM(R.layout.view_short_prediction_item)
