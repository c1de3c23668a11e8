/*
 * Runs card payments through the CloudPayments SDK and reports each outcome as a flow of
 * PaymentState values. addCard and paySubscription first get an invoice from IOTApi, then charge
 * the card cryptogram against it, and private handlers turn the SDK response into Success,
 * Success3DS or Fail. mapFailReasonToRes picks a string resource for a decline code. When 3-D
 * Secure is needed, the handlers store threeDsCallbackId; postThreeDs later reads it to confirm
 * the payment and clears it when its flow closes, so a charge flow must emit Success3DS before
 * postThreeDs is collected on the same instance. Subscription payment outcomes are also logged to
 * analytics.
 */
package com.valsavo.client.modules.settings.app.subscription.data.interactor

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.infoPersonal
import com.valsavo.android.iot.api.personal.subscriptions.addCard
import com.valsavo.android.iot.api.personal.subscriptions.firstPayment
import com.valsavo.client.Di
import com.valsavo.client.modules.settings.app.subscription.ui.payment.ending.PaymentEndingViewModel
import com.valsavo.client.modules.settings.app.subscription.ui.utils.CloudPayments
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.analytics.logSubscriptionPaymentFail
import com.valsavo.client.repositories.analytics.logSubscriptionPaymentSuccess
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.repositories.subscription.repository.main.PlansSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.strings.R
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import org.koin.core.component.inject
import ru.cloudpayments.sdk.api.CloudpaymentsApi
import ru.cloudpayments.sdk.api.models.CloudpaymentsTransactionResponse
import ru.cloudpayments.sdk.api.models.PaymentRequestBody
import ru.cloudpayments.sdk.configuration.CloudpaymentsSDK
import timber.log.Timber

/**
 * Holds mutable 3-D Secure state, so one instance has to serve both the charge and its
 * confirmation.
 */
class CloudPaymentInteractor {

    /**
     * Resolved from the DI container on first access through the Lazy, not when the interactor is
     * constructed.
     */
    private val planRepositoryLazy: Lazy<SubscriptionRepository> =
        Di.inject<SubscriptionRepository>()

    /**
     * The cast runs on every read, so the bound SubscriptionRepository must be a
     * PlansSubscriptionRepository or the access throws ClassCastException.
     */
    private val subscriptionRepository: PlansSubscriptionRepository
        get() = planRepositoryLazy.value as PlansSubscriptionRepository

    /**
     * Written only by the two response handlers when a 3-D Secure challenge arrives, read by
     * postThreeDs, and reset to an empty string when a postThreeDs flow closes; null and empty are
     * both sent as an empty string.
     */
    internal var threeDsCallbackId: String? = ""

    /**
     * A null code gives null, so Fail carries no description, and any unlisted code, for example
     * 5000, falls through to the contact-bank message. Example: 5082 yields the incorrect_cvv
     * string, while 5014 and 5054 share the invalid-card message.
     */
    internal fun mapFailReasonToRes(reasonCode: Int?): Int? {
        return when {
            reasonCode == null -> null

            reasonCode == 5006 -> R.string.subscriptions_fail_payment_descr_invalid_card_or_use_other_card
            reasonCode == 5014 -> R.string.subscriptions_fail_payment_descr_invalid_card_or_use_other_card
            reasonCode == 5015 -> R.string.subscriptions_fail_payment_descr_invalid_card_or_use_other_card
            reasonCode == 5054 -> R.string.subscriptions_fail_payment_descr_invalid_card_or_use_other_card

            reasonCode == 5030 -> R.string.subscriptions_fail_payment_descr_try_again_later
            reasonCode == 5096 -> R.string.subscriptions_fail_payment_descr_try_again_later

            reasonCode == 5031 -> R.string.subscriptions_fail_payment_descr_use_other_card
            reasonCode == 5063 -> R.string.subscriptions_fail_payment_descr_use_other_card
            reasonCode == 5300 -> R.string.subscriptions_fail_payment_descr_use_other_card
            reasonCode == 5113 -> R.string.subscriptions_fail_payment_descr_use_other_card
            reasonCode == 5761 -> R.string.subscriptions_fail_payment_descr_use_other_card
            reasonCode == 5762 -> R.string.subscriptions_fail_payment_descr_use_other_card
            reasonCode == 5763 -> R.string.subscriptions_fail_payment_descr_use_other_card

            reasonCode == 5036 -> R.string.subscriptions_fail_payment_descr_restricted_card
            reasonCode == 5062 -> R.string.subscriptions_fail_payment_descr_restricted_card

            reasonCode == 5051 -> R.string.subscriptions_fail_payment_descr_insufficient_funds

            reasonCode == 5082 -> R.string.subscriptions_fail_payment_descr_incorrect_cvv

            reasonCode == 5091 -> R.string.subscriptions_fail_payment_descr_try_again_later_or_use_other_card
            reasonCode == 5092 -> R.string.subscriptions_fail_payment_descr_try_again_later_or_use_other_card

            else -> R.string.subscriptions_fail_payment_descr_contact_bank_or_use_other_card
        }
    }

