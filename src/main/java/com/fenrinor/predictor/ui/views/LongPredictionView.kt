/*
 * Fills a long-term prediction row by copying the four strings of a LongPredictionItemVM into
 * their text views.
 */
package com.fenrinor.predictor.ui.views

import android.view.View
import android.widget.TextView

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.fenrinor.predictor.ui.base.BaseItemView

class LongPredictionView(itemView: View) : BaseItemView(itemView) {

    override fun setItem(item: BaseItemVM) {
        // Models of any other type are ignored, so the row keeps whatever it last showed.
        if (item is LongPredictionItemVM) {
            itemView.findViewById<TextView>(R.id.yearTxt).text = item.year
            itemView.findViewById<TextView>(R.id.midYearTxt).text = item.midYear
            itemView.findViewById<TextView>(R.id.yearEndTxt).text = item.endYear
            itemView.findViewById<TextView>(R.id.percentTxt).text = item.endPercent
        }
    }
}
