/*
 * Exposes one read-only help language string for implementations to supply.
 */
package com.valsavo.client.repositories.di.interfaces

interface ILocaleRepository {
    val helpLanguage: String
}
