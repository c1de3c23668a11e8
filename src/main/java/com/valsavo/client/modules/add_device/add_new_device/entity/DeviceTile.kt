/*
 * Models a device tile whose title is always stored as text. The constructors that take an Int
 * title resolve it with getString on the application context when the tile is built. The other
 * secondary constructors set the missing icon or drawable to null. The companion builds the
 * local-devices tile with its count in the title.
 */
package com.valsavo.client.modules.add_device.add_new_device.entity

import android.graphics.drawable.Drawable
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.R
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.ThemeColorsRepository

data class DeviceTile(val title: String, val icon: Int?, val drawable: Drawable?,
                      val isAvailable: Boolean = true, val clickListener: () -> Unit):
        Tile {

    /**
     * The Int-title overloads need the application context to be ready before any tile is created.
     */
    constructor(title: Int, icon: Int?, drawable: Drawable?,
                isAvailable: Boolean = true, clickListener: () -> Unit):
            this(ValsavoApplication.context.getString(title), icon, drawable, isAvailable, clickListener)

    constructor(title: Int, drawable: Drawable?,
                isAvailable: Boolean = true, clickListener: () -> Unit):
            this(ValsavoApplication.context.getString(title), null, drawable, isAvailable, clickListener)

    constructor(title: Int, icon: Int?,
                isAvailable: Boolean = true, clickListener: () -> Unit):
            this(ValsavoApplication.context.getString(title), icon, null, isAvailable, clickListener)

    constructor(title: String, drawable: Drawable?,
                isAvailable: Boolean = true, clickListener: () -> Unit):
            this(title, null, drawable, isAvailable, clickListener)

    constructor(title: String, icon: Int?,
                isAvailable: Boolean = true, clickListener: () -> Unit):
            this(title, icon, null, isAvailable, clickListener)

    companion object {

        // For count 3, the title is the local_devices string plus " (3)", shown with a recolored
        // category drawable; clicking the tile calls openLocalDevice.
        fun localDevices(count: Int, openLocalDevice: () -> Unit): DeviceTile {

            val context = ValsavoApplication.context

            // The Drawable argument selects the String-and-drawable constructor, so the icon stays
            // null.
            return DeviceTile(
                context.getString(StringsR.string.local_devices) + " ($count)",
                ThemeColorsRepository.changeDrawableColorContext(context, R.drawable.add_device_category_local)
            ) {
                openLocalDevice()
            }

        }

    }

}
