/*
 * Reads a house's cameras from the local DAO and applies favorite, name and visibility edits to
 * the server first. Each update calls IOTApi and logs any failure with Timber. It writes to the
 * DAO only when that call succeeded, so the local table does not record a change the server
 * rejected. The DAO is injected lazily through Di.
 */
package com.valsavo.client.modules.iot.cameras.repositories

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.updateIOTCamerasFavorite
import com.valsavo.android.iot.api.intercoms.updateIOTCamerasName
import com.valsavo.android.iot.api.intercoms.updateIOTCamerasVisibility
import com.valsavo.client.Di
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasDao
import com.valsavo.client.modules.iot.cameras.db.IOTCamerasModel
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.inject
import timber.log.Timber

object IOTCamerasRepository {
    /**
     * This is resolved on first access through Koin, so dependency injection must be set up before
     * any method here runs.
     */
    private val dao: IOTCamerasDao by Di.inject()

    private suspend fun setFavoriteLocal(houseId: String, cameraId: String, value: Boolean) {
        dao.setFavorite(houseId, cameraId, value)
    }

    private suspend fun setVisibilityLocal(houseId: String, cameraId: String, value: Boolean) {
        dao.setVisibility(houseId, cameraId, value)
    }

    suspend fun getCamera(houseId: String, cameraId: String): IOTCamerasModel? = dao.getCamera(houseId, cameraId)

    fun getCamerasByHouse(houseId: String): List<IOTCamerasModel> = dao.getCamerasByHouse(houseId)

    fun observeCamerasByHouse(houseId: String): Flow<List<IOTCamerasModel>> = dao.observeCamerasByHouse(houseId)

    suspend fun updateFavorite(houseId: String, cameraId: String, isFavorite: Boolean) {
        // The API takes cameraId before houseId, which is the reverse of this method's parameter
        // order.
        val result = runCatching { IOTApi.updateIOTCamerasFavorite(cameraId, houseId, isFavorite) }
        result.exceptionOrNull()?.let { Timber.e(it) }
        // On failure nothing is written locally and the error is not rethrown, so callers cannot
        // tell success from failure.
        if (result.isSuccess) {
            setFavoriteLocal(houseId, cameraId, isFavorite)
        }
    }

    suspend fun updateName(houseId: String, cameraId: String, name: String) {
        val result = runCatching { IOTApi.updateIOTCamerasName(cameraId, houseId, name) }
        result.exceptionOrNull()?.let { Timber.e(it) }
        if (result.isSuccess) {
            dao.updateName(houseId, cameraId, name)
        }
    }

    suspend fun updateVisibility(houseId: String, cameraId: String, isVisible: Boolean) {
        val result = runCatching { IOTApi.updateIOTCamerasVisibility(cameraId, houseId, isVisible) }
        result.exceptionOrNull()?.let { Timber.e(it) }
        if (result.isSuccess) {
            setVisibilityLocal(houseId, cameraId, isVisible)
        }
    }
}
