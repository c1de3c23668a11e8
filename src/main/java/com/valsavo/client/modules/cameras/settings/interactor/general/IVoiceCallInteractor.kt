/*
 * voiceMailAvailable defaults to false for any camera and house id.
 */
package com.valsavo.client.modules.cameras.settings.interactor.general

interface IVoiceCallInteractor {
    suspend fun voiceMailAvailable(naturalId: String, houseId: Int): Boolean = false
}
