/*
 * Suspend extension that stops demonstration mode through DemoService, passing the activity.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import com.valsavo.client.DemoService

internal suspend fun MainActivity.resetDemonstration() {
    DemoService.stopDemonstration(this)
}
