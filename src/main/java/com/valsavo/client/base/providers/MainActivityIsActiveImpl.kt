/*
 * Answers IMainActivityIsActive by reading MainActivity.isActive afresh on each call, with no
 * caching.
 */
package com.valsavo.client.base.providers

import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.di.interfaces.IMainActivityIsActive

class MainActivityIsActiveImpl: IMainActivityIsActive {

    override fun isActiveMainActivity(): Boolean {
        return MainActivity.isActive
    }
}
