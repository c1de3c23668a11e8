/*
 * Keeps the description pager's dot indicator in step by passing each selected page position to
 * the fragment's binding; the scroll callbacks do nothing.
 */
package com.valsavo.client.modules.control_center

import androidx.viewpager2.widget.ViewPager2

class DescriptionIndicatorPageListener(
        private val fragment: AddSensorToCCFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        with(fragment.binding) {
            descriptionIndicator.setActiveItem(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
