/*
 * Creates a device group in a room the user picks. createIntent packs the group's name, image,
 * type and device ids into extras, and these are read lazily once a room is selected. They are
 * passed with the room name to the view model's create call. From onCreate the activity observes
 * the view model's state flow: it shows a progress indicator while loading and a snackbar on
 * error. On success it returns to the group list or starts a fresh main task, depending on where
 * creation began.
 */
package com.valsavo.client.modules.house.rooms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.modules.devices_screen.main_screens.groups_screen.GroupsListActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreatingGroupRoomsActivity : RoomsActivity() {

    companion object {

        private const val GROUP_NAME_KEY = "groupNameKey"
        private const val GROUP_IMAGE_KEY = "groupImageKey"
        private const val GROUP_TYPE_KEY = "groupTypeKey"
        private const val DEV_IDS_KEY = "devIdsKey"

        /**
         * The flag extra uses a literal key, so it must match the literal read back in
         * isInitiatedFromGroupList.
         */
        fun createIntent(context: Context?, groupName: String, groupImage: String,
                         groupType: String, listId: Array<String>,
                         isInitiatedFromGroupList: Boolean): Intent {
            return Intent(context, CreatingGroupRoomsActivity::class.java).apply {
                putExtra(GROUP_NAME_KEY, groupName)
                putExtra(GROUP_IMAGE_KEY, groupImage)
                putExtra(GROUP_TYPE_KEY, groupType)
                putExtra(DEV_IDS_KEY, listId)
                putExtra("IS_CREATING_FROM_GROUP_LIST_SCREEN_KEY", isInitiatedFromGroupList)
            }
        }
    }

    private val viewModel: CreatingGroupRoomsViewModel by viewModel()

    /**
     * A missing or non-Boolean extra falls back to false, which sends a successful creation to
     * MainActivity.
     */
    private val isInitiatedFromGroupList by lazy {
        intent?.extras?.get("IS_CREATING_FROM_GROUP_LIST_SCREEN_KEY") as? Boolean ?: false
    }

    private val groupName by lazy {
        intent?.extras?.get(GROUP_NAME_KEY) as? String ?: ""
    }

    private val groupImage by lazy {
        intent?.extras?.get(GROUP_IMAGE_KEY) as? String ?: ""
    }

    private val groupType by lazy {
        intent?.extras?.get(GROUP_TYPE_KEY) as? String ?: ""
    }

    private val deviceIds by lazy {
        intent?.extras?.get(DEV_IDS_KEY) as? Array<String> ?: arrayOf("")
    }

    /**
     * Records the choice and starts creation with it right away, so every call issues a new create
     * request.
     */
    override fun selectRoom(roomName: String) {
        viewModel.selectRoom(roomName)
        viewModel.create(groupName, groupImage, groupType, roomName, deviceIds.toList())
    }

    private fun subscribeToState() {
        val flow = viewModel.stateCreateGroupRoomsFlow
        lifecycleScope.launch {
            // Collection keeps running while the activity is stopped and ends only when it drops
            // below CREATED, so results are handled even when the screen is not visible.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { state ->
                    when (state) {
                        CreatingGroupRoomsState.Created -> openNextScreen()
                        CreatingGroupRoomsState.Error -> showError()
                        is CreatingGroupRoomsState.Loading -> showLoading(state.show)
                        null -> Unit
                    }
                }
            }
        }
    }

    private fun openNextScreen() {
        // From the group list, CLEAR_TOP returns to GroupsListActivity if it is in the task and
        // closes the activities above it; otherwise the task is cleared and MainActivity becomes
        // its new root.
        val intent = if (isInitiatedFromGroupList) {
            Intent(this, GroupsListActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        } else {
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
        startActivity(intent)
    }

    private fun showError() {
        Snackbar.make(binding.content, getString(com.valsavo.client.strings.R.string.no_internet), Snackbar.LENGTH_LONG).apply {
            view.setBackgroundColor(
                ContextCompat.getColor(
                    this@CreatingGroupRoomsActivity,
                    com.valsavo.client.theme.R.color.md_theme_light_error
                )
            )
            show()
        }
    }

    private fun showLoading(show: Boolean) {
        // INVISIBLE keeps the indicator's layout space, so content does not shift as it toggles.
        binding.progress.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribing here means each re-created activity collects the flow anew.
        subscribeToState()
    }
}
