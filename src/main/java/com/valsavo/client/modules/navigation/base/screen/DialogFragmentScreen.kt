/*
 * A screen that the Navigator shows as the dialog built by getDialog.
 */
package com.valsavo.client.modules.navigation.base.screen

import androidx.fragment.app.DialogFragment

interface DialogFragmentScreen : Screen {
    fun getDialog(): DialogFragment
}
