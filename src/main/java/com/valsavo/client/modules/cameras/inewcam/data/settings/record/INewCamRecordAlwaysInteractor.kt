/*
 * Reads and writes a camera's continuous recording plan with CmdUtil commands sent over the
 * connection id from INewCamConnectionRepository. isRecordAlwaysEnabled subscribes to settings
 * callbacks and requests the plan. It parses cmd 834 replies into cachedEnabled and asks again
 * until that is known, sampling once per second on dispatcherIO. setRecordAlwaysEnabled writes
 * either a full-day plan or an off plan, then requests the plan again.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.record

import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.settings.interactor.record.IRecordAlwaysInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.sample
import org.json.JSONObject

class INewCamRecordAlwaysInteractor : IRecordAlwaysInteractor {

    /**
     * Last parsed plan state, reset when a collection starts. It is null until a reply is parsed,
     * and mapNotNull keeps the flow silent until then.
     */
    private var cachedEnabled: Boolean? = null

    override suspend fun recordAlwaysAvailable(
        naturalId: String,
        houseId: Int
    ): Boolean {
        // Availability is left to the interface default.
        return super.recordAlwaysAvailable(naturalId, houseId)
    }

    override suspend fun isRecordAlwaysEnabled(
        naturalId: String,
        houseId: Int
    ): Flow<Boolean> = INewCamConnectionRepository.subscribeSettingsCallback(naturalId)
        .onStart {
            // Cleared before the first request so a new collection never emits a state left by an
            // earlier one.
            cachedEnabled = null
            CmdUtil.CMD_Get_Record_Plan(getConnectionId(naturalId))
        }
        .mapNotNull { data ->
            if (data.cmd == 834) {
                val json = data.json
                // A 834 reply without JSON keeps the previous state.
                if (json != null) {
                    cachedEnabled = isRecordAlwaysPlan(json)
                }
            }
            // Keep requesting the plan until a state is known
            if (cachedEnabled == null) CmdUtil.CMD_Get_Record_Plan(getConnectionId(naturalId))
            cachedEnabled
        }
        .sample(1000)
        .flowOn(dispatcherIO)

    override suspend fun setRecordAlwaysEnabled(
        naturalId: String,
        houseId: Int,
        enabled: Boolean
    ) {
        if (enabled) {
            // Cycle 127 is the cycle isRecordAlwaysPlan requires, and 00:00:00 to 23:59:00 spans
            // the day.
            CmdUtil.CMD_Set_Record_Plan(
                getConnectionId(naturalId),
                RECORDING_MODE_FULL_TIME,
                "00:00:00",
                "23:59:00",
                127
            )
        } else {
            CmdUtil.CMD_Set_Record_Plan(
                getConnectionId(naturalId),
                RECORDING_MODE_OFF,
                "00:00:00",
                "00:00:00",
                0
            )
        }
        // Reads the plan back after writing so a fresh reply can follow.
        CmdUtil.CMD_Get_Record_Plan(getConnectionId(naturalId))
    }

    private fun getConnectionId(naturalId: String): Int =
        INewCamConnectionRepository.getConnection(naturalId)

    private fun isRecordAlwaysPlan(json: JSONObject): Boolean {
        // Criteria: cycle == 127 (All Days) and alldayenabled == 1 (All Day)
        val cycle = json.getJSONObject("time").getJSONObject("timesection").optInt("cycle")
        val allDay = json.getJSONObject("time").optInt("alldayenabled")
        return cycle == 127 && allDay == 1
    }

    companion object {
        private const val RECORDING_MODE_FULL_TIME = 1
        private const val RECORDING_MODE_OFF = 3
    }
}
