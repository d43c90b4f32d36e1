/*
 * Holder for section header rows; it overrides nothing, so setItem stays the base no-op.
 */
package com.fenrinor.predictor.ui.views

import android.view.View

import com.fenrinor.predictor.ui.base.BaseItemView

class SectionHeaderView(itemView: View) : BaseItemView(itemView) {
}
