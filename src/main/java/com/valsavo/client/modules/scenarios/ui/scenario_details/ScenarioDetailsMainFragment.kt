/*
 * Builds a scenario details screen in code: a SettingLayout holding a header, a RecyclerView of
 * condition and action items, a hidden row of hide/favorite toggles, and edit/delete buttons.
 * onCreateView must run first, because it creates every view and assigns the lateinit fields that
 * onViewCreated's collectors write to. Each collector runs while the view lifecycle is at least
 * STARTED, skips null values and pushes view model state into the views. Deleting, or an activity
 * result of RESULT_OK, dismisses the parent fragment when it is a BottomSheetDialogFragment.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import com.valsavo.client.utils.launchAndCollectIn
import com.valsavo.client.utils.argNotNull
import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.scenarios.domain.ScenarioStateItem
import com.valsavo.client.databinding.ButtonsRowGroupBinding
import com.valsavo.client.databinding.ScenarioBlockHeaderItemBinding
import com.valsavo.client.databinding.ScenarioHeaderBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.scenarios.ui.ScenarioStateBlockHeaderItem
import com.valsavo.client.modules.scenarios.ui.initScenarioStateDeviceDelegate
import com.valsavo.client.ui.CubeViewItem
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleRowItem
import com.valsavo.client.ui.addCubeViewItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addRowWithItems
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class ScenarioDetailsMainFragment : Fragment() {

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created; any result code other than RESULT_OK leaves the sheet open.
     */
    internal val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            (parentFragment as? BottomSheetDialogFragment)?.dismiss()
        }
    }

    internal val scenarioId by argNotNull<String>("scenario_id_key")
    private val isCCScript by argNotNull<Boolean>("is_cc_script")

    /**
     * Koin builds the view model lazily, so both arguments are first read when viewModel is first
     * touched, which is in onViewCreated.
     */
    private val viewModel by viewModel<ScenarioDetailsMainViewModel> {
        parametersOf(scenarioId, isCCScript)
    }

    /**
     * Assigned in onCreateView; reading this or the other lateinit views before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var headerBinding: ScenarioHeaderBinding

    internal lateinit var actionButtonsGroup: ButtonsRowGroupBinding

    internal lateinit var actionRow: SingleRowItem
    internal lateinit var hideItem: CubeViewItem
    internal lateinit var favoriteItem: CubeViewItem

    private var recyclerView: RecyclerView? = null
    private val controlCenterManager by Di.inject<ControlCenterManager>()

    private var rootLayout: ViewGroup? = null

    private val diffCallback by lazy { ScenarioStateDiffCallback() }

    internal lateinit var adapter: AsyncListDifferDelegationAdapter<ScenarioStateItem>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = SettingLayout(requireContext()).apply {
            layoutParams = SettingLayout.paramsWithoutTopPadding
        }
        // Binds to the first child of what addCustomLayout returns, not to that return value
        // itself.
        headerBinding = ScenarioHeaderBinding.bind(
            root.addCustomLayout(R.layout.scenario_header).getChildAt(0)
        )

        recyclerView = RecyclerView(root.context).apply {
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            // Only start and end padding change, to spacing_md each; top and bottom keep their
            // current values.
            setPaddingRelative(
                AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_md),
                paddingTop,
                AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_md),
                paddingBottom
            )
            layoutManager = WrapContentLinearLayoutManager(context)
            // Inside apply, the left-hand adapter is RecyclerView.adapter, and also() copies the
            // same instance into the fragment's field.
            adapter = initAdapter().also { this@ScenarioDetailsMainFragment.adapter = it }
        }
        root.addView(recyclerView)

        // Both toggles and the row itself start GONE; in this file the only later change to
        // actionRow's visibility is the limited-access collector setting it GONE.
        actionRow = root.addRowWithItems {
            hideItem = addCubeViewItem(
                resources.getString(com.valsavo.client.strings.R.string.common_hide),
                R.drawable.ic_general_eye_bold
            ).apply {
                visibility = GONE
                // Only asks the view model to flip state; the new label and icon arrive through
                // the isHide collector.
                setOnClickListener {
                    viewModel.switchHideState()
                }
            }

            favoriteItem = addCubeViewItem(
                resources.getString(com.valsavo.client.strings.R.string.to_favorites),
                R.drawable.ic_general_favorite_bold
            ).apply {
                visibility = GONE
                setOnClickListener {
                    viewModel.switchFavoriteState()
                }
            }
        }.apply {
            // with(AndroidUtils) puts its helpers in scope; the row gets a spacing_xs top margin
            // and zero padding on every side.
            with(AndroidUtils) {
                setMargins(topMarginInPx = AndroidUtils.px(root.context, com.valsavo.client.theme.R.dimen.spacing_xs))
                setPaddingRTL(0, 0, 0, 0)
            }
            visibility = GONE
        }

        actionButtonsGroup =
            ButtonsRowGroupBinding.bind(root.addCustomLayout(R.layout.buttons_row_group).getChildAt(0))
                .apply {
                    editBtn.text = getString(com.valsavo.client.strings.R.string.common_change_action)
                    // Both click handlers receive root, so they do not depend on rootLayout being
                    // set.
                    editBtn.setOnClickListener { onEditClick(root, it) }

                    deleteBtn.text = getString(com.valsavo.client.strings.R.string.remove)
                    deleteBtn.setOnClickListener { onDeleteClick(root, it) }
                }

        rootLayout = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // filterNotNull means the header keeps its inflated look until the first non-null value;
        // launchAndCollectIn with STARTED ties each collection to the lifecycle passed as this.
        viewModel.scenarioIcon.filterNotNull()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { icon ->
                headerBinding.scenarioIconIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), icon))
            }

        viewModel.scenarioName.filterNotNull()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { name ->
                headerBinding.scenarioNameTv.text = name
            }

        // true maps to the "show" text with ic_general_eye_bold; false maps to the "hide" text
        // with ic_general_eye_hide_bold.
        viewModel.isHide.filterNotNull()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { isHide ->
                hideItem.apply {
                    setMainText(getString(
                        if (isHide)
                            com.valsavo.client.strings.R.string.common_show
                        else
                            com.valsavo.client.strings.R.string.common_hide
                    ))
                    setImage(
                        if (isHide)
                            R.drawable.ic_general_eye_bold
                        else R.drawable.ic_general_eye_hide_bold
                    )
                }
            }

        viewModel.isFavorite.filterNotNull()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { isFavorite ->
                favoriteItem.setMainText(getString(
                    if (isFavorite)
                        com.valsavo.client.strings.R.string.from_favorites
                    else
                        com.valsavo.client.strings.R.string.to_favorites
                ))
            }

        // combine emits only after both lists have produced a non-null value, then again whenever
        // either changes. For example, two conditions and no actions give [condition header, c1,
        // c2]; two empty lists give an empty list with no headers.
        combine(
            viewModel.scenarioConditionItems.filterNotNull(),
            viewModel.scenarioActionItems.filterNotNull()
        ) { triggerList, actionList ->
            buildList<ScenarioStateItem> {
                if (triggerList.isNotEmpty())
                    add(
                        ScenarioStateBlockHeaderItem(nameRes = com.valsavo.client.strings.R.string.common_condition_template)
                    )

                addAll(triggerList)

                if (actionList.isNotEmpty())
                    add(
                        ScenarioStateBlockHeaderItem(nameRes = com.valsavo.client.strings.R.string.common_execution_template)
                    )

                addAll(actionList)
            }
        }.launchAndCollectIn(this, Lifecycle.State.STARTED) { items ->
            adapter.items = items
        }

        // Writes the same editIcon and header clickability as the limited-access collector below,
        // so whichever flow emits last decides them.
        viewModel.isEditable.filterNotNull().launchAndCollectIn(
            this,
            Lifecycle.State.STARTED
        ) { isEditable ->
            if (isEditable) {
                headerBinding.editIcon.visibility = VISIBLE
                headerBinding.root.isClickable = true
            } else {
                headerBinding.editIcon.visibility = GONE
                headerBinding.root.isClickable = false
            }
        }


        // Only true changes anything; false does not show the row again or restore clickability.
        // Long-click is turned off only here.
        viewModel.hasLimitedAccess.filterNotNull().launchAndCollectIn(
            this,
            Lifecycle.State.STARTED
        ) { hasLimitedAccess ->
            if (hasLimitedAccess) {
                actionRow.visibility = GONE
                headerBinding.editIcon.visibility = GONE
                headerBinding.root.isClickable = false
                headerBinding.root.isLongClickable = false
            }
        }
    }

    /**
     * Two delegates: one binds header items by resolving nameRes to text, the other comes from
     * initScenarioStateDeviceDelegate with the arguments shown.
     */
    private fun initAdapter() = AsyncListDifferDelegationAdapter<ScenarioStateItem>(
        diffCallback,
        adapterDelegateViewBinding<ScenarioStateBlockHeaderItem, ScenarioStateItem, ScenarioBlockHeaderItemBinding>(
            { layoutInflater, parent -> ScenarioBlockHeaderItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                binding.headerTv.text = getString(item.nameRes)
            }
        },
        initScenarioStateDeviceDelegate(false) {}
    )

    /**
     * Runs openScenarioEditor in lifecycleScope, so it is cancelled if the fragment is destroyed
     * before it finishes.
     */
    private fun onEditClick(root: SettingLayout, view: View) {
        lifecycleScope.launch {
            openScenarioEditor(root)
        }
    }

    /**
     * Shows a confirmation dialog first; the negative button has no listener, so it only closes
     * the dialog.
     */
    private fun onDeleteClick(root: SettingLayout, view: View) {
        MaterialAlertDialogBuilder(root.context)
            .setMessage(
                ValsavoApplication.context
                    .getString(com.valsavo.client.strings.R.string.remove_script_notification_message)
            )
            .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { dialog, which ->
                onDeleteConfirmed(
                    dialog,
                    which
                )
            }
            .setNegativeButton(com.valsavo.client.strings.R.string.common_cancel, null)
            .create()
            .show()
    }

    /**
     * For a demo project, only a toast is shown and nothing is deleted; otherwise the view model
     * deletes the scenario and the bottom sheet parent, if any, is dismissed straight away.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, i: Int) {
        if (controlCenterManager.project.isDemo) {
            Toast.makeText(ValsavoApplication.context, "Demo", Toast.LENGTH_LONG).show()
        } else {
            viewModel.deleteScenario()
            (parentFragment as? BottomSheetDialogFragment)?.dismiss()
        }
    }

    companion object {
        const val TAG = "ScenarioDetailsMainFragment"
    }
}
