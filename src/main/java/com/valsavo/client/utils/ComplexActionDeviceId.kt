package com.valsavo.client.utils

/**
 * As a data class, toString and copy still keep null and 0 apart.
 */
data class ComplexActionDeviceId(val id : String, val channel : Int? = null) {

    // A missing channel is treated as channel 0
    override fun equals(other: Any?): Boolean {
        return other is ComplexActionDeviceId && id == other.id && (channel ?: 0) == (other.channel ?: 0)
    }
}
