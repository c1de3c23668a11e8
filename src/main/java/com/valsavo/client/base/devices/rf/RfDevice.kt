/*
 * Packs an RF device code into one Int: bits 0-3 hold the value type, bits 4-23 the natural id,
 * and bits 24-31 a byte written by both the value setter and setType. Setters rewrite only their
 * own bits of rf, while naturalId is always recomputed from rf. Equality and hashing use rf alone.
 */
package com.valsavo.client.base.devices.rf

open class RfDevice() {
    var rf: Int = 0

    var valueType: Int = 0
        set(valueType) {
            // Keeps the upper 28 bits and replaces the low nibble, so 0x1F stores 0xF.
            rf = rf and 0xFFFFFFF0.toInt() or (valueType and 0x0000000F)
            field = valueType and 0x0000000F
        }

    var value: Int = 0
        set(value) {
            // Replaces the top byte: 0x1AB stores 0xAB in bits 24-31.
            rf = withoutType(rf) or (value and 0x000000FF shl 24)
            field = value and 0x000000FF
        }

    var naturalId: Int = -1
        get() {
            return cleanId(rf)
        }

    var time: Int = 0

    var type: Int = 0



    /**
     * init has already run with rf 0; the setters below rewrite the same bits, so rf stays as
     * given.
     */
    constructor(rf: Int) : this() {
        this.rf = rf
        this.naturalId = cleanId(rf)
        valueType = rf and 0x0000000F
        value = rf ushr 24
    }

    init {
        valueType = rf and 0x0000000F
        value = rf ushr 24
    }

    override fun equals(other: Any?): Boolean {
        return if (other is RfDevice) {
            rf == other.rf
        } else false
    }

    override fun hashCode(): Int {
        return this.rf
    }

    override fun toString(): String {
        return "[rf $rf]"
    }

    fun setType(type: Int, addToId: Boolean) {
        this.type = type
        if (addToId) {
            rf = withoutType(rf) or (type shl 24)
        }
    }

    fun forValueType(valueType: Int, includeType: Boolean): Int {
        // valueType is not masked, so it must fit in 0..15 to leave the id bits intact.
        return (rf and if (includeType) MASK_RAW_ID_WITH_TYPE else MASK_RAW_ID) or valueType
    }


    companion object {
        private const val MASK_WITHOUT_TYPE = 0xFFFFFF
        private const val MASK_RAW_ID = 0xFFFFF0
        private const val MASK_RAW_ID_WITH_TYPE = 0xFFFFFFF0.toInt()

        /**
         * Example: 0x0512345A keeps 0x123450 and shifts it to 0x12345.
         */
        fun cleanId(id: Int): Int {
            return id and MASK_RAW_ID ushr 4
        }

        fun type(id: Int): Int {
            return id ushr 24
        }

        fun withoutType(id: Int): Int {
            return id and MASK_WITHOUT_TYPE
        }
    }
}
