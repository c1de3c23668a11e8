/*
 * Implements ITimeNotificationInteractor for this camera type and declares no members of its own.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.security

import com.valsavo.client.modules.cameras.settings.interactor.security.ITimeNotificationInteractor

class INewCamTimeNotificationInteractor : ITimeNotificationInteractor {
}
