/*
 * Fills a crypto row from a CryptoItemVM. Glide loads the image into the image view, the text
 * views get the name, short name and price, and isFavorite sets the visibility of the favorite
 * marker.
 */
package com.fenrinor.predictor.ui.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenrinor.predictor.R
import com.fenrinor.predictor.ui.base.BaseItemVM
import com.fenrinor.predictor.ui.base.BaseItemView

class CryptoItemView(itemView: View) : BaseItemView(itemView) {

    override fun setItem(item: BaseItemVM) {
        // Any other model type leaves the row untouched, so a recycled holder keeps its previous
        // contents.
        if (item is CryptoItemVM) {
            Glide.with(itemView.context)
                .load(item.image)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(itemView.findViewById<ImageView>(R.id.cryptoImgView))
            itemView.findViewById<TextView>(R.id.nameTxt).text = item.name
            itemView.findViewById<TextView>(R.id.shortNameTxt).text = item.shortName
            itemView.findViewById<TextView>(R.id.priceTxt).text = item.price
            // Setting both states stops a recycled row from keeping an old marker, and GONE also
            // frees the marker's space.
            itemView.findViewById<ImageView>(R.id.favoriteImgView).visibility = if (item.isFavorite) View.VISIBLE else View.GONE
        }
    }
}
