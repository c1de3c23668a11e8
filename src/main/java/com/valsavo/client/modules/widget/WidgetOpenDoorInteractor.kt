/*
 * Decides whether the open-door widget may act for a house, using the connection state and the
 * subscriptions and plans cached in preferences. Subscriptions are matched to the house by id, and
 * only matching ones have their expiry checked by isNotExpired.
 */
package com.valsavo.client.modules.widget

import com.valsavo.client.Di
import com.valsavo.client.repositories.subscription.repository.preference.SubscriptionPreferenceRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.core.component.inject
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class WidgetOpenDoorInteractor {

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    private val subscriptionPreferenceRepository: SubscriptionPreferenceRepository by Di.inject()

    fun hasAccess(houseIdV5: String): Boolean {
        val hasInternetConnections = networkStatusTracker.checkActiveConnection()
        // With no active connection, access is granted outright and no cached data is read.
        if (!hasInternetConnections) return true
        val subscriptions = subscriptionPreferenceRepository.getUserSubscriptions() ?: listOf()
        val plans = subscriptionPreferenceRepository.getUserPlans() ?: listOf()

        val isSubscribedToHouse = subscriptions
            .filter { subscriptionItem ->
                subscriptionItem.shHomeId == houseIdV5
            }

        // A house with no subscription of its own stays open unless some plan lists it, in which
        // case access is denied.
        return if (isSubscribedToHouse.isEmpty()) {
            plans.none { plan ->
                plan.shHomesList?.contains(houseIdV5) == true
            }
        } else {
            // With matching subscriptions, at least one must be "active" and unexpired, otherwise
            // the result is false.
            isSubscribedToHouse
                .filter { it.status == ACTIVE }
                .any { isNotExpired(it.expires) }
        }

    }

    private fun isNotExpired(expires: String?): Boolean {
        // A missing or blank expiry counts as never expiring.
        if (expires.isNullOrBlank()) return true
        return try {
            val date = dateFormat.parse(expires)

            val nowDate = Date(System.currentTimeMillis())
            // The subscription stays valid through the whole expiry day
            val expiresDate = Calendar.getInstance().apply {
                setTime(date ?: Date())
                // One day is added so the cutoff is midnight after the expiry day, in the device's
                // zone; an expiry of day D still passes at 23:59 on D.
                add(Calendar.DAY_OF_MONTH, 1)
            }
            nowDate.before(expiresDate.time)
        } catch (e: ParseException) {
            Timber.e(e)
            // An unparseable expiry is logged and treated as expired.
            false
        }
    }

    companion object {
        private const val ACTIVE = "active"
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
