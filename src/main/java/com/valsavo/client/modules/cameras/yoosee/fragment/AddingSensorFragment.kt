/*
 * Runs a screen that adds a sensor to a camera over P2P. On creation it loads the camera record
 * and asks the camera for its defence-area table. A local broadcast receiver takes the replies,
 * and it is registered only between onResume and onPause. A get-area reply picks a sensor slot and
 * sends a set-area request. The set-area reply then shows the naming form or the retry panel, or
 * pops back with a toast. Saving stores the sensor through the repository, asks for the area table
 * again and leaves the screen.
 */
package com.valsavo.client.modules.cameras.yoosee.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.p2p.core.P2PHandler
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.database.entities.YooseeSenserEntity
import com.valsavo.client.databinding.FragmentAddSensersToSmartcamBinding
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.adapter.HorizontalPagerAdapter
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.theme.ThemeColorsRepository
import timber.log.Timber
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.valsavo.client.strings.R as StringsR

class AddingSensorFragment : Fragment(R.layout.fragment_add_sensers_to_smartcam) {

	private val binding by viewBinding<FragmentAddSensersToSmartcamBinding>(CreateMethod.BIND)

	/**
	 * Slot used both in the set-area request and as the saved item. It is reset to 0 when a
	 * get-area reply succeeds, so it stays 0 if no entry equals 1.
	 */
	private var sensorIndex = 0

	private var camEntity: YooseeCamEntity? = null

	private lateinit var imageAdapter: HorizontalPagerAdapter

	/**
	 * Does nothing when camEntity or its naturalId is null. Otherwise it builds a record keyed by
	 * the camera id, fills it and upserts it.
	 */
	suspend fun saveSensor(group: Int, item: Int, name: String, icon: DeviceView) {
		Timber.tag("[Yoosee]").w("before group $group item $item camId ${camEntity?.naturalId}")
		camEntity?.naturalId?.let {
			YooseeSenserEntity(it).apply {
				this.group = group
				this.item = item
				this.name = name
				this.icon = icon
			}.let {
				YooseeRepository.upsertSensor(it)
			}
		}
	}

	companion object {
		const val TAG = "AddingSensorFragment"
		/**
		 * onCreate reads "naturalId" with !!, so the fragment must be built with that argument or
		 * creation throws.
		 */
		fun newInstance(naturalId: String) = AddingSensorFragment().apply {
			arguments = bundleOf("naturalId" to naturalId)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
        // runBlocking holds the main thread until the repository answers. The result must be
        // non-null, because the next lines dereference it with !!.
        camEntity = runBlocking {
			YooseeRepository.getCameraByNaturalId(arguments?.getString("naturalId")!!)
		}

		YooseeManager.getOtherSettings(camEntity!!)
        // Starts the request chain. Its reply reaches resultReceiver only once onResume has
        // registered it.
        requestDefenceArea()
	}

	override fun onPause() {
		super.onPause()
		binding.name.setText("")
		try {
			val imm =
				requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(binding.name.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
		} catch (e: Exception) {
			Timber.tag("[Yoosee]").e(e)
		}
		// Pairs with registerReceiver3 in onResume, so each resume adds exactly one registration.
		LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(resultReceiver)
	}

	override fun onResume() {
		super.onResume()
		registerReceiver3()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupTransition()
		with(binding) {
			btnRetry.setOnClickListener { onRetryClicked(it) }

			val drawable = ThemeColorsRepository.changeDrawableColor(
				activity,
				R.drawable.ic_placeholder_test
			)
			imPlaceholderTest.load(drawable)

			toolbarAddSensor.toolbar.apply {
				setNavigationIcon(R.drawable.ic_arrow_back)
				setNavigationOnClickListener { onBackClicked(it) }
				title = getString(StringsR.string.smartcamera_sensors_adding)
			}
			imageAdapter = HorizontalPagerAdapter(requireContext(), false)
			iconsView.apply {
				setAdapter(imageAdapter)
				setScrollDuration(1500)
				setCenterPageScaleOffset(0f)
			}
		}
	}

	private fun setupTransition() {
		// Takes the first fragment held by the parent manager. requireView throws if that fragment
		// has no view.
		val previousFragment = parentFragmentManager.fragments[0]
		val view = previousFragment.requireView()
		view.transitionName = "settingsCamera"
	}

	private fun onRetryClicked(view: View) {
		// Shows the searching panel again and resends the set-area request with the current
		// sensorIndex.
		showSearchState()
		sendDefenceAreaState()
	}

	private fun onBackClicked(view: View) {
		parentFragmentManager.popBackStack()
	}


	private fun registerReceiver3() {
		val intentFilter = IntentFilter().apply {
			// onReceive has no branch for this action, so it is only logged.
			addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")
			addAction("com.valsavo.client.RET_SET_DEFENCE_AREA")
			addAction("com.valsavo.client.RET_GET_DEFENCE_AREA")
		}
		LocalBroadcastManager.getInstance(requireContext())
			.registerReceiver(resultReceiver, intentFilter)
	}

	private val resultReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			Timber.tag("[Yoosee]").w("intent.action ${intent.action}")
			when (intent.action) {
				"com.valsavo.client.RET_GET_DEFENCE_AREA" -> {
					Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_DEFENCE_AREA")
					handleGetDefenceArea(intent)
				}

				"com.valsavo.client.RET_SET_DEFENCE_AREA" -> {
					Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_DEFENCE_AREA")
					handleSetDefenceArea(intent)
				}
			}
		}
	}

