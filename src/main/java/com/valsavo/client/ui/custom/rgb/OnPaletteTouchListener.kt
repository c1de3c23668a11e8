/*
 * Declares callbacks for the start and end of a palette touch.
 */
package com.valsavo.client.ui.custom.rgb

interface OnPaletteTouchListener {
    fun onTouch()
    fun onEndTouch()
}
