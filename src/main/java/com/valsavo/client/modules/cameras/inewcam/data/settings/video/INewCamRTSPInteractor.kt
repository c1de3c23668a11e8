/*
 * Implements the RTSP interactor contract for this camera, adding no members.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.video

import com.valsavo.client.modules.cameras.settings.interactor.video.IRTSPInteractor

class INewCamRTSPInteractor : IRTSPInteractor {
}
