/*
 * Shows one ViewPager page per sensor type, taking each sensor's DeviceView from a fixed array by
 * page position. Each page is inflated from a shared layout and filled in by
 * AdditionalSensorsPopups.setupSenserItem. The page view is added to the container when the page
 * is created, removed when it is destroyed, and is also the key the pager keeps for that page.
 */
package com.valsavo.client.modules.cameras.yoosee.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.views.DOOR_SENSOR
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.GAS_SENSOR
import com.valsavo.client.base.devices.base.views.HUMIDITY_SENSOR
import com.valsavo.client.base.devices.base.views.LIGHT_SENSOR
import com.valsavo.client.base.devices.base.views.PIR_SENSOR
import com.valsavo.client.base.devices.base.views.SIMPLE_SENSOR
import com.valsavo.client.base.devices.base.views.SMOKE_SENSOR
import com.valsavo.client.base.devices.base.views.WATER_SENSOR
import com.valsavo.client.modules.cameras.AdditionalSensorsPopups
import com.valsavo.client.utils.inflate

class HorizontalPagerAdapter(mContext: Context, private val isTwoWay: Boolean) : PagerAdapter() {

    private val sensors = arrayOf<DeviceView>(PIR_SENSOR, DOOR_SENSOR, GAS_SENSOR,
            HUMIDITY_SENSOR, LIGHT_SENSOR, SIMPLE_SENSOR, SMOKE_SENSOR, WATER_SENSOR)

    override fun getCount(): Int {
        // In two-way mode the count is 6, so only PIR, DOOR, GAS, HUMIDITY, LIGHT and SIMPLE are
        // paged and SMOKE and WATER are never shown; otherwise all 8 are paged.
        return if (isTwoWay) 6 else sensors.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = container.inflate(R.layout.item_choose_icon_for_senser)
        AdditionalSensorsPopups.setupSenserItem(view, sensors[position])
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the inflated view itself as the page key, so an identity match
        // is enough here.
        return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page instead of
        // keeping the existing ones.
        return POSITION_NONE
    }

    /**
     * Maps a pager position back to its sensor; any position past 7 throws.
     */
    fun getItem(position: Int): DeviceView {
        return sensors[position]
    }
}