    /**
     * A plan whose name is null is looked up as an empty string, and when no SubscriptionType
     * matches the name the result is Standard.
     */
    internal fun getSubscriptionType(planSubscriptionId: Int): SubscriptionType {
        val name: String = subscriptionRepository.getUserPlan(planSubscriptionId).name ?: ""
        return SubscriptionType.getSubscriptionTypeByName(name) ?: SubscriptionType.Standard
    }

    /**
     * Emits the outcome of binding a card: the invoice from IOTApi.addCard supplies the amount,
     * currency and invoice id, and the user's uid from infoPersonal is attached when available.
     */
    fun addCard(
        cardCryptogram: String,
        email: String?,
    ): Flow<PaymentEndingViewModel.PaymentState> = callbackFlow {
        // A null body means no invoice could be obtained, and the flow then sends a single Fail
        // with neither description nor message.
        val response = IOTApi.addCard().body()
        if (response != null) {
            val infoPersonal = IOTApi.infoPersonal().body()
            val uid: String? = infoPersonal?.uid
            // The Rx subscription starts at once, and its callbacks emit into the flow with
            // trySend, which never suspends.
            val disposable = api
                .charge(
                    PaymentRequestBody(
                        response.amount.toString(),
                        response.currency.orEmpty(),
                        "",
                        "",
                        cardCryptogram,
                        email.orEmpty(),
                        response.id.toString(),
                        null,
                        uid.orEmpty(),
                        null,
                        0
                    )
                )
                .toObservable()
                .flatMap { it.handleError() }
                .doOnError { exception ->
                    trySend(PaymentEndingViewModel.PaymentState.Fail(null, exception.message))
                    exception.printStackTrace()
                }
                .subscribe(
                    { transactionResponse ->
                        handleAddCardResponse(transactionResponse)
                    },
                    { exception ->
                        trySend(PaymentEndingViewModel.PaymentState.Fail(null, exception.message))
                    }
                )
            // Keeps the flow open until the collector cancels, then disposes the charge
            // subscription so its callbacks stop emitting.
            awaitClose { disposable.dispose() }
        } else {
            trySend(PaymentEndingViewModel.PaymentState.Fail(null, null))
            // The empty awaitClose keeps the flow open after the Fail until the collector cancels;
            // without it, callbackFlow throws because the block would return without closing the
            // channel.
            awaitClose {}
        }
    }

    /**
     * Pays a plan for a house: firstPayment creates the invoice for houseIdV5 and
     * planSubscriptionId, the charge then follows the same path as addCard, and
     * handleTransactionResponse interprets the outcome.
     */
    fun paySubscription(
        planSubscriptionId: Int,
        houseIdV5: String,
        cardCryptogram: String,
        email: String?
    ): Flow<PaymentEndingViewModel.PaymentState> = callbackFlow {
        // The whole response is kept, not only its body, so the failure branch can log it.
        val response = IOTApi.firstPayment(houseIdV5, planSubscriptionId)
        val body = response.body()

        if (body != null) {
            val infoPersonal = IOTApi.infoPersonal().body()
            val uid: String? = infoPersonal?.uid

            val disposable = api
                .charge(
                    PaymentRequestBody(
                        body.amount.toString(),
                        body.currency.orEmpty(),
                        "",
                        "",
                        cardCryptogram,
                        email.orEmpty(),
                        body.id.toString(),
                        null,
                        uid.orEmpty(),
                        null,
                        0
                    )
                )
                .toObservable()
                .flatMap { it.handleError() }
                .doOnError { exception ->
                    trySend(PaymentEndingViewModel.PaymentState.Fail(null, exception.message))
                }
                .subscribe(
                    { transactionResponse ->
                        handleTransactionResponse(transactionResponse, planSubscriptionId)
                    },
                    { exception ->
                        trySend(PaymentEndingViewModel.PaymentState.Fail(null, exception.message))
                    }
                )
            awaitClose { disposable.dispose() }
        } else {
            trySend(PaymentEndingViewModel.PaymentState.Fail(null, null))
            // The raw response is logged because its body is null, which keeps the failed request
            // visible in analytics.
            FirebaseAnalytics.logSubscriptionPaymentFail(planSubscriptionId, response.toString())
            awaitClose {}
        }
    }

    // A card binding either needs 3-D Secure confirmation or is treated as failed.
    private fun ProducerScope<PaymentEndingViewModel.PaymentState>.handleAddCardResponse(
        transactionResponse: CloudpaymentsTransactionResponse
    ) {
        // acsUrl, paReq and transactionId must all be present. The !! below only restate these
        // checks, because the compiler cannot smart-cast properties of the SDK model.
        val transaction = transactionResponse.transaction
        if (!transaction?.acsUrl.isNullOrEmpty() && !transaction?.paReq.isNullOrEmpty() && transaction?.transactionId != null) {
            threeDsCallbackId = transaction.threeDsCallbackId
            trySend(
                PaymentEndingViewModel.PaymentState.Success3DS(
                    acsUrl = transaction.acsUrl!!,
                    paReq = transaction.paReq!!,
                    transactionId = transaction.transactionId!!
                )
            )
        } else {
            trySend(PaymentEndingViewModel.PaymentState.Fail(null, null))
        }
    }

