/*
 * Alarm action tagged ALARM, carrying a SwitchAction.Action under "action".
 */
package com.valsavo.client.base.scenario

import com.squareup.moshi.Json

data class AlarmAction(
    @Json(name = "action") val action: SwitchAction.Action
) : Action(ActionType.ALARM)
