/*
 * Base for scenario screens that need a device id in their arguments. onCreate checks the
 * arguments and closes the host activity if the id is missing. onCreateView inflates the layout
 * the subclass names, and onViewCreated then hands off to the subclass's initViews.
 */
package com.valsavo.client.modules.scenarios

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.inflate

abstract class BaseScenarioFragment : Fragment() {

    companion object {
        const val ID_KEY = "id"
        const val IS_ACTION_KEY = "is_action"

        const val ACTIVE_RES = "active_res"
    }

    protected fun showDeviceIdError() {
        AndroidUtils.log(Throwable("Error occurred, args must contains device id"))
        requireActivity().finish()
    }
    
    protected fun checkArguments() {
        val args = arguments
        // A missing bundle, an empty one, or one without the id key logs the error and finishes
        // the activity.
        if (args == null || args.isEmpty || !args.containsKey(ID_KEY)) {
            showDeviceIdError()
            return
        }
        args.getBoolean(IS_ACTION_KEY, false)
    }
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkArguments()
    }

    /**
     * Inflation goes through the container, so with a null container no view is returned and
     * initViews does not run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = container?.inflate(getLayoutResId())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    abstract fun getLayoutResId(): Int

    protected abstract fun initViews()
}
