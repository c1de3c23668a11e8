/*
 * Carries RF state updates for one natural ID: StateUpdate868 holds Rf868Update entries, and
 * StateUpdate433 holds Update entries.
 */
package com.valsavo.client.base.devices.update

import com.valsavo.client.base.devices.rf.update.Rf868Update
import com.valsavo.client.base.devices.rf.update.Update

sealed class StateUpdate {
    data class StateUpdate868(val naturalId: String, val state: List<Rf868Update>) : StateUpdate()
    data class StateUpdate433(val naturalId: String, val state: List<Update>) : StateUpdate()
}
