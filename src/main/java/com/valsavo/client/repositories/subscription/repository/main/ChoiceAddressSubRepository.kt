/*
 * Declares one synchronous lookup that lists the House entities lacking a subscription of the
 * given type.
 */
package com.valsavo.client.repositories.subscription.repository.main

import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.subscription.model.SubscriptionType

interface ChoiceAddressSubRepository {

    fun getHouseWithoutSubscription(subscriptionType: SubscriptionType): List<House>
}
