/*
 * Recording snapshot: whether recording is on and its mode, where type 0 counts as motion.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.record

data class RecordState(
    val enabled: Boolean,
    val type: Int
)
