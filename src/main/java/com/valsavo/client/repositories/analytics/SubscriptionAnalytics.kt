/*
 * Extension functions on FirebaseAnalytics record subscription events: opening payment methods,
 * opening plan details, starting a payment, and its success or failure. Each plan event builds a
 * Bundle holding the plan id and the name of the plan that the Koin-injected subscription
 * repository returns for that id. Some events add a source marker or an error text. Every event
 * goes through logEventExceptDemo, so that call decides whether and how anything is sent.
 */
package com.valsavo.client.repositories.analytics

import android.os.Bundle
import com.valsavo.client.repositories.subscription.repository.main.PlansSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Parameter keys shared by the bundles of all plan events below.
 */
private const val OPEN_FROM_KEY = "open_from"
private const val PLAN_ID_KEY = "plan_id"
private const val PLAN_TYPE_KEY = "plan_type"

/**
 * Event names passed to logEventExceptDemo.
 */
private const val EVENT_PAYMENT_METHODS_OPEN = "event_payment_methods_open"
private const val EVENT_SUBSCRIPTION_OPEN_DETAILS = "event_subscription_open_details"
/**
 * Values stored under OPEN_FROM_KEY, telling which screen opened the plan details.
 */
private const val OPEN_DETAILS_FROM_ACTIVE_SUBSCRIPTION = "open_details_from_active_subscription"
private const val OPEN_DETAILS_FROM_SUBSCRIPTION_PLAN = "open_details_from_subscription_plan"
private const val EVENT_SUBSCRIPTION_PAYMENT = "event_subscription_payment"
private const val EVENT_SUBSCRIPTION_PAYMENT_SUCCESS = "event_subscription_payment_success"
private const val EVENT_SUBSCRIPTION_PAYMENT_FAIL = "event_subscription_payment_fail"
/**
 * Key used only by the payment-fail event.
 */
private const val SUBSCRIPTION_PAYMENT_FAIL_RESPONSE_KEY = "payment_fail_response"

/**
 * Shared by the two public open-details functions, which differ only in the openFrom marker they
 * pass.
 */
private fun FirebaseAnalytics.logSubscriptionOpenDetails(planId: Int, openFrom: String) {
    val plansSubscriptionRepository: PlansSubscriptionRepository by lazy {
        // Resolves the repository through a throwaway Koin component
        object : KoinComponent {
            val value: SubscriptionRepository by inject()
        }.value
    }

    val bundle = Bundle()
    bundle.putInt(PLAN_ID_KEY, planId)
    // For planId 3, the bundle gets plan_id=3 and plan_type set to the name of whatever
    // getUserPlan(3) returns.
    bundle.putString(PLAN_TYPE_KEY, plansSubscriptionRepository.getUserPlan(planId).name)
    bundle.putString(OPEN_FROM_KEY, openFrom)
    logEventExceptDemo(EVENT_SUBSCRIPTION_OPEN_DETAILS, bundle)
}

fun FirebaseAnalytics.logOpenPaymentsMethod() {
    // A null bundle sends the event with no parameters.
    logEventExceptDemo(EVENT_PAYMENT_METHODS_OPEN, null)
}

fun FirebaseAnalytics.logSubscriptionOpenDetailsFromActiveSub(planId: Int) {
    logSubscriptionOpenDetails(planId, OPEN_DETAILS_FROM_ACTIVE_SUBSCRIPTION)
}

fun FirebaseAnalytics.logSubscriptionOpenDetailsFromSubPlan(planId: Int) {
    logSubscriptionOpenDetails(planId, OPEN_DETAILS_FROM_SUBSCRIPTION_PLAN)
}

fun FirebaseAnalytics.logSubscriptionPayment(planId: Int) {
    // Same per-call repository lookup as in the open-details helper.
    val plansSubscriptionRepository: PlansSubscriptionRepository by lazy {
        object : KoinComponent {
            val value: SubscriptionRepository by inject()
        }.value
    }

    val bundle = Bundle()
    bundle.putInt(PLAN_ID_KEY, planId)
    bundle.putString(PLAN_TYPE_KEY, plansSubscriptionRepository.getUserPlan(planId).name)
    logEventExceptDemo(EVENT_SUBSCRIPTION_PAYMENT, bundle)
}

fun FirebaseAnalytics.logSubscriptionPaymentFail(planId: Int, errorMessage: String) {
    val plansSubscriptionRepository: PlansSubscriptionRepository by lazy {
        object : KoinComponent {
            val value: SubscriptionRepository by inject()
        }.value
    }

    val bundle = Bundle()
    bundle.putInt(PLAN_ID_KEY, planId)
    bundle.putString(PLAN_TYPE_KEY, plansSubscriptionRepository.getUserPlan(planId).name)
    // The error message is stored as given, next to the plan id and type.
    bundle.putString(SUBSCRIPTION_PAYMENT_FAIL_RESPONSE_KEY, errorMessage)
    logEventExceptDemo(EVENT_SUBSCRIPTION_PAYMENT_FAIL, bundle)
}

fun FirebaseAnalytics.logSubscriptionPaymentSuccess(planId: Int) {
    val plansSubscriptionRepository: PlansSubscriptionRepository by lazy {
        object : KoinComponent {
            val value: SubscriptionRepository by inject()
        }.value
    }

    val bundle = Bundle()
    bundle.putInt(PLAN_ID_KEY, planId)
    bundle.putString(PLAN_TYPE_KEY, plansSubscriptionRepository.getUserPlan(planId).name)
    logEventExceptDemo(EVENT_SUBSCRIPTION_PAYMENT_SUCCESS, bundle)
}
