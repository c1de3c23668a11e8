/*
 * Base for activity screens: subclasses build the intent, and getOptions returns null unless
 * overridden, meaning no launch options.
 */
package com.valsavo.client.modules.navigation.base.screen

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class ActivityScreen : Screen {

    abstract fun getIntent(activity: AppCompatActivity): Intent

    open fun getOptions(activity: AppCompatActivity): Bundle? {
        return null
    }
}
