/*
 * Shows the sensors linked to a device in a list and lets the user remove a link after confirming
 * in a dialog. The activity reads two ids from its launch intent and passes them to the view
 * model. While started, it collects two flows: one switches between the loading, content and
 * placeholder views, and the other feeds the list adapter. List updates are diffed by id, and
 * changed fields are reported as marker objects, so a row redraws only its name, room or rounded
 * background. An error state shows a toast and closes the screen.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityWirelessSensorsBinding
import com.valsavo.client.databinding.LinkedSensorLisstItemBinding
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.strings.R
import com.valsavo.client.ui.getBackgroundWithRoundedCornersByItemPosition
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WirelessSensorsActivity : BaseActivity() {
    companion object {
        const val HUB_NATURAL_ID_KEY = "HUB_NATURAL_ID_KEY"
    }

    /**
     * Read lazily on first use, which happens when the view model is created; a missing or
     * non-string extra throws instead of passing null on.
     */
    private val naturalId by lazy {
        intent?.extras?.get("deviceNaturalIdKey") as? String
            ?: error("Value naturalId null")
    }
    private val hubForInteractionsNaturalId by lazy {
        intent?.extras?.get(HUB_NATURAL_ID_KEY) as? String
            ?: error("Value hubForInteractionsNaturalId null")
    }

    private val binding: ActivityWirelessSensorsBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Both ids become view model parameters, so the intent must carry both extras before onCreate
     * first touches viewModel.
     */
    private val viewModel: WirelessSensorsViewModel by viewModel { parametersOf(naturalId, hubForInteractionsNaturalId) }
    private val diffUtilCallback by lazy {
        object : DiffUtil.ItemCallback<LinkedSensorHolder>() {
            override fun areContentsTheSame(oldItem: LinkedSensorHolder, newItem: LinkedSensorHolder): Boolean {
                // Only the fields the row displays are compared; when this returns false,
                // getChangePayload decides which parts to redraw.
                return oldItem.name == newItem.name &&
                        oldItem.room == newItem.room &&
                        oldItem.isFirstItem == newItem.isFirstItem &&
                        oldItem.isLastItem == newItem.isLastItem
            }

            override fun areItemsTheSame(oldItem: LinkedSensorHolder, newItem: LinkedSensorHolder): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Collects one marker per changed part, or returns null when none of the checked
             * fields differ, which makes the adapter rebind the row in full. Example: a row whose
             * room changes and that stops being last yields [RoomChangedPayload,
             * PositionChangedPayload].
             */
            override fun getChangePayload(oldItem: LinkedSensorHolder, newItem: LinkedSensorHolder): Any? {
                val changedPayloads = mutableListOf<Any>()
                if (oldItem.name != newItem.name) {
                    changedPayloads += NameChangedPayload
                }
                if (oldItem.room != newItem.room) {
                    changedPayloads += RoomChangedPayload
                }
                if (oldItem.isFirstItem != newItem.isFirstItem
                    || oldItem.isLastItem != newItem.isLastItem
                ) {
                    // The first and last flags share one marker because both drive the same
                    // rounded background and divider.
                    changedPayloads += PositionChangedPayload
                }
                return changedPayloads.ifEmpty { null }
            }
        }
    }
    private var adapter: AsyncListDifferDelegationAdapter<LinkedSensorHolder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel.reloadSensorsList()

        adapter = getAdapter()

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        binding.list.layoutManager = LinearLayoutManager(this)
        binding.list.adapter = adapter

        val uiStates = viewModel.uiState
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return, so
            // views are never updated while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiStates.collect { state ->
                    when (state) {
                        is UiState.Error -> {
                            Toast.makeText(
                                this@WirelessSensorsActivity,
                                getString(R.string.something_went_wrong_try_later_message),
                                Toast.LENGTH_LONG
                            ).show()
                            // Any error ends the screen right after the toast, with no retry.
                            finish()
                        }
                        else -> {
                            // Loading, Content and Placeholder each show only their own views, and
                            // the hint and list appear together only for content; any other
                            // non-error state hides all four.
                            binding.loading.isVisible = state is UiState.Loading
                            binding.hint.isVisible = state is UiState.Content
                            binding.list.isVisible = state is UiState.Content
                            binding.placeholder.isVisible = state is UiState.Placeholder
                        }
                    }
                }
            }
        }
        val linkedSensors = viewModel.linkedSensors
            .onStart {
                // Runs each time collection begins, so the list is reloaded on every return to
                // STARTED, on top of the reload in onCreate.
                viewModel.reloadSensorsList()
            }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                linkedSensors.collect { sensors ->
                    adapter?.items = sensors
                }
            }
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun getAdapter(): AsyncListDifferDelegationAdapter<LinkedSensorHolder> = AsyncListDifferDelegationAdapter(
        diffUtilCallback,
        adapterDelegateViewBinding<LinkedSensorHolder, LinkedSensorHolder, LinkedSensorLisstItemBinding>(
            { layoutInflater: LayoutInflater, root: ViewGroup ->
                LinkedSensorLisstItemBinding.inflate(layoutInflater, root, false)
            }
        ) {
            with(binding) {
                // Set once per view holder, and item is read when the click happens, so the dialog
                // names and deletes whichever sensor the row shows at that moment. The dialog only
                // calls deleteSensorLink; the row changes only when new items reach the adapter.
                root.setOnClickListener { view ->
                    MaterialAlertDialogBuilder(
                        context,
                        com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_PositiveButtonRed
                    )
                        .setTitle(R.string.sensor_deletion_title)
                        .setMessage(item.name)
                        .setPositiveButton(R.string.common_action_remove) { di: DialogInterface, _: Int ->
                            viewModel.deleteSensorLink(item.id)
                            di.dismiss()
                        }
                        .setNegativeButton(R.string.common_cancel) { di: DialogInterface, _: Int ->
                            di.dismiss()
                        }
                        .create()
                        .show()
                }

                bind { payloads: List<Any> ->
                    if (payloads.isNotEmpty()) {
                        // Each entry is expected to be the list built by getChangePayload, and
                        // several may arrive together for one bind; entries that are not
                        // collections are skipped.
                        for (payload in payloads) {
                            (payload as? Collection<*>)?.forEach { changedPayload ->
                                when (changedPayload) {
                                    NameChangedPayload -> {
                                        name.text = item.name
                                    }

                                    RoomChangedPayload -> {
                                        // A null room leaves empty text and hides the view,
                                        // matching the full bind below.
                                        room.text = item.room.orEmpty()
                                        room.isVisible = item.room != null
                                    }

                                    PositionChangedPayload -> {
                                        root.background = this@WirelessSensorsActivity.getBackgroundWithRoundedCornersByItemPosition(
                                            item.isFirstItem,
                                            item.isLastItem,
                                        )

                                        divider.isVisible = item.isLastItem.not()
                                    }
                                }
                            }
                        }
                    } else {
                        // With no payloads the whole row is set, covering all three partial
                        // branches above, so a new or fully rebound row never keeps a recycled
                        // row's text or background.
                        root.background = this@WirelessSensorsActivity.getBackgroundWithRoundedCornersByItemPosition(
                            item.isFirstItem,
                            item.isLastItem,
                        )

                        // Only the last row hides its divider.
                        divider.isVisible = item.isLastItem.not()
                        name.text = item.name
                        room.text = item.room.orEmpty()
                        room.isVisible = item.room != null
                    }
                }
            }
        }
    )

    /**
     * Marker objects matched in the bind's when; as singletons, each one matches only itself.
     */
    object PositionChangedPayload

    object RoomChangedPayload
}
