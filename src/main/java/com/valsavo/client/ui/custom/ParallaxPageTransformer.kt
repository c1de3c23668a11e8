/*
 * Moves the views with the given ids inside each ViewPager2 page sideways by their own width times
 * the page offset times speed. Both the ids and the speed can be replaced at runtime, and each
 * call to transformPage reads the current values.
 */
package com.valsavo.client.ui.custom

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ParallaxPageTransformer(private var parallaxViewIds: IntArray) : ViewPager2.PageTransformer {
    private var speed = 0.4f

    override fun transformPage(page: View, position: Float) {
        val parallaxViews = arrayOfNulls<View>(parallaxViewIds.size)
        for (i in parallaxViews.indices) {
            parallaxViews[i] = page.findViewById(parallaxViewIds[i])
        }

        // Only pages that are partly on screen are shifted. For example, width 200, position 0.5
        // and speed 0.4 give a shift of 40 px.
        if (position > -1 && position < 1) {
            for (view in parallaxViews) {
                // Every id must resolve to a view in every page, or this dereference throws.
                view!!.translationX = view.width * position * speed
            }
        }
    }

    fun setParallaxViewIds(parallaxViewIds: IntArray) {
        this.parallaxViewIds = parallaxViewIds
    }

    fun setSpeed(speed: Float) {
        this.speed = speed
    }
}
