/*
 * Declares an empty activity subclass that inherits all its behaviour from BaseActivity.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.schedule

import com.valsavo.client.base.mvp.BaseActivity

class ScheduleActivity : BaseActivity()
