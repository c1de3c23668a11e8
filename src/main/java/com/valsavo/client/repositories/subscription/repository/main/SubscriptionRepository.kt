/*
 * Combines the six subscription interfaces into one type that a single implementation must fulfil.
 */
package com.valsavo.client.repositories.subscription.repository.main

interface SubscriptionRepository:
    AvailableSubscriptionRepository,
    ActiveSubscriptionRepository,
    ChoiceAddressSubRepository,
    PlansSubscriptionRepository,
    SyncSubscriptionRepository,
    RestrictionsSubscriptionRepository
