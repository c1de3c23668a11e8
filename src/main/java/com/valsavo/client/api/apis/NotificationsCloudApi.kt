/*
 * Reads and deletes a house's event feed. The six GET variants all hit the same v6 events path and
 * differ only in which created_at bounds, limit and order they send. Timestamps pass through as
 * strings, so the caller decides their format. Deletions go through three separate routes: a
 * single event under v5, every event in one v6 DELETE with a body, and a listed set through a v5
 * bulk POST.
 */
package com.valsavo.client.api.apis

import com.valsavo.client.api.models.notification.DeleteDataNotification
import com.valsavo.client.api.models.notification.DeleteListNotification
import com.valsavo.client.api.models.notification.cloud.NotificationCloud
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationsCloudApi {
    /**
     * This sends both bounds together with DESC by default. For example, limit 20 requests at most
     * 20 events between the two timestamps, newest first.
     */
    @GET("v6/houses/{house_id}/events/")
    suspend fun eventsBetween(
        @Path("house_id") houseId: String,
        @Query("created_at.gte") createdAfterTimestamp: String,
        @Query("created_at.lte") createdBeforeTimestamp: String,
        @Query("include_iot_events") includeIotEvents: Boolean,
        @Query("limit") limit: Int,
        @Query("order") order: String = "DESC"
    ): Response<List<NotificationCloud>>

    @GET("v6/houses/{house_id}/events/")
    suspend fun eventsBefore(
        @Path("house_id") houseId: String,
        @Query("created_at.lte") createdBeforeTimestamp: String,
        @Query("include_iot_events") includeIotEvents: Boolean,
        @Query("limit") limit: Int,
        @Query("order") order: String = "DESC"
    ): Response<List<NotificationCloud>>

    /**
     * This defaults to ASC where the other open-ended query uses DESC. With limit 20 it therefore
     * asks for the 20 events that come just after the timestamp, oldest first.
     */
    @GET("v6/houses/{house_id}/events/")
    suspend fun eventsAfter(
        @Path("house_id") houseId: String,
        @Query("created_at.gte") createdAfterTimestamp: String,
        @Query("include_iot_events") includeIotEvents: Boolean,
        @Query("limit") limit: Int,
        @Query("order") order: String = "ASC"
    ): Response<List<NotificationCloud>>

    /**
     * None of the period variants sends an order parameter, so their ordering is left to the
     * server's default.
     */
    @GET("v6/houses/{house_id}/events/")
    suspend fun eventsPeriodBefore(
        @Path("house_id") houseId: String,
        @Query("created_at.lte") createdAtLte: String,
        @Query("limit") limit: Int,
        @Query("include_iot_events") includeIotEvents: Boolean
    ): Response<List<NotificationCloud>>

    @GET("v6/houses/{house_id}/events/")
    suspend fun eventsPeriodFromBefore(
        @Path("house_id") houseId: String,
        @Query("created_at.gte") createdAt: String,
        @Query("created_at.lte") createdAtLte: String,
        @Query("limit") limit: Int,
        @Query("include_iot_events") includeIotEvents: Boolean
    ): Response<List<NotificationCloud>>

    @GET("v6/houses/{house_id}/events/")
    suspend fun eventsPeriodAfter(
        @Path("house_id") houseId: String,
        @Query("created_at.gte") createdAfterTimestamp: String,
        @Query("limit") limit: Int,
        @Query("include_iot_events") includeIotEvents: Boolean
    ): Response<List<NotificationCloud>>

    /**
     * Response<Void> throws away any body, so callers can only inspect the status.
     */
    @DELETE("v5/houses/{house_id}/events/{event_id}")
    suspend fun deleteEvent(
        @Path("house_id") houseId: String,
        @Path("event_id") eventId: String
    ): Response<Void>

    @Headers("Content-Type: application/json", "Accept: application/json")
    @HTTP(method = "DELETE", path = "v6/houses/{house_id}/events", hasBody = true)
    suspend fun deleteAllNotification(
        @Path("house_id") houseId: String,
        @Body dataDelete: DeleteDataNotification
    ): Response<Void>

    /**
     * The leading slash resolves this path from the host root, while every other path in this
     * interface is relative to the base URL.
     */
    @Headers("Content-Type: application/json", "Accept: application/json")
    @POST("/v5/houses/{house_id}/events/delete_bulk")
    suspend fun deleteListNotification(
        @Path("house_id") houseId: String,
        @Body listDelete: DeleteListNotification
    ): Response<Void>
}
