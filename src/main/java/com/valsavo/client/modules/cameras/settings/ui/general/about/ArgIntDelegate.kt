package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

/**
 * Делегат для параметров [Fragment.getArguments]
 * @param key ключ из перечта [Fragment.getArguments].
 * Если не указать, будет взято свойство делегата по имени,
 * тип должен совпадать [key] значение в аргументах должно быть в интове
 * @param defaultValue значение по умолчанию
 */
class ArgIntDelegate(private val key: String?, private val defaultValue: Int?) : LazyProvider<Any?, Any> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<Any> {
        return lazy {
            val value = (thisRef as Fragment).arguments?.get(key ?: prop.name)
            // No conversion is done, so a Long or numeric String under the key counts as absent
            // and the default or an exception follows.
            value as? Int ?: defaultValue ?: throw IllegalStateException("Value ${prop.name} null")
        }
    }
}
