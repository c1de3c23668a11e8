/*
 * Tells whether a list entry is a UIDeviceNonControllable, ignoring the list and the position.
 */
package com.valsavo.client.ui.adapter.delegate

import com.valsavo.client.ui.adapter.entity.global.UIDeviceNonControllable

object NonControllableMatcher {
    
    fun isNonControllable(item: Any?, items: List<Any?>, position: Int): Boolean =
        item is UIDeviceNonControllable
}
