/*
 * Lets callers ask whether the main activity is currently active.
 */
package com.valsavo.client.repositories.di.interfaces

interface IMainActivityIsActive {
    fun isActiveMainActivity(): Boolean
}
