package com.valsavo.client.ui.view.fullscreen_image_view

import android.widget.ImageView

/**
 * Loads the image of one holder into the viewer's ImageView.
 */
fun interface ImageLoader<T> {
    fun loadImage(imageView: ImageView, imageHolder: T)
}
