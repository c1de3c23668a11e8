/*
 * Starts modifySavedGroupment as an async coroutine in the given scope. Awaiting the Deferred
 * yields the Job that the call returns.
 */
package com.valsavo.client.repositories.group

import com.valsavo.client.database.entities.Groupment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

internal fun GroupmentInteractor.syncSavedGroupment(scope: CoroutineScope, savedGroupment: Groupment, houseIdV5: String): Deferred<Job> {
    return scope.async {
        modifySavedGroupment(savedGroupment, houseIdV5)
    }
}
