/*
 * Builds the app's Coil ImageLoader with memory and disk caching enabled through the two cache
 * factories, ignoring server cache headers, and makes it Coil's global loader.
 */
package com.valsavo.client

import coil.Coil
import coil.ImageLoader
import coil.request.CachePolicy
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ImageLoaderDefinition private constructor() : (Scope, ParametersHolder) -> ImageLoader {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageLoader {
        val imageLoader = ImageLoader.Builder(ValsavoApplication.context)
            .respectCacheHeaders(false)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCache(MemoryCacheFactory.instance)
            .diskCache(DiskCacheFactory.instance)
            .build()
        // Installing it globally happens as a side effect of resolution, so Coil's default loader
        // is replaced only after this definition runs.
        Coil.setImageLoader(imageLoader)
        return imageLoader

    }

    companion object {
        val instance: ImageLoaderDefinition = ImageLoaderDefinition()
    }
}
