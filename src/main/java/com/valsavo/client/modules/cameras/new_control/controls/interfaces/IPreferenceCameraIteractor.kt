/*
 * Reads and writes per-camera preferences, a quality string and a mute flag, keyed by camera id
 * and house.
 */
package com.valsavo.client.modules.cameras.new_control.controls.interfaces

interface IPreferenceCameraIteractor {
    suspend fun setQuality(camId: String, houseId: Int, quality: String)
    suspend fun getQuality(camId: String, houseId: Int): String?

    suspend fun setMute(camId: String, houseId: Int, mute: Boolean)
    suspend fun getMute(camId: String, houseId: Int): Boolean

    /**
     * Overload of the mute pair keyed by a String house id instead of an Int.
     */
    suspend fun setMute(camId: String, houseIdV5: String, mute: Boolean)
    suspend fun getMute(camId: String, houseIdV5: String): Boolean
}
