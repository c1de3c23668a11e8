/*
 * Base for scenario-condition fragments. onCreate reads a device id from the arguments and hands
 * it to the subclass's getDevice. Once the view is created, the subclass builds its UI in initUi.
 * Missing arguments or a missing id finish the host activity instead.
 */
package com.valsavo.client.ui.scenarios.by_condition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.ui_utils.inflate

abstract class BaseScenarioFragment : Fragment() {
    companion object {
        const val ID_KEY = "id"
        const val IS_ACTION_KEY = "is_action"
        const val ACTIVE_RES = "active_res"
    }

    protected var isAction = false
    abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getArgs()
    }

    /**
     * A null container yields a null view, and then onViewCreated and initUi never run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = container?.inflate(layoutId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    protected fun getArgs() {
        // A missing bundle, an empty bundle or an absent ID_KEY all finish the activity and skip
        // getDevice.
        if (arguments == null || arguments!!.isEmpty || !arguments!!.containsKey(ID_KEY)) {
            finishWithError()
            return
        }
        isAction = arguments!!.getBoolean(IS_ACTION_KEY, false)
        val id = arguments!!.getString(ID_KEY)
        getDevice(id)
    }

    protected abstract fun initUi()

    protected abstract fun getDevice(deviceId: String)

    protected fun finishWithError() {
        AndroidUtils.log(Throwable("Error occurred, args must contains device id"))
        // finish does not stop this fragment's later callbacks at once, so subclasses must guard
        // state that getDevice never set.
        activity!!.finish()
    }
}
