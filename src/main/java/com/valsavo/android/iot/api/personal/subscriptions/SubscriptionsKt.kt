/*
 * Extension functions on IOTApi forward to the subscriptions calls, fill in fixed type tags and
 * wrap ids in request bodies, so callers pass only plain values. JvmName makes Java see the class
 * as SubscriptionsKt instead of SubscriptionsKtKt.
 */
@file:JvmName("SubscriptionsKt")

package com.valsavo.android.iot.api.personal.subscriptions

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.subscriptions

suspend fun IOTApi.getAvailablePlans(locale: String) = subscriptions.getAvailablePlans(locale)

suspend fun IOTApi.getUserSubscriptions() = subscriptions.getUserSubscriptions()

suspend fun IOTApi.discardSubscription(subscriptionId: Int) =
    subscriptions.discardSubscription(subscriptionId)

/**
 * Example: firstPayment("h1", 3) posts {type: add_account_service_plan, params: {sh_home_id: h1,
 * service_plan_id: 3}}.
 */
suspend fun IOTApi.firstPayment(shHomeId: String, servicePlanId: Int) =
    subscriptions.firstPayment(
        FirstPaymentRequest(
            type = "add_account_service_plan",
            params = FirstPaymentRequestParams(
                shHomeId = shHomeId,
                servicePlanId = servicePlanId
            )
        )
    )

suspend fun IOTApi.addCard() =
    subscriptions.addCard(AddCardRequest(type = "add_card"))

suspend fun IOTApi.getUserCards() = subscriptions.getUserCards()

/**
 * Wraps the id as {"id": id} for set_card.
 */
suspend fun IOTApi.setUserCard(id: Int) = subscriptions.setUserCard(SetUserCard(id = id))

suspend fun IOTApi.removeUserCard(cardId: Int) = subscriptions.removeUserCard(cardId = cardId)

suspend fun IOTApi.paymentSavedCard(shHomeId: String, servicePlanId: Int, cardId: Int) =
    subscriptions.paymentSavedCard(
        shHomeId = shHomeId,
        servicePlanId = servicePlanId,
        cardId = cardId
    )
