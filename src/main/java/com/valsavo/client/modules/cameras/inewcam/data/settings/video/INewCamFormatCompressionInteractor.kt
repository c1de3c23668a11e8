/*
 * Implements the format compression interactor contract for this camera, adding no members of its
 * own.
 */
package com.valsavo.client.modules.cameras.inewcam.data.settings.video

import com.valsavo.client.modules.cameras.settings.interactor.video.IFormatCompressionInteractor

class INewCamFormatCompressionInteractor : IFormatCompressionInteractor {
}
