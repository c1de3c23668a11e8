package com.valsavo.client.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A scope whose children may be cancelled (cancelChildren) while the scope itself stays usable:
 * its job is a SupervisorJob that nobody cancels.
 */
class ReusableCoroutines : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default
}
