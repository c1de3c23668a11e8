/*
 * Hosts the scenario configuration screen: intent extras choose edit or new mode, a use-case
 * subscription lasts from onCreate to onDestroy, and ScenarioConfigureFragment fills the content
 * frame. Back presses from the system or the toolbar pop the visible fragment's child stack first,
 * then the activity's stack, and finish at the root. In modal window mode, a touch outside the
 * window closes the task's activities.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityAddScenarioBinding
import com.valsavo.client.modules.scenarios.domain.LocalConfigurableScenarioUseCase
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class ScenarioActivity : BaseActivity() {

    private val scenarioUseCase: LocalConfigurableScenarioUseCase by Di.inject()
    /**
     * Both ids are read lazily from intent extras under the companion keys, and null means the
     * extra is absent.
     */
    private val editScenarioId: String? by EditScenarioIdProvider(EDIT_SCENARIO_ID_KEY)
    private val ccCameraId: String? by CcCameraIdProvider(CC_CAMERA_ID_KEY)

    private lateinit var binding: ActivityAddScenarioBinding

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val fragment = supportFragmentManager.fragments.lastOrNull()
            // A child stack with more than one entry means a nested step is showing, so that step
            // is popped. Otherwise the root fragment added in onCreate counts as one entry, so at
            // one or fewer the activity finishes instead of leaving an empty frame.
            if (fragment != null && fragment.childFragmentManager.backStackEntryCount > 1) {
                supportFragmentManager.fragments.lastOrNull()?.childFragmentManager?.popBackStack()
            } else {
                if (supportFragmentManager.backStackEntryCount <= 1) {
                    finish()
                } else {
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    override fun hasModalWindowMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddScenarioBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // Registered with this activity as lifecycle owner, so the dispatcher drops it once the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        lifecycleScope.launch {
            // An edit id subscribes to that existing scenario, and otherwise a new one is
            // subscribed; onDestroy undoes either case.
            editScenarioId?.let {
                scenarioUseCase.subscribeExistedScenario(it)
            } ?: run {
                scenarioUseCase.subscribeNewScenario()
            }
        }

        // Adding the first fragment to the back stack makes its count one, which is the threshold
        // at which the back callback finishes.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.content_frame,
                ScenarioConfigureFragment.newInstance(editScenarioId, ccCameraId)
            )
            .addToBackStack(ScenarioConfigureFragment::class.java.simpleName)
            .commit()

    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(::navigateBack)
        binding.toolbar.title = editScenarioId?.let {
            getString(com.valsavo.client.strings.R.string.edit_scenario)
        } ?: getString(com.valsavo.client.strings.R.string.new_scenario)
    }

    override fun onDestroy() {
        scenarioUseCase.unsubscribe()
        super.onDestroy()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Detect touch click outside dialog sheet
        if (shownAsModalWindow() && ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val viewRect = Rect()
            window.decorView.getHitRect(viewRect)
            // For example, a down event below the bottom of the decor view's hit rect finishes
            // every activity in the task's affinity and reports the event as unhandled.
            return if (viewRect.contains(ev.x.toInt(), ev.y.toInt())) {
                super.dispatchTouchEvent(ev)
            } else {
                finishAffinity()
                false
            }
        }
        // A null event is never dispatched and reports false.
        return ev != null && super.dispatchTouchEvent(ev)
    }

    private fun navigateBack(v: View) {
        // Routes through the dispatcher so toolbar navigation follows the same back rules as the
        // system back key.
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        const val EDIT_SCENARIO_ID_KEY = "edit_scenario_id_key"
        const val CC_CAMERA_ID_KEY = "CC_CAMERA_ID_KEY"
    }

}
