package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/**
 * Делегат для параметров [Fragment.getArguments]
 * @param key ключ из перечта [Fragment.getArguments]. Если не указать, будет взято свойство делегата по имени, тип должен совпадать
 * @param defaultValue значение по умолчанию
 */
class ArgStringDelegate(private val key: String?, private val defaultValue: String?) : LazyProvider<Any?, Any> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Any> {
        return lazy {
            // Arguments are read on first access, not at delegation, and the cast throws unless
            // the owner is a Fragment.
            val value = (thisRef as Fragment).arguments?.get(key ?: prop.name)
            value as? String ?: defaultValue ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
