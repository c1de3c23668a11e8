/*
 * Returns true only for ComplexItem instances; null and other values give false.
 */
package com.valsavo.client.modules.house.tariffs

import com.valsavo.client.ui.ComplexItem

private object ComplexItemPredicate : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean = item is ComplexItem
}
