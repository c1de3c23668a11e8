/*
 * Declares the Yoosee voice-call interactor without adding any members of its own.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general

import com.valsavo.client.modules.cameras.settings.interactor.general.IVoiceCallInteractor

class YooseeCallInteractor : IVoiceCallInteractor
