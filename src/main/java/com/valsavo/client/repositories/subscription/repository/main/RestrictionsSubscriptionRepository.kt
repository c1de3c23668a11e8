/*
 * Declares plan limits: the photo limit is observed as a flow, and the guest limit is read
 * directly.
 */
package com.valsavo.client.repositories.subscription.repository.main

import kotlinx.coroutines.flow.Flow

interface RestrictionsSubscriptionRepository {

    fun getPhotoLimits(): Flow<Int>

    fun getGuestsLimit(): Int
}
