package com.valsavo.client.modules.devices.control.powerstrip

/**
 * Combines four flags into a single value that is true when any of them is set.
 */
internal class PowerStripCombineFlags {
    /**
     * Nothing suspends despite the modifier; it is false only when all four are false.
     */
    suspend fun combineFlags(a: Boolean, b: Boolean, c: Boolean, d: Boolean): Boolean =
        (a || b || c || d)
}