	private fun requestDefenceArea() {
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().getDefenceArea ${camEntity!!.naturalId}")
		P2PHandler.getInstance().getDefenceArea(
			camEntity!!.naturalId,
			P2PHandler.getInstance().EntryPassword(camEntity!!.password),
			0
		)
	}

	private fun sendDefenceAreaState() {
		Timber.tag("[Yoosee]").w("P2PHandler.getInstance().setDefenceAreaState ${camEntity!!.naturalId} $sensorIndex")
		P2PHandler.getInstance().setDefenceAreaState(
			camEntity!!.naturalId,
			P2PHandler.getInstance().EntryPassword(camEntity!!.password),
			1,
			sensorIndex,
			0,
			0
		)
	}

	private fun handleGetDefenceArea(intent: Intent) {
		// A missing extra reads as -1. Only 1 parses the table, but the set-area request below is
		// sent in every case.
		val result: Int = intent.getIntExtra("result", -1)
		if (result == 1) {
			val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				intent.getSerializableExtra("data", ArrayList::class.java)
			} else {
				intent.getSerializableExtra("data") as? ArrayList<*>
			}
			// Throws if data is null or element 1 is not an IntArray. For example, [0,0,1,1] gives
			// sensorIndex 2, and [0,0,0] leaves it at 0.
			val areaInt =
				data!![1] as IntArray
			sensorIndex = 0
			// the first area flagged with 1 is the index for the new sensor
			for (i in areaInt.indices) {
				if (areaInt[i] == 1) {
					sensorIndex = i
					break
				}
			}
		}
		sendDefenceAreaState()
	}

	private fun handleSetDefenceArea(intent: Intent) {
		val result = intent.getIntExtra("result", -1)
		Timber.tag("[Yoosee]").d("handleSetDefenceArea $result")
		// Codes 24 and 32 are both treated as an already-added sensor, and 26 shows the retry
		// panel. Any other code changes nothing, so the search panel stays up.
		when (result) {
			0 -> {
				Timber.tag("[Yoosee]").w("Constants.P2P_SET.DEFENCE_AREA_SET.SETTING_SUCCESS")
				showNameAndIconState()
			}

			24 -> {
				handleSensorAlreadyAdded()
			}

			32 -> {
				handleSensorAlreadyAdded()
			}

			26 -> showRetryState()
		}
	}

	private fun handleSensorAlreadyAdded() {
		// popBackStack is asynchronous, so requireContext is still valid for the toast that
		// follows.
		parentFragmentManager.popBackStack()
		Toast.makeText(
			requireContext(),
			StringsR.string.smartcamera_sensor_already_added,
			Toast.LENGTH_SHORT
		).show()
	}

	private fun showRetryState() {
		with(binding) {
			llSearch.isVisible = false
			llSetNameAndIcon.isVisible = false
			llRetry.isVisible = true
		}
	}


	private fun showSearchState() {
		with(binding) {
			llSearch.isVisible = true
			llSetNameAndIcon.isVisible = false
			llRetry.isVisible = false
		}
		sendDefenceAreaState()
	}

	private fun showNameAndIconState() {
		// The default name is the string resource followed by a space and the slot, so slot 2 ends
		// in " 2". It serves as the hint and as the fallback when the field is blank.
		val name = requireContext().getString(StringsR.string.sensor) + " $sensorIndex"
		with(binding) {
			llSearch.isVisible = false
			llRetry.isVisible = false
			llSetNameAndIcon.isVisible = true
			// The listener is replaced each time this state is shown, so it always captures the
			// latest default name.
			btnSave.setOnClickListener {
				saveNameAndIcon(
					this,
					name,
					it
				)
			}
			try {
				// Limits the typed name to 35 characters.
				this.name.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(35))
			} catch (e: NullPointerException) {
				this.name.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(35))
			}
			this.name.hint = name
		}
	}

	private fun saveNameAndIcon(
		binding: FragmentAddSensersToSmartcamBinding,
		defaultSensorName: String,
		view: View,
	) {
		lifecycleScope.launch {
			// The slot is copied when the coroutine starts, so later get-area replies cannot
			// change the item being saved.
			val index = sensorIndex
			val sensorName = when (binding.name.text.isNullOrBlank()) {
				true -> defaultSensorName
				false -> binding.name.text.toString()
			}
			// The icon is taken from the adapter at the pager's current real position.
			val icon = imageAdapter.getItem(binding.iconsView.realItem)
			saveSensor(
				1,
				index,
				sensorName,
				icon
			)
		}.invokeOnCompletion {
			// A non-null cause means the coroutine failed or was cancelled, for example when the
			// lifecycle ends. In that case the area table is not requested and the screen stays.
			if (it != null) return@invokeOnCompletion
			requestDefenceArea()
			parentFragmentManager.popBackStack()
		}
	}
}
