/*
 * Declares storage for a user's plan and subscription lists: the setters suspend, the getters
 * return the last saved list or null, and logout discards what was saved.
 */
package com.valsavo.client.repositories.subscription.repository.preference

import com.valsavo.android.iot.api.personal.subscriptions.UserPlan
import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription

interface SubscriptionPreferenceRepository {

    suspend fun setUserPlans(planList: List<UserPlan>)

    fun getUserPlans(): List<UserPlan>?

    suspend fun setUserSubscriptions(subList: List<UserSubscription>)

    fun getUserSubscriptions(): List<UserSubscription>?

    fun logout()
}