    /**
     * Resolves a subscription charge in order: confirmed success first, then a 3-D Secure
     * challenge, then failure.
     */
    private fun ProducerScope<PaymentEndingViewModel.PaymentState>.handleTransactionResponse(
        transactionResponse: CloudpaymentsTransactionResponse,
        planSubscriptionId: Int
    ) {
        val transaction = transactionResponse.transaction
        Timber.d("Cloudpayments Success: ${transactionResponse.success} Message: ${transactionResponse.message}")
        Timber.d("Cloudpayments acsUrl: ${transaction?.acsUrl} paReq: ${transaction?.paReq} md: ${transaction?.transactionId}")
        // Only an explicit true counts as success, and false or null falls through to the
        // challenge or failure branches.
        if (transactionResponse.success == true) {
            FirebaseAnalytics.logSubscriptionPaymentSuccess(planSubscriptionId)
            trySend(
                PaymentEndingViewModel.PaymentState.Success(
                    getSubscriptionType(
                        planSubscriptionId
                    )
                )
            )
        } else {
            // A charge that is not yet successful but carries acsUrl, paReq and transactionId is a
            // 3-D Secure challenge, so it is reported as Success3DS and not logged as a failure.
            if (!transaction?.acsUrl.isNullOrEmpty() && !transaction?.paReq.isNullOrEmpty() && transaction?.transactionId != null) {
                threeDsCallbackId = transaction.threeDsCallbackId
                trySend(
                    PaymentEndingViewModel.PaymentState.Success3DS(
                        acsUrl = transaction.acsUrl!!,
                        paReq = transaction.paReq!!,
                        transactionId = transaction.transactionId!!
                    )
                )
            } else if (transaction != null) {
                // With a transaction present, its decline code chooses the message; for example,
                // 5051 gives the insufficient_funds string.
                FirebaseAnalytics.logSubscriptionPaymentFail(planSubscriptionId, transactionResponse.toString())
                trySend(
                    PaymentEndingViewModel.PaymentState.Fail(
                        mapFailReasonToRes(transaction.reasonCode),
                        null
                    )
                )
            } else {
                // With no transaction there is no code to map, so Fail carries neither a resource
                // nor a message.
                FirebaseAnalytics.logSubscriptionPaymentFail(planSubscriptionId, transactionResponse.toString())
                trySend(PaymentEndingViewModel.PaymentState.Fail(null, null))
            }
        }
    }

    /**
     * Confirms a 3-D Secure challenge with md and paRes plus the stored threeDsCallbackId. A null
     * planSubscriptionId marks the card-binding case: on success it reports Unlimited, and nothing
     * is logged to analytics.
     */
    fun postThreeDs(
        planSubscriptionId: Int?,
        md: String,
        paRes: String
    ): Flow<PaymentEndingViewModel.PaymentState> = callbackFlow {
        // If no challenge id was stored beforehand, an empty callback id is sent.
        val disposable = api.postThreeDs(md, threeDsCallbackId.orEmpty(), paRes)
            .toObservable()
            .map { threeDsResponse ->
                when {
                    // map is used only for its side effects, and its result is discarded by the
                    // bare subscribe().
                    threeDsResponse.success -> {
                        if (planSubscriptionId != null) {
                            FirebaseAnalytics.logSubscriptionPaymentSuccess(planSubscriptionId)
                            trySend(
                                PaymentEndingViewModel.PaymentState.Success(
                                    getSubscriptionType(
                                        planSubscriptionId
                                    )
                                )
                            )
                        } else {
                            trySend(
                                PaymentEndingViewModel.PaymentState.Success(
                                    SubscriptionType.Unlimited
                                )
                            )
                        }
                    }
                    else -> {
                        // Analytics is written only when a plan id is known, but the Fail is
                        // emitted in both cases, with the SDK message next to the mapped resource.
                        if (planSubscriptionId != null) {
                            FirebaseAnalytics.logSubscriptionPaymentFail(planSubscriptionId, threeDsResponse.toString())
                        }
                        trySend(
                            PaymentEndingViewModel.PaymentState.Fail(
                                mapFailReasonToRes(threeDsResponse.reasonCode),
                                threeDsResponse.message
                            )
                        )
                    }
                }
            }
            .subscribe()

        awaitClose {
            // Clearing the id on close keeps a later confirmation from reusing this challenge's
            // callback id.
            threeDsCallbackId = ""
            disposable.dispose()
        }
    }

    /**
     * Created once per instance with the public id. It is declared last but still set during
     * construction, before any flow body runs, because callbackFlow blocks execute only when
     * collected.
     */
    internal val api: CloudpaymentsApi = CloudpaymentsSDK.createApi(CloudPayments.getPublicId())
}
