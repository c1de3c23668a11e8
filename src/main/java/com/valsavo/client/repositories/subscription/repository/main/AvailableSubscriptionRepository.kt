/*
 * Declares availability checks: Pro ownership and the active house's tier return directly, while
 * the two other checks return Boolean flows.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.client.repositories.subscription.model.SubscriptionType
import kotlinx.coroutines.flow.Flow

interface AvailableSubscriptionRepository {

    fun hasProSubscriptionUser(): Boolean

    fun hasAnyOneSubscription(): Flow<Boolean>

    fun hasAvailableSubscription(): Flow<Boolean>

    fun getSubscriptionTypeActiveHouse(): SubscriptionType?
}
