/*
 * Wraps a stored color with a selection flag and turns its percentage channels into an Android
 * color int for display, returning fixed colors for nine exact presets and scaled RGB otherwise.
 */
package com.valsavo.client.modules.devices.wifi.rgblamp.top_colors

import android.graphics.Color
import com.valsavo.client.database.entities.Colors

data class UiColor(
    val color: Colors,
    val isSelected: Boolean = false,
) {
    /**
     * A preset matches only when all four channels equal its listed values; anything else falls
     * through to scaling, which ignores w and truncates, so r = 50 gives 12750 / 100 = 127.
     */
    fun getRgb(): Int {
        val r = color.r
        val g = color.g
        val b = color.b
        val w = color.w
        if (r == 95 && g == 85 && b == 0 && w == 20) return Color.parseColor("#FFFF2F")
        if (r == 85 && g == 75 && b == 0 && w == 40) return Color.parseColor("#FFFFA7")
        if (r == 75 && g == 65 && b == 0 && w == 60) return Color.parseColor("#FFFFDD")
        if (r == 65 && g == 55 && b == 0 && w == 80) return Color.parseColor("#FFFFF3")
        if (r == 0 && g == 0 && b == 0 && w == 100) return Color.parseColor("#FFFFFF")
        if (r == 0 && g == 10 && b == 25 && w == 90) return Color.parseColor("#F3FBFE")
        if (r == 0 && g == 20 && b == 50 && w == 80) return Color.parseColor("#D5F3FE")
        if (r == 0 && g == 30 && b == 75 && w == 70) return Color.parseColor("#EAF9FF")
        if (r == 0 && g == 40 && b == 100 && w == 60) return Color.parseColor("#BBEBFF")

        // Channels are stored as percentages (0..100); scale them to 0..255.
        return Color.rgb(
            r.times(255).div(100),
            g.times(255).div(100),
            b.times(255).div(100)
        )
    }
}
