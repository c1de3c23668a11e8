/*
 * Implements the wireless chime interactor entirely through members inherited from the interface.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.general

import com.valsavo.client.modules.cameras.settings.interactor.general.IWirelessChimeInteractor

class INewCamWirelessChimeInteractor : IWirelessChimeInteractor
