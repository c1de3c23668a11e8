/*
 * Runs a subscription payment or a 3-DS confirmation through one of two interactors and publishes
 * each step as a PaymentState in one state flow. Every launch sets Process when collection starts,
 * copies each emitted state into the flow, and calls the sync repository when a Success arrives.
 * paySubscription and postThreeDs store their collection in paymentJob and cancel the previous one
 * first, so only the latest attempt feeds the state.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.payment.ending

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.Di
import com.valsavo.client.modules.settings.app.subscription.data.interactor.CloudPaymentInteractor
import com.valsavo.client.modules.settings.app.subscription.data.interactor.IOTPaymentInteractor
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SyncSubscriptionRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject

class PaymentEndingViewModel(
    private val cloudPaymentInteractor: CloudPaymentInteractor,
    private val iotPaymentInteractor: IOTPaymentInteractor
) : ViewModel() {

    /**
     * The states observers can receive. Fail carries a string resource id or a message, and either
     * may be null.
     */
    sealed class PaymentState {
        object Process : PaymentState()

        data class Success(
            val subscriptionType: SubscriptionType?
        ) : PaymentState()

        data class Fail(
            @StringRes val res: Int?, val message: String?
        ) : PaymentState()

        data class Success3DS(
            val acsUrl: String,
            val paReq: String,
            val transactionId: Int
        ) : PaymentState()
    }

    /**
     * Resolved through Di as a SubscriptionRepository and typed as SyncSubscriptionRepository, so
     * only sync is used here.
     */
    private val syncRepository: SyncSubscriptionRepository by Di.inject<SubscriptionRepository>()

    /**
     * Holds the collection started by paySubscription or postThreeDs. testCloudPayment's job is
     * never stored here.
     */
    private var paymentJob: Job? = null

    /**
     * Starts at Process, so observers see progress before any payment is launched.
     */
    private val mutablePaymentState = MutableStateFlow<PaymentState>(PaymentState.Process)

    val paymentState = mutablePaymentState.asStateFlow()

    private fun launchCloudPayment(
        planSubscriptionId: Int,
        houseIdV5: String,
        cardCryptogram: String,
        email: String?
    ): Job {
        return cloudPaymentInteractor.paySubscription(
            planSubscriptionId,
            houseIdV5,
            cardCryptogram,
            email
        )
            .onStart {
                // Reset to Process on each new collection, so a Success or Fail from an earlier
                // attempt is not left showing.
                mutablePaymentState.value = PaymentState.Process
            }
            .onEach { state ->
                if (state is PaymentState.Success) {
                    // Sync is called before the Success is published, so the refresh has already
                    // begun when observers react.
                    syncRepository.sync()
                }

                mutablePaymentState.value = state
            }
            .launchIn(viewModelScope)
    }

    private fun launchIotPayment(
        cardID: Int,
        planSubscriptionId: Int,
        houseIdV5: String
    ): Job {
        // A saved card is identified by its id, so no cryptogram or email is passed.
        return iotPaymentInteractor.paySubscription(cardID, planSubscriptionId, houseIdV5)
            .onStart {
                mutablePaymentState.value = PaymentState.Process
            }
            .onEach { state ->
                if (state is PaymentState.Success) {
                    syncRepository.sync()
                }
                mutablePaymentState.value = state
            }
            .launchIn(viewModelScope)
    }

    /**
     * Lets the screen request a sync without starting a payment.
     */
    fun needSync() {
        syncRepository.sync()
    }

    fun paySubscription(
        cardID: Int,
        planSubscriptionId: Int,
        houseIdV5: String,
        cardCryptogram: String,
        email: String?
    ){
        // Cancelling first stops an earlier attempt's flow from overwriting the new attempt's
        // states.
        paymentJob?.cancel()
        // A card id of -1 means paying with a card cryptogram through the cloud interactor
        paymentJob = if (cardID == -1) {
            launchCloudPayment(planSubscriptionId, houseIdV5, cardCryptogram, email)
        } else {
            // Any other id, for example 42, is treated as a saved card and paid through the IOT
            // interactor.
            launchIotPayment(cardID, planSubscriptionId, houseIdV5)
        }
    }

    fun postThreeDs(
        planSubscriptionId: Int?,
        md: String,
        paRes: String
    ) {
        // A new 3-DS confirmation also replaces any running payment collection.
        paymentJob?.cancel()
        // Finishes a 3-DS check with md and paRes. A null planSubscriptionId is passed on as is.
        paymentJob = cloudPaymentInteractor.postThreeDs(
            planSubscriptionId,
            md,
            paRes
        )
            .onStart {
                mutablePaymentState.value = PaymentState.Process
            }
            .onEach { state ->
                if (state is PaymentState.Success) {
                    syncRepository.sync()
                }

                mutablePaymentState.value = state
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns its Job instead of storing it, so a later paySubscription or postThreeDs does not
     * cancel it.
     */
    fun testCloudPayment(cardCryptogram: String, email: String?) =
        cloudPaymentInteractor.addCard(cardCryptogram, email)
            .onStart {
                mutablePaymentState.value = PaymentState.Process
            }
            .onEach { state ->
                if (state is PaymentState.Success) {
                    syncRepository.sync()
                    // This assignment is followed at once by the one below, so the emitted state
                    // is what the flow holds afterwards.
                    mutablePaymentState.value =
                        PaymentState.Success(SubscriptionType.Unlimited)
                }
                mutablePaymentState.value = state
            }
            .launchIn(viewModelScope)
}
