/*
 * Turns the user's subscriptions from the repository into list items for the subscription settings
 * screen, attaching each one's house name, status and formatted expiry date. getSubscriptionList
 * re-maps every emission of the repository flow, and discardSubscription maps the result of a
 * discard call; both build items through toSubscriptionItem. The repository and house manager come
 * from Di lazily on first access.
 */
package com.valsavo.client.modules.settings.app.subscription.data.interactor

import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription
import com.valsavo.client.Di
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.ActiveState
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.ActiveSubscriptionItem
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.PayedBy
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.repositories.subscription.repository.main.ActiveSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject

class ActiveSubscriptionInteractor {
    private val houseManagerLazy = Di.inject<HouseManager>()
    private val subscriptionRepositoryLazy = Di.inject<SubscriptionRepository>()

    /**
     * The bound SubscriptionRepository must also be an ActiveSubscriptionRepository, or this cast
     * throws ClassCastException on first use.
     */
    private val subscriptionRepository: ActiveSubscriptionRepository
        get() = (subscriptionRepositoryLazy.value as ActiveSubscriptionRepository)
    private val houseManager: HouseManager
        get() = houseManagerLazy.value

    fun getSubscriptionList(): Flow<List<ActiveSubscriptionItem>> {
        return subscriptionRepository.getUserSubscriptions().map { subscriptions ->
            subscriptions
                // Standard plans go last
                .sortedBy { SubscriptionType.getSubscriptionTypeByName(it.servicePlan.name) == SubscriptionType.Standard }
                .mapNotNull { subscription ->
                    toSubscriptionItem(subscription)
                }
        }
    }

    /**
     * Emits null when the repository emits null, and also when the returned subscription's house
     * is not found.
     */
    fun discardSubscription(activeSubscriptionItem: ActiveSubscriptionItem) = subscriptionRepository
        .discardSubscription(activeSubscriptionItem.id).map { subscription -> subscription?.let { toSubscriptionItem(it) } }

    /**
     * Turns yyyy-MM-dd text into dd.MM.yyyy; null gives an empty string. parse reads only a
     * leading date, so trailing time text is ignored, but unparseable text throws ParseException.
     */
    private fun formatExpiryDate(expired: String?): String {
        return expired?.let {
            isoDateFormat.parse(it)?.let { date ->
                displayDateFormat.format(date)
            }
        } ?: ""
    }

    /**
     * Receives the subscription's status; only the exact, case-sensitive "active" counts as
     * activated, and null or any other value gives Canceled.
     */
    private fun toActiveState(cpSubscriptionStatus: String?, expired: String?): ActiveState {
        return if (cpSubscriptionStatus == ACTIVE)
            ActiveState.Activated(formatExpiryDate(expired))
        else
            ActiveState.Canceled(formatExpiryDate(expired))
    }

    /**
     * Null or unknown values give null, which the caller turns into CLIENT.
     */
    private fun parsePayedBy(payedBy: String?): PayedBy? {
        return when (payedBy) {
            "client" -> PayedBy.CLIENT
            "user" -> PayedBy.USER
            "promo" -> PayedBy.PROMO
            else -> null
        }
    }

    private suspend fun toSubscriptionItem(subscription: UserSubscription): ActiveSubscriptionItem? {
        // Suspends on the house lookup.
        val house = houseManager.getHouseByIdV5(subscription.shHomeId) ?: return null
        return ActiveSubscriptionItem(
            id = subscription.id,
            servicePlanId = subscription.servicePlanId,
            subType = SubscriptionType.getSubscriptionTypeByName(subscription.servicePlan.name),
            payedBy = parsePayedBy(subscription.payedBy) ?: PayedBy.CLIENT,
            houseName = house.name,
            activeState = toActiveState(subscription.status, subscription.expires),
            isAutoPaymentEnable = subscription.cpSubscriptionStatus == ACTIVE,
            isOwner = !subscription.isGuest,
            facesLimit = subscription.servicePlan.facesLimit,
            guestsLimit = subscription.servicePlan.guestsLimit
        )

    }

    companion object {
        private const val ACTIVE = "active"
        private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        private val displayDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    }

}
