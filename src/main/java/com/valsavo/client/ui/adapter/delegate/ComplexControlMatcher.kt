/*
 * Adapter-delegate matcher that accepts an item only when it is a UIDeviceComplexControl, ignoring
 * the list and position.
 */
package com.valsavo.client.ui.adapter.delegate

import com.valsavo.client.base.devices.ui.UIDeviceComplexControl

object ComplexControlMatcher :
    (Any?, MutableList<out Any?>, Int) -> Boolean {

    override fun invoke(
        item: Any?,
        items: MutableList<out Any?>,
        position: Int
    ) = item is UIDeviceComplexControl

}
