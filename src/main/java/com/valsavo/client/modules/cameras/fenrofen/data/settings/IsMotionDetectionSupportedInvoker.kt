/*
 * Turns an integer device result into motion-detection support: only 0 yields true.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

internal class IsMotionDetectionSupportedInvoker() {

    suspend operator fun invoke(resultFenrofen: Int): Boolean = when (resultFenrofen) {
        0 -> true
        else -> false
    }
}
