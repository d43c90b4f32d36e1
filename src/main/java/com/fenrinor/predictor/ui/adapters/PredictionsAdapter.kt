/*
 * Fills a RecyclerView with prediction rows whose long or short form is chosen by each view
 * model's layout id. Binding hands the model to its holder, and for long rows it also shows the
 * separator line on every row except the last.
 */
package com.fenrinor.predictor.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.fenrinor.predictor.ui.base.BaseItemView
import com.fenrinor.predictor.ui.views.LongPredictionView
import com.fenrinor.predictor.ui.views.ShortPredictionView

class PredictionsAdapter(var items : List<BaseItemVM> = emptyList(),
                         val itemPressed: (Any) -> Unit) : RecyclerView.Adapter<BaseItemView>() {

    fun updateItems(items: List<BaseItemVM>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemView {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.view_long_prediction_item -> LongPredictionView(view)
            R.layout.view_short_prediction_item -> ShortPredictionView(view)
            else -> BaseItemView(view)
        }
    }

    override fun getItemViewType(position: Int): Int = items[position].layout

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseItemView, position: Int) {
        val vm = items[position]
        holder.setItem(vm)
        if (holder is LongPredictionView) {
            val separator = holder.itemView.findViewById<View>(R.id.separator)
            // With 3 items, positions 0 and 1 show the separator and position 2 hides it;
            // INVISIBLE keeps its space in the layout, unlike GONE.
            separator.visibility = if (items.size - 1 == position) View.INVISIBLE else View.VISIBLE
        }
        // The listener is attached on every bind so a recycled row reports the model currently
        // bound to it.
        holder.itemView.setOnClickListener { itemPressed(vm) }
    }
}
