/*
 * Wraps TeploluxRepository for sign-in, sign-out and device listing, and checks device lists
 * against the active house held by HouseManager. Every list passes through getDevices, which sets
 * each device's deviceId to its naturalId. Because of that, the ids compared in getNotAddedDevices
 * are naturalId values, and they must match what the house stores.
 */
package com.valsavo.client.interactors.teplolux

import com.valsavo.client.house.HouseManager
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.repositories.teplolux.TeploluxRepository

import io.reactivex.Completable
import io.reactivex.Single

class TeploluxInteractor {

    fun signIn(login: String, password: String): Completable {
        return TeploluxRepository.login(login, password)
    }

    fun logOutIfNeeded() {
        TeploluxRepository.tryToLogOut()
    }

    fun removedLastDevice() {
        TeploluxRepository.removedLastDevice()
    }

    fun getNotAddedDevices(): Single<List<TeploluxDevice>> {
        return getDevices("").map {
            // The active house is read inside map, so the house checked is the one active when the
            // list arrives, not when the call was made.
            val added = HouseManager.getInstance().activeHouse.teploluxDevicesIds()

            val result = ArrayList<TeploluxDevice>()

            for (device in it) {
                // Devices already in the house are dropped; the rest stay in repository order.
                if (!added.contains(device.deviceId)) {
                    result.add(device)
                }
            }

            result
        }
    }

    fun getTeploluxDevice(deviceId: String): TeploluxDevice {
        return HouseManager.getInstance().activeHouse.getTeploluxDevice(deviceId)
    }

    fun getAddedDevices(ids: String): Single<List<TeploluxDevice>> {
        return getDevices(ids)
    }

    private fun getDevices(ids: String): Single<List<TeploluxDevice>> {
        return TeploluxRepository.getDevices(ids)
                .map {
                    // The devices are changed in place and the same list is emitted, so any other
                    // holder of these objects sees the rewritten ids.
                    for (device in it) {
                        // Use the natural id as the device id
                        device.deviceId = device.naturalId
                    }
                    it
                }
    }
}
