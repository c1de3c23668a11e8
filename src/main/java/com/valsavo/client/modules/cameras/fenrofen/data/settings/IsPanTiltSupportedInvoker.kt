/*
 * Turns an integer device result into pan-tilt support: only 0 means supported.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

internal class IsPanTiltSupportedInvoker() {
    suspend operator fun invoke(resultFenrofen: Int): Boolean = when (resultFenrofen) {
        0 -> true
        else -> false
    }
}
