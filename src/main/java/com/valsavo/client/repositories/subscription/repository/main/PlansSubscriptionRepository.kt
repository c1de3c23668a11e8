/*
 * Declares access to the user's plans: the full list as a flow, plus synchronous lookups by plan
 * id and per-house filtering by tier.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.personal.subscriptions.UserPlan
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import kotlinx.coroutines.flow.Flow

interface PlansSubscriptionRepository {

    fun getUserPlans(): Flow<List<UserPlan>>

    fun getUserPlan(planSubscriptionId: Int): UserPlan

    fun isNotEmptyHouseList(planSubscriptionId: Int): Boolean

    /**
     * houseIdV5 is a string id, unlike the integer plan ids above.
     */
    fun getUserPlansIsActiveOneHouseByType(houseIdV5: String, subscriptionType: SubscriptionType): List<UserPlan>

    fun getUserPlansUnActiveOneHouseByType(houseIdV5: String, subscriptionType: SubscriptionType): List<UserPlan>
}
