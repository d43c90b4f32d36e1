/*
 * Base model for list rows; each one carries the layout resource tied to its row type.
 */
package com.fenrinor.predictor.ui.base

import androidx.annotation.LayoutRes

open class BaseItemVM(
    @LayoutRes val layout: Int
)
