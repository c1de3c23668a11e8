/*
 * Contract for door-opening interactors; the defaults do nothing, return a flow that emits
 * nothing, and report opening as unavailable, so implementers override only what they support.
 */
package com.valsavo.client.modules.cameras.new_control.b2b.controls.interactor

import android.content.Context

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IOpeningDoorInteractor {
    suspend fun openingDoor(naturalId: String, context: Context?) {
        //overwrite
    }

    suspend fun openDoorState(): Flow<DoorState> = flow { }

    fun availableOpeningDoor(): Boolean = false
}
