/*
 * Holds record settings: a cloud value, a ready flag and a byte size limit.
 */
package com.valsavo.client.inewcam.model

data class INewSettingRecordModel(
        val cloud: String,
        val ready: Boolean,
        val size_limit: Long
)
