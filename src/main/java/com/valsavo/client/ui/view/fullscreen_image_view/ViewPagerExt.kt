package com.valsavo.client.ui.view.fullscreen_image_view

import androidx.viewpager.widget.ViewPager

/**
 * Adds a page change listener that forwards scroll state changes, and returns it so the caller
 * can remove it later.
 */
internal fun ViewPager.addOnPageChangeListener(
    onPageScrollStateChanged: (Int) -> Unit,
): ViewPager.OnPageChangeListener {
    val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) = onPageScrollStateChanged(state)
    }
    addOnPageChangeListener(listener)
    return listener
}
