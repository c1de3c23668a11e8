/*
 * Builds Coil's in-memory image cache sized at 0.25 of the app's available memory, used by the
 * image loader definition.
 */
package com.valsavo.client

import coil.memory.MemoryCache

internal class MemoryCacheFactory private constructor() : () -> MemoryCache {

    override fun invoke(): MemoryCache {
        return MemoryCache.Builder(ValsavoApplication.context)
            .maxSizePercent(0.25)
            .build()

    }

    companion object {
        val instance: MemoryCacheFactory = MemoryCacheFactory()
    }
}
