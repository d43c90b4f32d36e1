/*
 * Row model for one coin: its id, its name, short name and price as strings, and an image source,
 * tied to view_crypto_item. isFavorite defaults to false.
 */
package com.fenrinor.predictor.ui.views

import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM

class CryptoItemVM(
        val id: Int,
        val name: String,
        val shortName: String,
        val price: String,
        val image: String,
        val isFavorite: Boolean = false

): BaseItemVM(R.layout.view_crypto_item)
