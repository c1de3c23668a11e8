/*
 * Resolves an IHouseUploader from Koin's root scope the first time value is read and reuses it
 * afterwards.
 */
package com.valsavo.client.base.devices.wifi

import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

internal class UploaderKoinHolder : KoinComponent {
    val value: Any by lazy(KoinPlatformTools.defaultLazyMode(), UploaderKoinLookup(this, null, null))
}
