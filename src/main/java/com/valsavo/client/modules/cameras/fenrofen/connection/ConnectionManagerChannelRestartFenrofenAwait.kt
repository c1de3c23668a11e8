package com.valsavo.client.modules.cameras.fenrofen.connection

import kotlinx.coroutines.Deferred

internal suspend fun connectionManagerChannelRestartFenrofenAwait(): Any? {
    // restartFenrofenJob must be a Deferred, or the cast throws; await rethrows the job's failure.
    return (ConnectionManager.restartFenrofenJob as Deferred<*>).await()
}
