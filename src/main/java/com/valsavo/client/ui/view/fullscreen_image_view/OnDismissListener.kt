/*
 * A callback with no arguments, run when a dismissal happens.
 */
package com.valsavo.client.ui.view.fullscreen_image_view

fun interface OnDismissListener {
    fun onDismiss()
}
