/*
 * Fragment navigation helpers for the subscription flow: commitTransactionSubscription swaps in a
 * fragment with slide animations and a back-stack entry, and the WithActiveConnection variant does
 * so only after startWithActiveConnection finds a live connection, otherwise running the error
 * callback instead.
 */
package com.valsavo.client.repositories.subscription

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valsavo.client.base.R
import com.valsavo.client.utils.connection.NetworkStatusTracker

/**
 * Reads the lazy at once, so the tracker is fetched from Koin on each call.
 */
private fun resolveNetworkStatusTracker(
    networkStatusTracker: Lazy<NetworkStatusTracker>
): NetworkStatusTracker {
    return networkStatusTracker.value
}

fun FragmentManager.commitTransactionSubscription(fragment: Fragment, id: Int, backstackName: String, fragmentTag: String) {
    beginTransaction()
        .setCustomAnimations(
            R.anim.slide_alpha_open_enter,
            R.anim.slide_alpha_open_exit,
            R.anim.slide_alpha_pop_enter,
            R.anim.slide_alpha_pop_exit
        )
        .setReorderingAllowed(true)
        .replace(id, fragment, fragmentTag)
        .addToBackStack(backstackName)
        .commit()
}

fun FragmentManager.commitTransactionSubscriptionWithActiveConnection(error: () -> Unit, fragment: Fragment, id: Int, backstackName: String, fragmentTag: String) {
    startWithActiveConnection(
        success = {
            commitTransactionSubscription(fragment, id, backstackName, fragmentTag)
        },
        error = {
            error()
        }
    )
}

fun startWithActiveConnection(
    success: () -> Unit,
    error: () -> Unit
) {
    val networkTracker = resolveNetworkStatusTracker(lazy { NetworkStatusTrackerLookup().value })
    // The connection is checked once, synchronously, and exactly one of the two callbacks runs.
    if (networkTracker.checkActiveConnection()) {
        success()
    } else {
        error()
    }
}
