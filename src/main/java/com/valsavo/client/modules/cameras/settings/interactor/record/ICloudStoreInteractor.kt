/*
 * Handles cloud storage setup for one camera: it reads the camera's CloudState, handles a chosen
 * cloud, connects to the camera by IP and drops that connection. Every member has a default, so
 * implementers override only what they support.
 */
package com.valsavo.client.modules.cameras.settings.interactor.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.CloudState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

interface ICloudStoreInteractor {

    fun getCloudStoreState(naturalId: String): Flow<CloudState> = flow {}

    fun receiverSettingCloud(goUrl: (String, String) -> Unit): Flow<Unit> = flow {}

    suspend fun cloudSelected(naturalId: String, cloudName: String) {}

    fun connectToCam(ip: String) {}

    suspend fun networkStoreAvailable(naturalId: String): Boolean = false

    /**
     * This returns null by default, so callers must handle a missing readiness state.
     */
    fun readyCloud(): StateFlow<Boolean>? = null

    fun destroyConnection() {}

    fun getCloud(): String = ""

    fun getIp(): String = ""
}
