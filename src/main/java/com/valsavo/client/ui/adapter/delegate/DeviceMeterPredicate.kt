/*
 * Matches list entries that are UIDeviceMeter; the list and position are not consulted.
 */
package com.valsavo.client.ui.adapter.delegate

import com.valsavo.client.ui.adapter.entity.global.UIDeviceMeter

object DeviceMeterPredicate {
    fun isMeter(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is UIDeviceMeter
    }
}
