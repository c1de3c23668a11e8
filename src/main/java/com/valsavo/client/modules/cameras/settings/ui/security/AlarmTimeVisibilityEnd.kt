/*
 * A zero-argument callback that just runs the end action it was built with.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

    internal class AlarmTimeVisibilityEnd(private val onEndAction: () -> Unit) : () -> Unit {

        override fun invoke() {
            onEndAction()
        }
    }
