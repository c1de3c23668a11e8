/*
 * A callback that receives the new position when the shown image changes.
 */
package com.valsavo.client.ui.view.fullscreen_image_view

fun interface OnImageChangeListener {
    fun onImageChange(position: Int)
}
