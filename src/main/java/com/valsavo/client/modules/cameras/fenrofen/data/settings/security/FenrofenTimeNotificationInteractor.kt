/*
 * An ITimeNotificationInteractor implementation whose body adds no members of its own.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.security

import com.valsavo.client.modules.cameras.settings.interactor.security.ITimeNotificationInteractor

class FenrofenTimeNotificationInteractor : ITimeNotificationInteractor {

}
