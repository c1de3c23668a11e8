package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.content.Context
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository

/**
 * Asks the server to open the door.
 * On success calls onSuccessUnlock of the presenter,
 * on error calls showUnlockError of the presenter,
 * and opens the subscription screen when the subscription restricts unlocking.
 */
internal suspend fun IntercomWatchPresenter.unlockRelay(naturalId: Int, context: Context?) {
    // naturalId is sent as its decimal string, so 42 becomes "42". Each callback object keeps a
    // reference to this presenter or context until the repository invokes it.
    IntercomRelaysRepository.unlockRelay(
        context = context,
        naturalId = naturalId.toString(),
        onSuccess = UnlockSuccessCallback(this),
        onError = UnlockErrorReporter(this),
        onErrorSubscription = SubscriptionStarter(context)
    )
}
