/*
 * Declares a Yoosee class implementing IFormatCompressionInteractor, with an empty body.
 */
package com.valsavo.client.modules.cameras.yoosee.data.settings.video

import com.valsavo.client.modules.cameras.settings.interactor.video.IFormatCompressionInteractor

class YooseeFormatCompressionInteractor() : IFormatCompressionInteractor {

}
