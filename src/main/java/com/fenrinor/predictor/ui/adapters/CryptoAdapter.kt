/*
 * Feeds a RecyclerView from a list of BaseItemVM, where each item's layout resource id doubles as
 * its view type. onCreateViewHolder inflates that layout and picks the holder class from it,
 * falling back to a plain BaseItemView. Binding passes the item to its holder and sends taps to
 * itemPressed.
 */
package com.fenrinor.predictor.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.fenrinor.predictor.ui.base.BaseItemView
import com.fenrinor.predictor.ui.views.CryptoItemView
import com.fenrinor.predictor.ui.views.NativeAdView

class CryptoAdapter(var items : List<BaseItemVM> = emptyList(),
                    val itemPressed: (Any) -> Unit) : RecyclerView.Adapter<BaseItemView>() {

    fun updateItems(items: List<BaseItemVM>) {
        this.items = items
        // No diff is computed, so every visible row is rebound after a swap.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemView {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.view_crypto_item -> CryptoItemView(view)
            R.layout.view_native_ad -> NativeAdView(view)
            else -> BaseItemView(view)
        }
    }

    override fun getItemViewType(position: Int): Int = items[position].layout

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BaseItemView, position: Int) {
        val vm = items[position]
        holder.setItem(vm)
        // The listener is set again on each bind, so a recycled holder reports the item now at its
        // position.
        holder.itemView.setOnClickListener { itemPressed(vm) }
    }
}
