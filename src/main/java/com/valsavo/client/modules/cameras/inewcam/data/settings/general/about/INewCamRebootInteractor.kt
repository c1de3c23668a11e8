/*
 * Implements the reboot interactor wholly through members inherited from the interface.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.general.about

import com.valsavo.client.modules.cameras.settings.interactor.general.about.IRebootInteractor

class INewCamRebootInteractor : IRebootInteractor
