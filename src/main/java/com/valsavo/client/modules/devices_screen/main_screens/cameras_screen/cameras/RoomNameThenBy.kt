/*
 * A comparator that applies the wrapped comparator and breaks ties by UIRoom name. Elements that
 * are not UIRoom throw ClassCastException.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.modules.houses_list.UIRoom
import kotlin.comparisons.compareValues

class RoomNameThenBy<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val comp = comparator.compare(a, b)
        return if (comp != 0) comp else compareValues((a as UIRoom).name, (b as UIRoom).name)
    }
}
