/*
 * Hands out the Koin-provided NetworkStatusTracker, resolved lazily the first time value is read.
 */
package com.valsavo.client.repositories.subscription

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetworkStatusTrackerLookup : KoinComponent {
    val value: NetworkStatusTracker by inject()
}
