/*
 * A handler taking a Throwable that cancels the given job whatever the cause.
 */
package com.valsavo.client.modules.control_center

import kotlinx.coroutines.Job

class JobCancelHandler(
    private val job: Job
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        job.cancel()
    }
}
