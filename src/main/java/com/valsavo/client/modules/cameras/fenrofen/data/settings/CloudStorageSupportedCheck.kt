/*
 * Suspending check that reports support only when the given cid equals 0.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

internal class CloudStorageSupportedCheck {

    suspend operator fun invoke(cid: Int): Boolean {
        return cid == 0
    }
}
