/*
 * Adapts LocaleRepository to ILocaleRepository and reads the help language again on every property
 * access.
 */
package com.valsavo.client.base.providers

import com.valsavo.client.base.repositories.LocaleRepository
import com.valsavo.client.repositories.di.interfaces.ILocaleRepository

class LocaleRepositoryImpl: ILocaleRepository {

    override val helpLanguage: String
        get() = LocaleRepository.getHelpLanguage()
}
