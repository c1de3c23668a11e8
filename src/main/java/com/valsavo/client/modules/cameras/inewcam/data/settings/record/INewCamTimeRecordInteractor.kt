/*
 * Declares the INewCam time-record interactor, adding no members of its own.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.record

import com.valsavo.client.modules.cameras.settings.interactor.record.ITimeRecordInteractor

class INewCamTimeRecordInteractor : ITimeRecordInteractor
