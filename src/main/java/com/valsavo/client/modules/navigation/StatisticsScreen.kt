/*
 * Describes navigation to StatisticsActivity; the intent carries no extras and no launch options,
 * since getOptions keeps its null default.
 */
package com.valsavo.client.modules.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.navigation.base.screen.ActivityScreen
import com.valsavo.client.modules.statistics.StatisticsActivity

class StatisticsScreen : ActivityScreen() {
    override fun getIntent(activity: AppCompatActivity): Intent {
        return Intent(activity, StatisticsActivity::class.java)
    }
}
