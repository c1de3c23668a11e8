/*
 * Describes navigation to AddHouseActivity, passing the firstHouse flag under the extra key
 * "firstHouseKey"; the flag is false unless the caller sets it.
 */
package com.valsavo.client.modules.navigation

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.house.AddHouseActivity
import com.valsavo.client.modules.navigation.base.screen.ActivityScreen

class AddHouseScreen(private val firstHouse: Boolean = false) : ActivityScreen() {
    override fun getIntent(activity: AppCompatActivity): Intent {
        return Intent(activity, AddHouseActivity::class.java).putExtra("firstHouseKey", firstHouse)
    }
}
