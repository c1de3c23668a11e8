/*
 * Pays for a subscription plan with a saved card and reports the outcome as one payment state.
 * paySubscription makes the request inside a callback flow and treats only a non-null, successful
 * response as success. Every outcome is logged and sent to analytics. On success, the subscription
 * type comes from the name of the repository's user plan with the same id.
 */
package com.valsavo.client.modules.settings.app.subscription.data.interactor

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.subscriptions.paymentSavedCard
import com.valsavo.client.Di
import com.valsavo.client.modules.settings.app.subscription.ui.payment.ending.PaymentEndingViewModel
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logSubscriptionPaymentFail
import com.valsavo.client.repositories.analytics.logSubscriptionPaymentSuccess
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.repositories.subscription.repository.main.PlansSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.koin.core.component.inject
import timber.log.Timber

class IOTPaymentInteractor {
    private val repository: PlansSubscriptionRepository by Di.inject<SubscriptionRepository>()
    private fun getSubscriptionType(planSubscriptionId: Int) =
        SubscriptionType.getSubscriptionTypeByName(repository.getUserPlan(planSubscriptionId).name)

    fun paySubscription(
        cardID: Int,
        planSubscriptionId: Int,
        houseIdV5: String,
    ): Flow<PaymentEndingViewModel.PaymentState> = callbackFlow {
        // Any exception from the request is logged and becomes null, so it reaches the same Fail
        // branch as an unsuccessful response instead of failing the flow.
        val call = try {
            IOTApi.paymentSavedCard(
                houseIdV5,
                planSubscriptionId,
                cardID
            )
        } catch (error: Exception) {
            Timber.w(error)
            null
        }
        if (call != null && call.isSuccessful) {
            FirebaseAnalytics.logSubscriptionPaymentSuccess(planSubscriptionId)
            Timber.w(call.toString())
            trySend(PaymentEndingViewModel.PaymentState.Success(getSubscriptionType(planSubscriptionId)))
        } else {
            // If the request threw, call is null here and the analytics reason below is the text
            // "null".
            trySend(PaymentEndingViewModel.PaymentState.Fail(null, null))
            Timber.w(call.toString())
            FirebaseAnalytics.logSubscriptionPaymentFail(
                planSubscriptionId,
                call.toString()
            )
        }
        Timber.w("$planSubscriptionId $houseIdV5 $call")
        // Keeps the flow open after its single emission until the collector cancels, as
        // callbackFlow requires. The flow never completes by itself.
        awaitClose { }
    }
}
