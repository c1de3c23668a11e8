/*
 * Turns the repository's user plans into PlanItem rows for the subscription screens. toPlanItem is
 * the one mapping that every query here goes through. The other methods only choose which plans to
 * map and in what order. They return either a live flow of the cheapest plan per name or a one-off
 * list of one house's plans, split by active state.
 */
package com.valsavo.client.modules.settings.app.subscription.data.interactor

import com.valsavo.android.iot.api.personal.subscriptions.UserPlan
import com.valsavo.client.Di
import com.valsavo.client.modules.settings.app.subscription.ui.main.recycler.PlanItem
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.repositories.subscription.repository.main.PlansSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.inject

class PlansSubscriptionInteractor {
    private val repository: PlansSubscriptionRepository by Di.inject<SubscriptionRepository>()

    /**
     * Missing values get defaults: an unrecognised name becomes Standard, a null description or
     * currency becomes empty, and a null period becomes 0.
     */
    internal fun toPlanItem(userPlan: UserPlan, isActive: Boolean = false): PlanItem {
        return PlanItem(
            servicePlanId = userPlan.id,
            subType = SubscriptionType.getSubscriptionTypeByName(userPlan.name) ?: SubscriptionType.Standard,
            description = userPlan.description ?: "",
            amount = userPlan.price.toString(),
            currency = userPlan.currency ?: "",
            period = userPlan.period?.toInt() ?: 0,
            facesLimit = userPlan.facesLimit,
            guestsLimit = userPlan.guestsLimit,
            isActive = isActive,
        )
    }

    fun getPlanById(id: Int): PlanItem {
        return toPlanItem(repository.getUserPlan(id))
    }

    // Cheapest plan per name, non-standard plans listed before standard ones
    fun getPlansSubscription(): Flow<List<PlanItem>> {
        val plans = repository.getUserPlans()
        // This is recomputed on every repository emission. Example: prices A 10, A 5 and Standard
        // 3 give A 5, then Standard 3.
        return plans.map { plansList ->
            plansList.groupBy(keySelector = { it.name })
                .values.map { it.minBy { plan -> plan.price!! } }
                .sortedBy {
                    // false sorts before true and sortedBy is stable, so non-standard plans keep
                    // the order of their groups.
                    SubscriptionType.getSubscriptionTypeByName(it.name) == SubscriptionType.Standard
                }
                .map { toPlanItem(it) }
        }
    }

    fun getPlansSubscriptionsOneHouse(
        houseIdV5: String, subscriptionType: SubscriptionType
    ): List<PlanItem> {
        val unActive = repository.getUserPlansUnActiveOneHouseByType(
            houseIdV5,
            subscriptionType
        ).map { toPlanItem(it, isActive = false) }
        val isActive = repository.getUserPlansIsActiveOneHouseByType(
            houseIdV5,
            subscriptionType
        ).map { toPlanItem(it, isActive = true) }
        // Inactive plans come first, followed by active ones.
        return unActive + isActive
    }

    fun isNotEmptyHouseList(id: Int) = repository.isNotEmptyHouseList(id)
}
