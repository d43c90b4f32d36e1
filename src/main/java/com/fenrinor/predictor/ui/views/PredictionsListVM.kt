/*
 * Row model holding a nested list of rows; hideHeader defaults to false, so the header shows.
 */
package com.fenrinor.predictor.ui.views

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM

class PredictionsListVM(
        val items: List<BaseItemVM>,
        val hideHeader: Boolean = false
): BaseItemVM(R.layout.view_predictions_list)
