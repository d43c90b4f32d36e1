/*
 * Binds a PredictionsListVM as one row that holds its own RecyclerView of the model's nested
 * items, with an optional header.
 */
package com.fenrinor.predictor.ui.views

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.adapters.PredictionsAdapter
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.fenrinor.predictor.ui.base.BaseItemView

class PredictionsListView(itemView: View) : BaseItemView(itemView) {

    override fun setItem(item: BaseItemVM) {
        if (item is PredictionsListVM) {
            // Both branches set the visibility, so a recycled row never keeps the previous header
            // state.
            itemView.findViewById<LinearLayout>(R.id.headerLayout).visibility = if (item.hideHeader) View.GONE else View.VISIBLE
            // Every bind builds a new adapter over item.items, and the trailing lambda passed to
            // it is empty.
            itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = PredictionsAdapter(item.items) {

            }
        }
    }
}
