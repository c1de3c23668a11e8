/*
 * Bundles the settings a fullscreen image viewer is opened with into one immutable value, generic
 * over the image type T that the loader handles.
 */
package com.valsavo.client.ui.view.fullscreen_image_view

import android.view.View
import android.widget.ImageView

/**
 * Only images, imageLoader and actualImageSize must be passed; every other field defaults to null
 * or zero.
 */
data class TransitionData<T>(
    val images: List<T>,
    val imageLoader: ImageLoader<T>,
    val actualImageSize: Pair<Int, Int>,
    val transitionView: ImageView? = null,
    val startPosition: Int = 0,
    val imageChangeListener: OnImageChangeListener? = null,
    val onDismissListener: OnDismissListener? = null,
    val overlayView: View? = null,
    val initialTransitionViewCornerRadius: Int = 0,
    val overlayMargin: Int = 0,
)
