/*
 * Tracks how many sessions the server reports as active and can revoke the session that belongs to
 * this device. Failed requests print their stack trace and are otherwise swallowed, leaving the
 * counter unchanged.
 */
package com.valsavo.client.modules.settings.app.sessions

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.activeSessions
import com.valsavo.android.iot.api.personal.deleteSessionById
import com.valsavo.client.Di
import com.valsavo.client.uid.HardwareRepository
import com.valsavo.client.utils.showDebugToast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.inject

object ActiveSessionsRepository {

    private val hardwareRepositoryLazy: Lazy<HardwareRepository> = Di.inject()
    /**
     * Resolved from Di on first access, which only revokeCurrentSession makes.
     */
    private val hardwareRepository by hardwareRepositoryLazy

    /**
     * Текущее кол-во активных сессий.
     * Изначально 1 - текущая сессия.
     */
    private val sessionsCounter = MutableStateFlow(1)

    val activeSessionsCount = sessionsCounter.asStateFlow()

    suspend fun revokeCurrentSession() {
        runCatching {
            IOTApi.activeSessions()
        }.onSuccess { response ->
            val tokenId = response.body()?.dataList?.firstOrNull {
                it.clientUid == hardwareRepository.getHardwareId()
            }?.tokenId

            runCatching {
                // runCatching is inline, so this return leaves revokeCurrentSession itself: with
                // no tokenId there is no delete request and no toast.
                IOTApi.deleteSessionById(tokenId ?: return)
            }.onSuccess {
                "Очистили текущую сессию".showDebugToast()
            }.onFailure { e -> e.printStackTrace() }
        }.onFailure { e -> e.printStackTrace() }
    }

    suspend fun updateCurrentSessionCounter() {
        runCatching {
            IOTApi.activeSessions()
        }.onSuccess { response ->
            val sessionsCount = response.body()?.dataList?.size ?: 1
            sessionsCounter.emit(sessionsCount)
        }.onFailure { cause -> cause.printStackTrace() }
    }

    /**
     * Sets the count directly, without a network request.
     */
    suspend fun updateCurrentSessionCounter(newCount: Int) {
        sessionsCounter.emit(newCount)
    }

}
