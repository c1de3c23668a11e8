/*
 * Ends demo mode by handing the repository an intent for the intro screen, marked as coming from
 * the demo and launched in a new, cleared task.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.content.Intent
import com.valsavo.client.modules.authorization.intro.IntroActivity
import com.valsavo.client.repositories.user.DemoRepository

fun MainActivity.stopDemoOnBack() {
    val intent = Intent(this, IntroActivity::class.java)
        .putExtra("fromDemoKey", true)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    DemoRepository.stopDemonstration(this, intent)
}
