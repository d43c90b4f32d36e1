/*
 * Fills a short-term prediction row by copying the date and price of a ShortPredictionItemVM into
 * two text views.
 */
package com.fenrinor.predictor.ui.views

import android.view.View
import android.widget.TextView

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.fenrinor.predictor.ui.base.BaseItemView

class ShortPredictionView(itemView: View) : BaseItemView(itemView) {

    override fun setItem(item: BaseItemVM) {
        // Other model types are skipped, leaving the row's previous text in place.
        if (item is ShortPredictionItemVM) {
            itemView.findViewById<TextView>(R.id.dateTxt).text = item.date
            itemView.findViewById<TextView>(R.id.priceTxt).text = item.price
        }
    }
}
