/*
 * Declares the Yoosee private-mode interactor without adding any members of its own.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.general

import com.valsavo.client.modules.cameras.settings.interactor.general.IPrivateModeInteractor

class YooseePrivateModeInteractor : IPrivateModeInteractor
