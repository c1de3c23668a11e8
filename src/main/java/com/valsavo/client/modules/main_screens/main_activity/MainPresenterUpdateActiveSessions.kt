/*
 * Suspend function object that updates the current session counter in ActiveSessionsRepository.
 * The given scope is ignored.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.settings.app.sessions.ActiveSessionsRepository
import kotlinx.coroutines.CoroutineScope

internal class MainPresenterUpdateActiveSessions() : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ActiveSessionsRepository.updateCurrentSessionCounter()
    }
}
