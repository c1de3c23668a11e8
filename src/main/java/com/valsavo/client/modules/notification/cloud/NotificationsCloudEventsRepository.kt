/*
 * Wraps the notifications cloud API for one house: deleting events and loading pages of events
 * around a timestamp. The delete methods hand back the raw Retrofit response and let call errors
 * reach the caller. Each load method first asks the subscription interactor for the active house's
 * subscription type and sends a flag with the request. Failed loads come back as null. Both
 * dependencies are resolved lazily through Koin, so Di must be started before any method runs.
 */
package com.valsavo.client.modules.notification.cloud

import com.valsavo.client.Di
import com.valsavo.client.api.apis.NotificationsCloudApi
import com.valsavo.client.api.models.notification.DeleteDataNotification
import com.valsavo.client.api.models.notification.DeleteListNotification
import com.valsavo.client.api.models.notification.cloud.NotificationCloud
import com.valsavo.client.database.entities.Notification
import com.valsavo.client.modules.settings.app.subscription.data.interactor.AvailableSubscriptionInteractor
import org.koin.core.component.inject
import retrofit2.Response
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

object NotificationsCloudEventsRepository {

    private val cloudApi: NotificationsCloudApi by Di.inject()

    private val subscriptionInteractor: AvailableSubscriptionInteractor by Di.inject()

    /**
     * Page size used by the three timestamp loaders when the caller omits a limit; the v5 loader
     * has no default and always needs one.
     */
    const val defaultPageUploadLimit = 200

    suspend fun deleteAllNotification(houseIdV5: String, toDate: String, eventType: List<String>, excludedIds: List<String>): Response<Void> {
        // Nothing is caught here, so a network or parsing exception from the call reaches the
        // caller unlike in the load methods.
        return cloudApi.deleteAllNotification(houseIdV5, DeleteDataNotification(to = toDate, eventType = eventType, excludedIds = excludedIds))
    }

    suspend fun deleteEventV5(houseIdV5: String, notification: Notification): Response<Void> {
        // Only the notification's id reaches the server; the rest of the entity is ignored.
        return cloudApi.deleteEvent(houseIdV5, notification.id)
    }

    suspend fun deleteListNotification(houseIdV5: String, notificationsID: List<String>): Response<Void> {
        return cloudApi.deleteListNotification(houseIdV5, DeleteListNotification(notificationsID))
    }

    // Returns null when the request fails or is unsuccessful, an empty list when the body is empty.
    suspend fun loadEventsPageAfterTimestamp(houseCloudId: String, afterTimestamp: String, limit: Int = defaultPageUploadLimit):
            MutableList<NotificationCloud>? {
        // True whenever the interactor returns any non-null type. It is computed outside the try,
        // so an exception thrown here is not turned into a null result.
        val withSubscription: Boolean = subscriptionInteractor.getSubscriptionTypeActiveHouse() != null
        val response = try {
            cloudApi.eventsAfter(houseCloudId, afterTimestamp, withSubscription, limit)
        } catch (th: Throwable) {
            // Rethrowing keeps coroutine cancellation working instead of reporting it as a failed
            // load.
            if (th is CancellationException) throw th
            Timber.e("Can't load events from server")
            th.printStackTrace()
            null
        }
        return if (response?.isSuccessful == true) {
            // Copying into a mutable list lets callers add to or trim the page without touching
            // the response body.
            response.body()?.toMutableList() ?: arrayListOf()
        } else {
            null
        }
    }

    suspend fun loadEventsPageBeforeTimestamp(houseCloudId: String, beforeTimestamp: String, limit: Int = defaultPageUploadLimit):
            MutableList<NotificationCloud>? {
        val withSubscription: Boolean = subscriptionInteractor.getSubscriptionTypeActiveHouse() != null
        val response = try {
            cloudApi.eventsBefore(houseCloudId, beforeTimestamp, withSubscription, limit)
        } catch (th: Throwable) {
            if (th is CancellationException) throw th
            Timber.e("Can't load events from server")
            th.printStackTrace()
            null
        }
        return if (response?.isSuccessful == true) {
            response.body()?.toMutableList() ?: arrayListOf()
        } else {
            null
        }
    }

    /**
     * Same result rules as the other loaders, but the page is bounded on both sides.
     */
    suspend fun loadEventsPageBeforeTimestampTillDate(
        houseCloudId: String,
        beforeTimestamp: String,
        tillTimestamp: String,
        limit: Int = defaultPageUploadLimit
    ): MutableList<NotificationCloud>? {
        val withSubscription: Boolean = subscriptionInteractor.getSubscriptionTypeActiveHouse() != null
        val response = try {
            // tillTimestamp is passed before beforeTimestamp, so swapping these arguments would
            // swap the bounds the server receives.
            cloudApi.eventsBetween(houseCloudId, tillTimestamp, beforeTimestamp, withSubscription, limit)
        } catch (th: Throwable) {
            if (th is CancellationException) throw th
            Timber.e("Can't load events from server")
            th.printStackTrace()
            null
        }
        return if (response?.isSuccessful == true) {
            response.body()?.toMutableList() ?: arrayListOf()
        } else {
            null
        }
    }

    /**
     * v5
     */
    suspend fun v5LoadEventPeriodBefore(
        houseIdV5: String,
        fromData: String = "",
        beforeDate: String,
        limit: Int
    ): MutableList<NotificationCloud>? {
        val withSubscription: Boolean = subscriptionInteractor.getSubscriptionTypeActiveHouse() != null
        val response = try {
            // The default empty fromData picks the endpoint with only an upper bound. Any
            // non-empty value, even a blank one, selects the from-and-before endpoint.
            if (fromData.isEmpty())
                // Unlike the other loaders, limit comes before the subscription flag in these
                // calls.
                cloudApi.eventsPeriodBefore(houseIdV5, beforeDate, limit, withSubscription)
            else {
                cloudApi.eventsPeriodFromBefore(houseIdV5, fromData, beforeDate, limit, withSubscription)
            }
        } catch (th: Throwable) {
            if (th is CancellationException) throw th
            Timber.e("Can't load events from server")
            th.printStackTrace()
            null
        }
        return if (response?.isSuccessful == true) {
            response.body()?.toMutableList() ?: arrayListOf()
        } else {
            null
        }
    }

}
