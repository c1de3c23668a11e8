/*
 * Describes a snapshot scenario action for a device and maps it only to the CC Action form. It
 * implements ActionSupportedByCC alone, so it has no cloud sync mapping, and its label is empty,
 * which leaves the icon to identify it.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.R
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType
import valsavo.tag.homebuilder.SnapShotInfo

data class SnapshotActionState(
    override val device: Device?,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioActionState(device, additionalStates),
    ActionSupportedByCC {

    override fun mapToCC(): Action {
        return Action()
            .setType(ActionType.atSnapShot)
            .setOperation(OperationType.otEqual)
            .setSnap_shot_info(SnapShotInfo().setDevice_id(device?.naturalId))
            .setDevice(HardwareDevice().setDevice_id(device?.localCCId))
            .also { it.addAdditionalStatesToActionDataModel(additionalStates) }
    }

    override fun getIconRes(context: Context): Int = R.drawable.ic_video_snapshot
    override fun getStateStringPresentation(context: Context): String = ""
}
