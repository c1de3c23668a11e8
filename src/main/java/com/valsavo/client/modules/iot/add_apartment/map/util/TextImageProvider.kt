/*
 * Keeps a context and a text string together with fixed font, stroke and margin sizes as float
 * constants.
 */
package com.valsavo.client.modules.iot.add_apartment.map.util

import android.content.Context

class TextImageProvider(private val context: Context, private val text: String) {

    companion object {
        private const val FONT_SIZE = 15f
        private const val STROKE_SIZE = 3f
        private const val MARGIN_SIZE = 3f
    }
}
