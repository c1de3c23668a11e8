/*
 * Declares a camera information contract in which every method has a default, so an implementation
 * overrides only what a camera supports. Each getter defaults to a cold flow that completes
 * without emitting, and each availability check defaults to false. Getters take a naturalId with a
 * houseId, except getChargeBatter. Some availability checks take only naturalId.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general.about

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface IAboutCameraInteractor {

    suspend fun getId(naturalId: String, houseId: Int): Flow<String> {
        return flow { }
    }

    suspend fun getModel(naturalId: String, houseId: Int): Flow<String> {
        return flow { }
    }

    suspend fun getSerialNumber(naturalId: String, houseId: Int): Flow<String> {
        return flow {  }
    }

    suspend fun getMac(naturalId: String, houseId: Int): Flow<String> {
        return flow { }
    }

    suspend fun getIp(naturalId: String, houseId: Int): Flow<String> {
        return flow { }
    }

    suspend fun getTimeZone(naturalId: String, houseId: Int): Flow<String> {
        return flow { }
    }

    suspend fun getNetworkName(naturalId: String, houseId: Int): Flow<String> {
        return flow { }
    }

    /**
     * Unlike the other getters, this one emits an Int rather than a String, and its default still
     * emits nothing.
     */
    suspend fun getNetworkQuality(naturalId: String, houseId: Int): Flow<Int> {
        return flow { }
    }

    suspend fun getChargeBatter(naturalId: String): Flow<String> {
        return flow { }
    }

    /**
     * An implementation that overrides a getter keeps this check false unless it also overrides
     * the matching check.
     */
    suspend fun idAvailable(naturalId: String) = false

    suspend fun modelAvailable(naturalId: String) = false

    suspend fun serialNumberAvailable(naturalId: String, houseId: Int) = false

    suspend fun macAvailable(naturalId: String, houseId: Int) = false

    suspend fun ipAvailable(naturalId: String, houseId: Int) = false

    suspend fun timeZoneAvailable(naturalId: String) = false

    suspend fun networkNameAvailable(naturalId: String) = false

    suspend fun networkQualityAvailable(naturalId: String, houseId: Int) = false

    suspend fun chargeBatterAvailable(naturalId: String) = false

}
