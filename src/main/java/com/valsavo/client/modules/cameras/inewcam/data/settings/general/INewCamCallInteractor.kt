/*
 * Binds INewCam to the voice call interactor interface, adding no members.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.general

import com.valsavo.client.modules.cameras.settings.interactor.general.IVoiceCallInteractor

class INewCamCallInteractor : IVoiceCallInteractor {

}
