/*
 * Retrofit interface for the plan, subscription and saved-card endpoints under /api/personal/v1.
 * Every call is a suspend function that returns Response, so HTTP error statuses come back as
 * unsuccessful responses instead of exceptions, and callers should check isSuccessful before
 * reading body(). The SubscriptionsKt extensions on IOTApi forward to these methods and build
 * their request bodies.
 */
package com.valsavo.android.iot.api.personal.subscriptions

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface Subscriptions {

    @GET("/api/personal/v1/service_plans")
    suspend fun getAvailablePlans(@Query("locale") locale: String): Response<List<UserPlan>>

    @GET("/api/personal/v1/account_service_plans")
    suspend fun getUserSubscriptions(): Response<List<UserSubscription>>

    @POST("/api/personal/v1/invoices")
    suspend fun firstPayment(@Body body: FirstPaymentRequest): Response<PaymentResponse>

    /**
     * Shares the invoices URL with firstPayment; only the body, with its type field, differs.
     */
    @POST("/api/personal/v1/invoices")
    suspend fun addCard(@Body body: AddCardRequest): Response<PaymentResponse>

    @GET("/api/personal/v1/cards")
    suspend fun getUserCards(): Response<List<UserCard>>

    /**
     * Despite the POST, all three values go as query strings, with no body.
     */
    @POST("/api/personal/v1/account_service_plans")
    suspend fun paymentSavedCard(
        @Query("sh_home_id") shHomeId: String,
        @Query("service_plan_id") servicePlanId: Int,
        @Query("card_id") cardId: Int
    ): Response<UserSubscription>

    @POST("/api/personal/v1/cards/set_card")
    suspend fun setUserCard(@Body body: SetUserCard): Response<ResponseBody>

    @DELETE("/api/personal/v1/cards/{id}")
    suspend fun removeUserCard(@Path("id") cardId: Int): Response<ResponseBody>

    @DELETE("/api/personal/v1/account_service_plans/{id}")
    suspend fun discardSubscription(@Path("id") subscriptionId: Int): Response<UserSubscription>
}
