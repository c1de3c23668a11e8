/*
 * Declares an RTSP interactor that adds nothing beyond the interface's own members.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.valsavo.client.modules.cameras.settings.interactor.video.IRTSPInteractor

class FenrofenRTSPInteractor : IRTSPInteractor {
}
