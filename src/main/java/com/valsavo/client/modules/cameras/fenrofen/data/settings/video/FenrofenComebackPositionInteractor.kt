/*
 * Empty implementation of the comeback-position interactor, declaring no members of its own.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings.video

import com.valsavo.client.modules.cameras.settings.interactor.video.IComebackPositionInteractor

class FenrofenComebackPositionInteractor : IComebackPositionInteractor {
}
