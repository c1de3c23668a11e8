/*
 * Describes a scenario step that sends a push message with fixed text and no device, so null goes
 * to the parent. It supplies display data: a title, a bell icon, and a label equal to the message.
 * It maps to a cloud NotifyAction and to a local controller Action. Both mappings take receivers,
 * event logging and delay from additionalStates.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.scenario.NotifyAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCloud
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.strings.R
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.Notify
import valsavo.tag.homebuilder.NotifyType
import valsavo.tag.homebuilder.OperationType

data class NotificationActionState(
    val message: String,
    override val additionalStates: List<AdditionalState> = listOf()
) : ScenarioState.ScenarioActionState(null, additionalStates),
    ActionSupportedByCloud,
    ActionSupportedByCC
{
    companion object {
        const val ID = "push_notification"
    }

    // Every instance reports the same identifier, taken from the companion constant.
    override val id = ID

    // Reported enabled unconditionally; no device or setting is checked.
    override val isEnabled: Boolean get() {
        return true
    }

    override fun getStateStringPresentation(context: Context): String {
        return message
    }

    override fun getTitle(context: Context): String {
        return context.getString(R.string.common_send_action)
    }

    override fun getIconRes(context: Context): Int {
        return com.valsavo.client.base.R.drawable.ic_general_bell
    }

    // log is true when any ShowPushMessageInEvents entry exists. delay comes from the first
    // delayed-launch state in seconds, so 0 h 1 min 30 s gives 90, or null when there is none.
    override fun mapToCloud(): NotifyAction = NotifyAction(
        format = message,
        to = if (additionalStates.any { it is AdditionalState.SendPushMessageToGuestsToo }) {
            NotifyAction.ReceiversMode.OWNER_AND_GUEST
        } else {
            NotifyAction.ReceiversMode.OWNER
        },
        log = additionalStates.any { it is AdditionalState.ShowPushMessageInEvents },
        delay = additionalStates.filterIsInstance<AdditionalState.DelayedLaunchAdditionalState>().firstOrNull()
            ?.let { it.seconds + it.minutes * 60 + it.hours * 3600 }
    )

    // Builds a push-type notify action holding the message. additionalStates are then applied to
    // that same Action before it is returned.
    override fun mapToCC(): Action {
        return Action()
            .setType(ActionType.atNotify)
            .setOperation(OperationType.otEqual)
            .setNotify(
                Notify()
                    .setMessage(message)
                    .setType(NotifyType.ntPush)
            ).also { it.addAdditionalStatesToActionDataModel(additionalStates) }
    }
}
