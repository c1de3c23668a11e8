/*
 * Builds Coil's disk cache in a coil_image_cache folder under the app cache directory, sized at
 * 0.75 of the free disk space.
 */
package com.valsavo.client

import coil.disk.DiskCache

internal class DiskCacheFactory private constructor() : () -> DiskCache {

    override fun invoke(): DiskCache {
        return DiskCache.Builder()
            .directory(ValsavoApplication.context.cacheDir.resolve("coil_image_cache"))
            .maxSizePercent(0.75)
            .build()

    }

    companion object {
        val instance: DiskCacheFactory = DiskCacheFactory()
    }
}
