/*
 * Common supertype for every kind of row in the subscription list.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

interface SubscriptionItem
