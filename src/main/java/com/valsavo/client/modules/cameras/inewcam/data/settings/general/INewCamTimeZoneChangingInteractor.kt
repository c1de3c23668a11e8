/*
 * Implements the time-zone interactor entirely through members inherited from the interface.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.general

import com.valsavo.client.modules.cameras.settings.interactor.general.ITimeZoneChangingInteractor

class INewCamTimeZoneChangingInteractor : ITimeZoneChangingInteractor
