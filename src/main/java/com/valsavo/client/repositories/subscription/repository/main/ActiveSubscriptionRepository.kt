/*
 * Declares reactive access to the user's subscriptions: listing them all, and discarding one by
 * id, which emits a UserSubscription.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.android.iot.api.personal.subscriptions.UserSubscription
import kotlinx.coroutines.flow.Flow

interface ActiveSubscriptionRepository {

    fun getUserSubscriptions(): Flow<List<UserSubscription>>

    fun discardSubscription(subscriptionId: Int): Flow<UserSubscription>
}
