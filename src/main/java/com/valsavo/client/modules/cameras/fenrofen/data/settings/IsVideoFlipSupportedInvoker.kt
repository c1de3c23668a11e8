/*
 * Turns an integer device result into video-flip support: only 0 means supported.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

internal class IsVideoFlipSupportedInvoker() {
    suspend operator fun invoke(resultFenrofen: Int): Boolean = when (resultFenrofen) {
        0 -> true
        else -> false
    }
}
