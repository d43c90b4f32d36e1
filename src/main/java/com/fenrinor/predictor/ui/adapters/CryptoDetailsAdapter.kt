/*
 * Feeds a sectioned list from BaseSectionVM objects, each with a title shown in its header and its
 * own list of item view models. Item layout ids serve as view types, while headers use a separate
 * header view type. The library asks for section and item counts, then binds headers and items in
 * turn, with taps on items forwarded to itemPressed.
 */
package com.fenrinor.predictor.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemView
import com.fenrinor.predictor.ui.base.BaseSectionVM
import com.fenrinor.predictor.ui.views.NativeAdView
import com.fenrinor.predictor.ui.views.PredictionsListView
import com.fenrinor.predictor.ui.views.SectionHeaderView

class CryptoDetailsAdapter(var items: List<BaseSectionVM> = emptyList(),
                           val itemPressed: (Any) -> Unit) : SectionedRecyclerViewAdapter<BaseItemView>() {

    fun updateItems(items: List<BaseSectionVM>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemView {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The header type is not a layout id, so the header layout has to be named here rather
            // than inflated from viewType.
            VIEW_TYPE_HEADER -> SectionHeaderView(inflater.inflate(R.layout.view_section_header, parent, false))
            R.layout.view_native_ad -> NativeAdView(inflater.inflate(viewType, parent, false))
            R.layout.view_predictions_list -> PredictionsListView(inflater.inflate(viewType, parent, false))
            else -> BaseItemView(inflater.inflate(viewType, parent, false))
        }
    }

    override fun getItemViewType(section: Int, relativePosition: Int, absolutePosition: Int): Int {
        // relativePosition indexes within the section's own items; absolutePosition is not used
        // for the lookup.
        return items[section].items[relativePosition].layout
    }

    override fun getItemCount(section: Int): Int {
        return items[section].items.size
    }

    override fun getSectionCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: BaseItemView?, section: Int, relativePosition: Int, absolutePosition: Int) {
        val vm = items[section].items[relativePosition]
        // The holder is nullable in this signature; a null holder is simply left unbound.
        holder?.setItem(vm)
        holder?.itemView?.setOnClickListener { itemPressed(vm) }
    }

    /**
     * Footers get no content.
     */
    override fun onBindFooterViewHolder(holder: BaseItemView?, section: Int) {}

    override fun onBindHeaderViewHolder(holder: BaseItemView?, section: Int, expanded: Boolean) {
        // Only SectionHeaderView holders receive the section title; the expanded flag is ignored.
        if (holder is SectionHeaderView) {
            holder.itemView.findViewById<TextView>(R.id.titleTxt).text = items[section].title
        }
    }
}
