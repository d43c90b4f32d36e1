/*
 * Row holder for a sectioned list, where setItem binds a model and does nothing unless a subclass
 * overrides it.
 */
package com.fenrinor.predictor.ui.base

import android.view.View

import com.afollestad.sectionedrecyclerview.SectionedViewHolder

open class BaseItemView(itemView: View): SectionedViewHolder(itemView) {
    open fun setItem(item: BaseItemVM) {

    }
}
