/*
 * Hosts the face screens in a navigation graph that opens on the list of all faces. A state flow
 * from FaceViewModel pushes the add-face overview or the privacy policy screen when a matching
 * state arrives while the activity is started. The toolbar arrow and the system back button share
 * one back routine, which either finishes the activity or pops the stack, and asks the view model
 * for a refreshed state when leaving an overview screen. A Context extension shows a dialog that
 * opens this activity with the delete-suggestion flag set to true.
 */
package com.valsavo.client.modules.iot.faces.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityFaceBinding
import com.valsavo.client.modules.iot.faces.ui.main.FaceViewModel.FacesState
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FaceActivity : BaseActivity() {

  private val viewModel by viewModel<FaceViewModel>()
  /**
   * Defaults to false when absent and is passed unchanged to the graph's start destination under
   * the same key.
   */
  private val notResetFaceIdDeleteSuggest by argNotNull(EXTRA_NOT_RESET_FACE_ID_DELETE_SUGGEST, false)

  private val binding by viewBinding<ActivityFaceBinding>(CreateMethod.INFLATE)

  /**
   * Returns the same instance that onCreate registers with the dispatcher, so both routes reach
   * back().
   */
  override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
  private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      back()
    }
  }

  override fun hasModalWindowMode() = true

  @Suppress("OVERRIDE_DEPRECATION")
  override fun hasFlatModalWindowMode() = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)
    setupToolbar()

    onBackPressedDispatcher.addCallback(
      owner = this,
      onBackPressedCallback = onBackPressedCallback
    )

    // After recreation the NavHostFragment keeps its restored graph, and this return also skips
    // launching the state collection below.
    if (savedInstanceState != null) return

    val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val inflater = navHost.navController.navInflater
    val graph = inflater.inflate(R.navigation.nav_graph_face).apply {
      setStartDestination(R.id.allFaceFragment)
    }
    // The flag becomes the start destination's arguments, so allFaceFragment receives it under
    // EXTRA_NOT_RESET_FACE_ID_DELETE_SUGGEST.
    navHost.navController.setGraph(graph, bundleOf(EXTRA_NOT_RESET_FACE_ID_DELETE_SUGGEST to notResetFaceIdDeleteSuggest))

    // The state flow is the receiver of this with block, so collect below reads from it, and
    // states other than the two listed cause no navigation.
    with(viewModel.getState()) {
      lifecycleScope.launch {
        // CREATED keeps collecting while the activity is stopped, and withStarted holds the
        // navigation until the activity is started again, so it never runs in the background.
        repeatOnLifecycle(Lifecycle.State.CREATED) {
          collect { state ->
            withStarted {
              when (state) {
                FacesState.ADD_FACE -> navHost.navController.navigate(R.id.faceOverviewFragment)
                FacesState.PRIVACY_POLICY -> navHost.navController.navigate(R.id.facePrivacyPolicyFragment)
                else -> Unit
              }
            }
          }
        }
      }
    }
  }

  private fun setupToolbar() {
    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
    binding.toolbar.setNavigationOnClickListener {
      back()
    }
  }

  private fun back() {
    val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    val navController = navHost.navController

    // The safe cast gives null for a destination that is not a fragment, and the checks below then
    // treat it as not an overview screen.
    val destination = navController.currentDestination as? FragmentNavigator.Destination
    // The start destination is not on the stack, so a count of one is the screen opened over the
    // list. Back closes the activity there, except from an overview screen, which goes back below.
    if (navHost.childFragmentManager.backStackEntryCount <= 1 &&
      destination?.className?.contains("OverviewFragment") != true) {
      finish()
      return
    }

    if (destination?.className?.contains("OverviewFragment") == true) {
      // From an overview screen the target depends on the refreshed faces state
      lifecycleScope.launch(Dispatchers.Main) {
        // updateState suspends, so the pop runs once it returns. Example: with the privacy policy
        // and then an overview open over the list, PRIVACY_POLICY pops only the overview and shows
        // the policy again, while ALL_FACES also removes the policy and shows the list.
        when (viewModel.updateState()) {
          FacesState.PRIVACY_POLICY -> navController.popBackStack(R.id.faceOverviewFragment, true)
          FacesState.ALL_FACES -> navController.popBackStack(R.id.allFaceFragment, false)
          else -> navController.popBackStack()
        }
      }
    } else {
      navController.popBackStack()
    }
  }

  companion object {
    const val EXTRA_NOT_RESET_FACE_ID_DELETE_SUGGEST = "EXTRA_NOT_RESET_FACE_ID_DELETE_SUGGEST"

    /**
     * Any Context can show this dialog; its positive button starts FaceActivity with the flag set
     * to true, and its negative button has no listener and only closes the dialog.
     */
    fun Context.faceIdMigrationDialog() {
      MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_Snow1037_Material3_AlertDialog_Primary)
        .setTitle(getString(com.valsavo.client.strings.R.string.face_migration_dialog_header))
        .setMessage(getString(com.valsavo.client.strings.R.string.face_migration_dialog_desc))
        .setPositiveButton(com.valsavo.client.strings.R.string.redirect_action) { _, _ ->
          Intent(this, FaceActivity::class.java).apply {
            putExtra(EXTRA_NOT_RESET_FACE_ID_DELETE_SUGGEST, true)
            startActivity(this)
          }
        }
        .setNegativeButton(com.valsavo.client.strings.R.string.not_now, null)
        .create()
        .show()
    }
  }
}
