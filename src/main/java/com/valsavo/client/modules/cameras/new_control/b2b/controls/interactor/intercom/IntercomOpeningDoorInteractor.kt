/*
 * Unlocks an intercom door through the relay repository and publishes the outcome as a DoorState
 * flow that callers collect from openDoorState. A success callback sets Open and starts a timer
 * that returns the state to Close two seconds later. A failure sets Error with a readable message,
 * and a subscription failure opens the subscription screen when a context is given.
 */
package com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.intercom

import android.content.Context

import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.DoorState
import com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor.IOpeningDoorInteractor
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRepository

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class IntercomOpeningDoorInteractor : IOpeningDoorInteractor {
    /**
     * Starts as Close. Error is a plain class, so each failure is a new, unequal value and is
     * emitted even when its message repeats.
     */
    private val doorState = MutableStateFlow<DoorState>(DoorState.Close)

    override suspend fun openDoorState(): Flow<DoorState> {
        return doorState.asStateFlow()
    }

    override suspend fun openingDoor(naturalId: String, context: Context?) {
        // Ignores requests while the door shows as open; Close or Error lets a new unlock start.
        if (doorState.value is DoorState.Open) return

        IntercomRelaysRepository.unlockRelay(
            null,
            naturalId,
            false,
            onSuccess = {
                openDoor()
            },
            onError = {
                showError(IntercomRepository.getHumanException(it))
            },
            onErrorSubscription = {
                context?.startActivity(
                    SubscriptionActivity.newIntent(
                        context,
                        true
                    )
                )
            }
        )
    }

    override fun availableOpeningDoor(): Boolean {
        return true
    }

    private fun showError(error: String) {
        doorState.value = DoorState.Error(error)
    }

    private fun openDoor() {
        doorState.value = DoorState.Open

        // Each success creates its own Timer. Its task resets the state to Close after 2000 ms,
        // then cancels the timer so its thread can end.
        val timer = Timer()
        timer.schedule(
            object : TimerTask() {
                override fun run() {
                    doorState.value = DoorState.Close
                    timer.cancel()
                }
            }, 2000
        )
    }
}
