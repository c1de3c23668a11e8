/*
 * Drives the screen for creating or editing a scenario: a header with an icon and an editable
 * name, then a list with a conditions block and an actions block. onCreateView builds the views
 * and the list adapter, and onViewCreated binds them to the view model's flows, so it depends on
 * onCreateView having run first. The name travels both ways: edits go into the view model's name
 * flow, and that flow writes back into the field only when the text differs. Header and
 * placeholder clicks open a condition or action selector over this fragment. Saving calls the view
 * model and, on success, finishes the activity with RESULT_OK.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.base.scenarios.domain.ScenarioStateItem
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentScrollableContentWithBottomButtonBinding
import com.valsavo.client.databinding.ScenarioHeaderEditBinding
import com.valsavo.client.modules.scenarios.ui.ScenarioActionBlockHeaderItem
import com.valsavo.client.modules.scenarios.ui.ScenarioConditionBlockHeaderItem
import com.valsavo.client.modules.scenarios.ui.ScenarioStateActionBlockPlaceholderItem
import com.valsavo.client.modules.scenarios.ui.ScenarioStateConditionBlockPlaceholderItem
import com.valsavo.client.modules.scenarios.ui.initActionScenarioStateBlockHeaderDelegate
import com.valsavo.client.modules.scenarios.ui.initConditionScenarioStateBlockHeaderDelegate
import com.valsavo.client.modules.scenarios.ui.initScenarioStateActionBlockPlaceholderDelegate
import com.valsavo.client.modules.scenarios.ui.initScenarioStateConditionBlockPlaceholderDelegate
import com.valsavo.client.modules.scenarios.ui.initScenarioStateDeviceDelegate
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ActionSelectorRootFragment
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector.ConditionSelectorRootFragment
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.arg
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.launchAndCollectIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ScenarioConfigureFragment : Fragment() {

    /**
     * Set in onCreateView; reading binding before that throws on the non-null assertion.
     */
    private var _binding: FragmentScrollableContentWithBottomButtonBinding? = null
    internal val binding get() = _binding!!

    /**
     * Both are taken from the header layout in onCreateView; the flow collectors in onViewCreated
     * rely on them being set by then.
     */
    internal lateinit var scenarioIconIv: ImageView
    internal lateinit var scenarioNameEditText: EditText
    private var recyclerView: RecyclerView? = null

    /**
     * Stored so the combine collector can replace the list items; while it is null, those updates
     * do nothing.
     */
    private var adapter: AsyncListDifferDelegationAdapter<ScenarioStateItem>? = null

    /**
     * Read from the arguments under the same keys newInstance writes. A null id means a new
     * scenario, which selects the toolbar title; the id is also passed to the view model's save.
     */
    private val editScenarioId by arg<String?>("edit_scenario_id_key")
    private val ccCameraId by arg<String?>("CC_CAMERA_ID_KEY")

    /**
     * The camera id argument is handed to the view model as its construction parameter.
     */
    internal val viewModel by viewModel<ScenarioConfigureViewModel> { parametersOf(ccCameraId) }

    /**
     * Lazy, so the same watcher object is registered once. Every edit, including one made by
     * setText, is pushed into the view model's name flow.
     */
    private val scenarioNameTextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                viewModel.scenarioNameStateFlow.value = s?.toString().orEmpty()
            }
        }
    }

    /**
     * Both checks use plain equality, so an item whose data changed is diffed as a removal plus an
     * insertion, not as an in-place change.
     */
    private val diffUtil by lazy {
        object : DiffUtil.ItemCallback<ScenarioStateItem>() {
            override fun areItemsTheSame(oldItem: ScenarioStateItem, newItem: ScenarioStateItem): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: ScenarioStateItem, newItem: ScenarioStateItem): Boolean = oldItem == newItem
        }
    }

    // region  => Init

    private fun createAdapter(): AsyncListDifferDelegationAdapter<ScenarioStateItem> {

        return AsyncListDifferDelegationAdapter(
            diffUtil,
            initConditionScenarioStateBlockHeaderDelegate {
                // Header and placeholder clicks of a block both open that block's selector.
                lifecycleScope.launch { showConditionSelector() }
            },
            initActionScenarioStateBlockHeaderDelegate {
                lifecycleScope.launch { showActionSelector() }
            },
            initScenarioStateConditionBlockPlaceholderDelegate {
                lifecycleScope.launch { showConditionSelector() }
            },
            initScenarioStateActionBlockPlaceholderDelegate {
                lifecycleScope.launch { showActionSelector() }
            },
            initScenarioStateDeviceDelegate(true) {
                // Started before the removal so the container animates its size change as the list
                // shrinks.
                TransitionManager.beginDelayedTransition(binding.contentContainer, ChangeBounds())
                viewModel.removeItem(it)
            },
        )
    }

    // endregion <= Init

    // region  => Functions

    internal fun saveScenario() {
        // Runs in the fragment's lifecycleScope and suspends on the view model's save, with the
        // progress indicator visible meanwhile.
        lifecycleScope.launch {
            val loadingProgress = binding.loadingProgress
            loadingProgress.isVisible = true

            val result = viewModel.saveScenario(editScenarioId)
            // Hidden before the result is checked, so it is cleared whatever the outcome.
            binding.loadingProgress.isVisible = false

            // Results that are neither Success nor Error are ignored, leaving the user on this
            // screen.
            when (result) {
                is ScenarioConfigureViewModel.Result.Success -> {
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }

                is ScenarioConfigureViewModel.Result.Error -> {
                    Toast.makeText(context, result.message, Toast.LENGTH_LONG).show()
                }

                else -> Unit
            }
        }
    }

    /**
     * message is a string resource id; the dialog has one OK button that only dismisses it.
     */
    internal fun showMessageDialog(message: Int) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(message)
            setPositiveButton(getString(StringsR.string.action_ok), null)
            create().show()
        }
    }

    /**
     * Replaces the activity's content_frame and adds the change to the back stack, so Back returns
     * here. The view model's flags decide which condition types the selector offers. With no
     * activity attached, nothing happens.
     */
    internal fun showConditionSelector() {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
            ?.replace(
                R.id.content_frame,
                ConditionSelectorRootFragment.newInstance(
                    viewModel.availableConditionTypesState.showManualStart,
                    viewModel.availableConditionTypesState.showSchedule,
                    viewModel.availableConditionTypesState.showTimer,
                    viewModel.availableConditionTypesState.showDeviceState,
                    viewModel.availableConditionTypesState.showSecurity,
                ),
            )
            ?.addToBackStack(ConditionSelectorRootFragment::class.java.simpleName)
            ?.commit()
    }

    /**
     * Same navigation as the condition selector, passing the action-type flags plus
     * hasValueCondition.
     */
    internal fun showActionSelector() {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
            ?.replace(
                R.id.content_frame,
                ActionSelectorRootFragment.newInstance(
                    viewModel.availableActionTypesState.showSecurityAction,
                    viewModel.availableActionTypesState.showDeviceStateAction,
                    viewModel.availableActionTypesState.showTimerAction,
                    viewModel.availableActionTypesState.showPushMessageAction,
                    viewModel.availableActionTypesState.showSnapshotAction,
                    viewModel.availableActionTypesState.hasValueCondition,
                ),
            )
            ?.addToBackStack(ActionSelectorRootFragment::class.java.simpleName)
            ?.commit()
    }

    /**
     * Set on every resume, so the title is applied again after returning here from a selector on
     * the back stack.
     */
    override fun onResume() {
        super.onResume()
        activity?.findViewById<Toolbar>(R.id.toolbar)?.title =
            if (editScenarioId == null) getString(StringsR.string.new_scenario) else getString(StringsR.string.edit_scenario)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.scenarioIconStateFlow.launchAndCollectIn(this) {
            scenarioIconIv.setImageResource(it)
        }

        viewModel.scenarioIconChangeAvailableFlow.launchAndCollectIn(this) {
            scenarioIconIv.isEnabled = it
        }

        // Checked so that text set by this fragment's own watcher is not written back, which would
        // reset the cursor and fire the watcher again.
        viewModel.scenarioNameStateFlow.launchAndCollectIn(this) {
            if (scenarioNameEditText.text.toString() != it) {
                scenarioNameEditText.setText(it)
            }
        }

        // Any emission from the four flows rebuilds the whole list, and the adapter diffs it. Save
        // is enabled when there is at least one condition or action. Example: no conditions and
        // one action a gives [condition header, condition placeholder, action header, a]. With
        // both empty, it gives both headers and both placeholders, and save is disabled.
        combine(
            viewModel.scenarioConditionsStateFlow,
            viewModel.scenarioActionsStateFlow,
            viewModel.scenarioAdditionalConditionsAvailable,
            viewModel.scenarioAdditionalActionsAvailable,
        ) { conditions, actions, hasConditionAddButton, hasActionAddButton ->
            binding.saveButton.isEnabled = conditions.isNotEmpty() || actions.isNotEmpty()
            adapter?.items = buildList<ScenarioStateItem> {
                add(ScenarioConditionBlockHeaderItem(hasConditionAddButton))
                addAll(
                    conditions.ifEmpty { listOf(ScenarioStateConditionBlockPlaceholderItem) },
                )
                add(ScenarioActionBlockHeaderItem(hasActionAddButton))
                // The action placeholder is told whether any condition exists.
                addAll(
                    actions.ifEmpty { listOf(ScenarioStateActionBlockPlaceholderItem(conditions.isNotEmpty())) },
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        scenarioNameEditText.addTextChangedListener(scenarioNameTextWatcher)

        binding.saveButton.apply {
            isActivated = true
            // Debounced taps launch validateAndSave in the fragment's lifecycleScope.
            clickWithDebounce {
                lifecycleScope.launch {
                    validateAndSave()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): NestedScrollView {
        // Inflated without attaching; the fragment machinery attaches the returned root.
        _binding = FragmentScrollableContentWithBottomButtonBinding.inflate(inflater, container, false)

        val rootView = binding.root
        binding.contentContainer.apply {
            // Settings block appended to the container, holding the scenario header and the states list
            val index = childCount
            val params = SettingLayout.params
            val layout = SettingLayout(context)
            addView(layout, index, params)

            // The header binding is bound to the first child of the view returned by
            // addCustomLayout.
            val headerBinding =
                ScenarioHeaderEditBinding.bind(layout.addCustomLayout(R.layout.scenario_header_edit).getChildAt(0))
            scenarioIconIv = headerBinding.scenarioIconIv
            scenarioNameEditText = headerBinding.scenarioNameEt

            val recycler = RecyclerView(layout.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                layoutManager = WrapContentLinearLayoutManager(context)
                // The qualified calls are needed because inside apply, a bare adapter means
                // RecyclerView.adapter; also copies the same instance into the fragment's field.
                adapter = this@ScenarioConfigureFragment.createAdapter().also {
                    this@ScenarioConfigureFragment.adapter = it
                }
            }
            recyclerView = recycler
            layout.addView(recycler)
        }

        return rootView
    }

    // endregion <= Functions

    companion object {
        /**
         * Both arguments default to null, which opens the screen for a new scenario with no camera
         * id.
         */
        fun newInstance(
            scenarioId: String? = null,
            ccCameraId: String? = null,
        ): ScenarioConfigureFragment =
            ScenarioConfigureFragment().apply {
                arguments = bundleOf(
                    "edit_scenario_id_key" to scenarioId,
                    "CC_CAMERA_ID_KEY" to ccCameraId,
                )
            }
    }
}
