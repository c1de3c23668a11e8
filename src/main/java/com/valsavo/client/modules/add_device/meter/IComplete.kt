/*
 * Callback the meter-adding fragment uses to tell its host activity to move on.
 */
package com.valsavo.client.modules.add_device.meter

interface IComplete {
    fun nextClicked()
}
