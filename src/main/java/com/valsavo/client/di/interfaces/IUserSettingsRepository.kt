/*
 * Declares a single call that returns the user id as a non-null String.
 */
package com.valsavo.client.di.interfaces

interface IUserSettingsRepository {
    fun getUserIdF(): String
}
