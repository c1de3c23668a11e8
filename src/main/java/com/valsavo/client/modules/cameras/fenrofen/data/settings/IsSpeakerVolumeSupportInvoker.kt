/*
 * Turns an integer device result into speaker-volume support: only 0 means supported.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

internal class IsSpeakerVolumeSupportInvoker() {
    suspend operator fun invoke(resultFenrofen: Int): Boolean = when (resultFenrofen) {
        0 -> true
        else -> false
    }
}
