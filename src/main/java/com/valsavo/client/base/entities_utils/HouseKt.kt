/*
 * Permission checks on a House, derived from its access string: "full" passes every check, and
 * "extended" passes most editing checks. Demo mode and an empty user id can widen access further.
 * Some checks resolve IHouseManager or IUserSettingsRepository from Koin through throwaway
 * KoinComponent objects, so Koin must be started before they run.
 */
package com.valsavo.client.base.entities_utils

import com.valsavo.client.database.entities.House
import com.valsavo.client.di.interfaces.IHouseManager
import com.valsavo.client.di.interfaces.IUserSettingsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

fun House.canAddDevices() = hasFullAccess() || access == "extended"

fun House.canAddScenarios() = hasFullAccess() || access == "extended"

fun House.canSeeGuests() = hasFullAccess()

fun House.canOpenHouseSettings() = hasFullAccess() || access == "extended"

/**
 * In demo mode, device settings open regardless of the access level.
 */
fun House.canOpenDeviceSettings() = hasFullAccess() || access == "extended" ||
        object : KoinComponent {
            val value: IHouseManager by inject()
        }.value.isDEMOMode

fun House.isGuest() = !isOwner() && !hasFullAccess()

/**
 * An empty id from getUserIdF makes every house count as owned, so isGuest then returns false.
 */
fun House.isOwner() = hasFullAccess() ||
        object : KoinComponent {
            val value: IUserSettingsRepository by inject()
        }.value.getUserIdF().isEmpty()

fun House.hasFullAccess() = access == "full"

fun House.isExtendedGuestOrOwner(): Boolean = hasFullAccess() || access == "extended"

fun House.canCreateInvites() = hasFullAccess()

fun House.canShowSmsNotifications() = !object : KoinComponent {
    val value: IHouseManager by inject()
}.value.isDEMOMode

fun House.canActWithTimers() = hasFullAccess() || access == "extended"

fun House.canChangeTSUSettings() = hasFullAccess() || access == "extended"
