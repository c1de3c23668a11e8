package com.valsavo.client.modules.cameras.inewcam.repositories

import com.valsavo.client.Di
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.api.apis.CameraApi
import com.valsavo.client.database.dao.INewCamDidDao
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

object INewCamDidRepository {

    private val dao by Di.inject<INewCamDidDao>()
    private val cameraApi by Di.inject<CameraApi>()
    private val authApi by Di.inject<AuthApiRepository>()


    private suspend fun getLastDidsUpdateDate(): String {
        // An empty table asks from epoch 0, so a full list is downloaded even when a sync time is
        // already stored.
        return if (dao.getAll().isEmpty()) {
            AndroidUtils.getMillisAsISO8601(0)
        } else {
            AndroidUtils.getMillisAsISO8601(UserSettingsRepository.getLastInewCamDidsSyncTime())
        }
    }

    private fun updateLastDidsSyncTime(time: Long) {
        UserSettingsRepository.setLastInewCamDidsSyncTime(time)
    }

    suspend fun getNaturalId(stickerId: String): String? = dao.getNaturalId(stickerId)

    /**
     * В фоне проверяет нужно ли обновить список did'ов от камер iNewCam,
     * если нужно, то отправляет запрос в облако и сохраняет в базу полученные данные
     */
    suspend fun updateAndSaveDidsIfNeed() {
        withContext(dispatcherIO) {
            // Without cloud authorization nothing is requested and the stored sync time stays
            // unchanged.
            if (!authApi.isCloudAuthorized()) return@withContext
            try {
                val lastUpdateDate = getLastDidsUpdateDate()
                val requestTime = System.currentTimeMillis()
                val response = cameraApi.getINewDidDb(lastUpdateDate)
                dao.saveAll(response)
                // The request time is stored only after the records are saved, so a failed
                // request or save is retried from the same date.
                updateLastDidsSyncTime(requestTime)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }
}
