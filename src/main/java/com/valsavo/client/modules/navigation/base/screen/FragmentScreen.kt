/*
 * A screen whose fragment replaces the content of the container given by getContainerId.
 */
package com.valsavo.client.modules.navigation.base.screen

import androidx.fragment.app.Fragment

interface FragmentScreen : Screen {
    fun getContainerId(): Int
    fun getFragment(): Fragment
}
