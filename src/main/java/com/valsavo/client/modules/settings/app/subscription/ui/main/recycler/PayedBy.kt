/*
 * Who paid for a subscription; the diff callback compares it on active items.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

enum class PayedBy { CLIENT, PROMO, USER }
