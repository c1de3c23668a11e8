/*
 * Describes a scenario action that records a video slice from a camera device. It converts the
 * action into the controller's Action model for upload. Its empty state text, cloud-settings
 * subtext and play icon describe the action in the scenario editor.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType
import valsavo.tag.homebuilder.SnapShotInfo
import valsavo.tag.homebuilder.VideoSliceInfo

class VideoRecordActionState(
    override val device: Device?,
    override val additionalStates: List<AdditionalState> = emptyList(),
) : ScenarioState.ScenarioActionState(device, additionalStates), ActionSupportedByCC {

    /**
     * Builds an atVideoSlice action. The video slice info and the snapshot info carry the device's
     * naturalId, while the hardware device carries its localCCId. A null device leaves all three
     * ids null. Additional states are appended last, through apply on the finished Action.
     */
    override fun mapToCC(): Action = Action()
        .setType(ActionType.atVideoSlice)
        .setOperation(OperationType.otEqual)
        .setVideo_slice_info(
            VideoSliceInfo()
                .setDevice_id(device?.naturalId)
        )
        .setSnap_shot_info(
            SnapShotInfo()
                .setDevice_id(device?.naturalId)
        )
        .setDevice(
            HardwareDevice()
                .setDevice_id(device?.localCCId)
        ).apply { addAdditionalStatesToActionDataModel(additionalStates) }

    override fun getStateStringPresentation(context: Context): String = ""

    /**
     * The subtext is always the cloud settings header, whatever device is set.
     */
    override fun getSubtext(context: Context): String =
        context.getString(R.string.camera_cloud_settings_header)

    override fun getIconRes(context: Context): Int =
        com.valsavo.client.base.R.drawable.ic_play
}
