/*
 * Models whether a subscription is active or canceled, with its expiry text.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.main.recycler

sealed class ActiveState(val expired: String) {
    class Activated(expired: String) : ActiveState(expired)
    class Canceled(expired: String) : ActiveState(expired)
}
