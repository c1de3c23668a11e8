package com.valsavo.client.ui.camera.yoosee.monitor

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/**
 * @param [key] аргумент в intent для извлечения
 * @param [defaultValue] if arg is null
 */
internal class ArgLazyProvider(private val key: String?, private val defaultValue: Any?) :
    LazyProvider<Any?, Any?> {

    /**
     * Each property gets its own synchronized lazy, so the intent is read once, on first access.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
        lazy(ArgLazyInitializer(thisRef, key, prop, defaultValue)) as Lazy<Any?>

}
