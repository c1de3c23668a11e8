/*
 * Reports an INewCam camera's SD card as a flow of SDCardState and starts formatting.
 * getSDCardState listens to the connection's settings callbacks, sends an info request when
 * collection starts, and maps each reply into the shared state field. parseSDCardState reads that
 * field, so a running format stays Formatting until a mounted reply arrives, and non-final states
 * trigger further info requests.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.record

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.record.ISDCardStateInteractor
import com.valsavo.client.modules.cameras.settings.ui.record.state.SDCardState
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample
import org.json.JSONObject
import kotlin.math.roundToInt

class INewCamSDCardInteractor : ISDCardStateInteractor {
    /**
     * Last mapped state, shared by every collector of this instance and read by parseSDCardState.
     */
    private var state: SDCardState = SDCardState.Loading
    private fun getConnectionId(naturalId: String) = INewCamConnectionRepository.getConnection(naturalId)

    /**
     * A present "status" field or an unmounted card gives Loading or the alert Error, unless a
     * format is running, which keeps Formatting; getString throws JSONException when sd_status is
     * missing.
     */
    private fun parseSDCardState(json: JSONObject): SDCardState {
        val sequence = json.optString("status")
        return if (sequence.isNotEmpty()) {
            if (state is SDCardState.Formatting) SDCardState.Formatting(0) else SDCardState.Loading
        } else if (json.getString(SD_STATUS) == "mount") {
            // A missing or non-numeric size counts as zero.
            val totalSpace = json.optString(SD_TOTAL).toLongOrNull() ?: 0L
            val freeSpace = json.optString(SD_FREE).toLongOrNull() ?: 0L
            // Bytes to gigabytes, rounded to two decimals
            val totalCapacity = ((totalSpace shr 20) / 1024.0 * 100).roundToInt() / 100.0
            val freeCapacity = ((freeSpace shr 20) / 1024.0 * 100).roundToInt() / 100.0
            SDCardState.Success(totalCapacity, freeCapacity)
        } else {
            if (state is SDCardState.Formatting) SDCardState.Formatting(0) else SDCardState.Error(R.string.smartcamera_record_alert)
        }
    }

    /**
     * The flow emits no state; collecting it only sends the format command, and the reply is
     * handled in getSDCardState.
     */
    override suspend fun formattingSDCard(naturalId: String, houseId: Int): Flow<SDCardState> {
        return flow {
            CmdUtil.CMD_Set_SDFormat(getConnectionId(naturalId))
        }
    }

    override suspend fun getSDCardState(naturalId: String, houseId: Int): Flow<SDCardState> {
        return INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
            .onStart { CmdUtil.CMD_Get_SDInfo(getConnectionId(naturalId)) }
            .map { data ->
                when (data.cmd) {
                    // SD card info reply
                    722 -> {
                        state = data.json?.let { parseSDCardState(it) } ?: SDCardState.Loading
                        // While formatting, wait 4 s before polling again; the delay also holds
                        // back later replies in this map.
                        if (state is SDCardState.Formatting) {
                            delay(4000)
                            CmdUtil.CMD_Get_SDInfo(getConnectionId(naturalId))
                        }
                    }
                    // SD card format reply
                    724 -> {
                        state = SDCardState.Formatting(0)
                        CmdUtil.CMD_Get_SDInfo(getConnectionId(naturalId))
                    }
                }
                // Loading, including a reply with null json, re-requests info so polling continues
                // until a definite answer.
                if (state == SDCardState.Loading) {
                    CmdUtil.CMD_Get_SDInfo(getConnectionId(naturalId))
                }
                state
            }
            .distinctUntilChangedBy { result -> if (result is SDCardState.Error) result.message else result }
            .sample(1000)
            .flowOn(dispatcherIO)
    }
    companion object {
        private const val SD_STATUS = "sd_status"
        private const val SD_TOTAL = "sdtotalspace"
        private const val SD_FREE = "sdfreespace"
    }
}
