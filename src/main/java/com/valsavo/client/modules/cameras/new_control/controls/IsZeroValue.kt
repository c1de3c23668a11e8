/*
 * Reports whether the given size is exactly zero; negative sizes return false.
 */
package com.valsavo.client.modules.cameras.new_control.controls

private fun isZeroValue(size: Int): Boolean {
    return size == 0
}
