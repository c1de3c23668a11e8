/*
 * An image view with spacing_md padding on every side. Its shared params use weight 1f so several
 * can divide a LinearLayout row. setImage adds a ripple foreground and loads a drawable resource
 * through Coil.
 */
package com.valsavo.client.ui

import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class SingleCubeImageViewItem(context: Context): AppCompatImageView(context) {

    companion object {
        /**
         * The weight of 1f lets sibling items with the same params split the row's spare space
         * between them.
         */
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        )
    }

    init {
        AndroidUtils.setPaddingRTL(this, AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md), AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md), AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md), AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md))
    }

    fun setImage(@DrawableRes resid: Int) {
        // The ripple is applied on every call, so a view that never receives an image has no
        // ripple foreground.
        AndroidUtils.setRippleForeground(this)
        // The load is asynchronous; the drawable shows up only after Coil's request completes.
        Coil.imageLoader(context)
            .enqueue(ImageRequest.Builder(context).data(resid).target(this).build())
    }
}
