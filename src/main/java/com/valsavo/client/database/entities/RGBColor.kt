/*
 * Mutable colour value with r, b, g, w and br channels, compared by value.
 */
package com.valsavo.client.database.entities

open class RGBColor {
    var r = 0
    var b = 0
    var g = 0
    var w = 0
    var br = 0

    /**
     * Returns a separate object, so later changes to either one do not affect the other.
     */
    fun copy(): RGBColor {
        val color = RGBColor()
        color.r = r
        color.g = g
        color.b = b
        color.w = w
        color.br = br
        return color
    }

    /**
     * Uses is, so a subclass instance with equal channels counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is RGBColor &&
                other.r == r &&
                other.b == b &&
                other.g == g &&
                other.w == w &&
                other.br == br
    }

    /**
     * Combines channels in the order r, b, g, w, br with multiplier 31, matching equals; r=1 with
     * the rest 0 gives 923521.
     */
    override fun hashCode(): Int {
        var result = r
        result = 31 * result + b
        result = 31 * result + g
        result = 31 * result + w
        result = 31 * result + br
        return result
    }
}
