/*
 * Groups row models under an optional title, which defaults to null.
 */
package com.fenrinor.predictor.ui.base

open class BaseSectionVM(
        val title: String? = null,
        val items: List<BaseItemVM>
)
