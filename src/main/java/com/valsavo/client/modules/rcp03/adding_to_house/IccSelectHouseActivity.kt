/*
 * Shows a list of houses so the user can pick one to attach an internal controller to, or create a
 * new house first and attach it there. The activity owns the view binding and the adapter,
 * forwards row and button clicks to IccSelectHousePresenter, and receives results back through the
 * IccSelectHouseView methods such as showHouses, showProgressBar and startAddingNewHouse. The
 * presenter is taken from PresentersStorage when one is stored for this view id, is bound in
 * onResume and is unbound in onPause.
 */
package com.valsavo.client.modules.rcp03.adding_to_house

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.database.entities.House
import com.valsavo.client.databinding.ActivityIccSelectHouseBinding
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.modules.house.AddHouseActivity
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.OnItemClickListener

class IccSelectHouseActivity : BaseActivityMvp(), IccSelectHouseView {

    private lateinit var presenter: IccSelectHousePresenter

    private lateinit var adapter: IccSelectHouseAdapter

    private val binding: ActivityIccSelectHouseBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * The launcher is created as a field initializer because the Activity Result API requires
     * registration before the activity is started. Results from AddHouseActivity come back through
     * onAddHouseResult.
     */
    private val addHouseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onAddHouseResult(it) }

    private fun onAddHouseResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                // If the returned intent has no "houseIdKey" extra, houseId falls back to 0 and is
                // still passed to the presenter.
                val houseId = it.getIntExtra("houseIdKey", 0)
                presenter.addInternalControllerToHouse(houseId)
            }
        }
    }

    /**
     * The callback is enabled from construction. A back press first pops a fragment, if any are on
     * the back stack, and finishes the activity only when the stack is empty.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    override fun attachPresenter() {
        // getViewId() is asserted non-null, so a null id throws here. A stored presenter is
        // reused, which keeps its state across re-creation of the activity.
        val tempPresenter: IccSelectHousePresenter? =
            PresentersStorage.getPresenter(getViewId()!!) as IccSelectHousePresenter?
        if (tempPresenter == null) {
            presenter = IccSelectHousePresenter()
        } else {
            presenter = tempPresenter
        }
    }

    override fun finishWithAddingHouse() {
        // This only starts the success screen. The activity itself is not finished here.
        startActivity(AddDeviceSuccessActivity.newIntent(this@IccSelectHouseActivity))
    }

    private fun onToolbarNavigationClick(view: View) {
        // The toolbar arrow goes through the dispatcher, so it gets the same fragment-first
        // handling as a system back press.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onAddHouseClick(view: View) {
        presenter.addHouseClicked()
    }

    override fun getContext(): IccSelectHouseActivity {
        return this
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(getOnBackPressedCallback())

        binding.toolbar.setNavigationOnClickListener { onToolbarNavigationClick(it) }
        // The adapter already subtracts the add-house row, so houseClicked receives an index into
        // the houses list and not an adapter position.
        adapter = IccSelectHouseAdapter(
            onItemClickListener = object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    presenter.houseClicked(position)
                }
            },
            onAddClickListener = { onAddHouseClick(it) }
        )

        binding.list.layoutManager = WrapContentLinearLayoutManager(this)
        binding.list.itemAnimator = DefaultItemAnimator()
        binding.list.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        // Unbinding on pause and binding on resume attach the presenter to the view only while the
        // screen is in the foreground.
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this@IccSelectHouseActivity)
    }

    override fun showHouses(housesWithAttachedCCState: List<Pair<House, Boolean>>) {
        // The whole list is replaced and every row is redrawn, including the add-house row at
        // position 0.
        adapter.data = housesWithAttachedCCState
        adapter.notifyDataSetChanged()
    }

    override fun showProgressBar(show: Boolean) {
        binding.progressBarLayout.isVisible = show
    }

    override fun showToast(textRes: Int) {
        Toast.makeText(this@IccSelectHouseActivity, textRes, Toast.LENGTH_LONG).show()
    }

    override fun startAddingNewHouse() {
        val intent = Intent(this@IccSelectHouseActivity, AddHouseActivity::class.java)
        // The flag tells AddHouseActivity that it was opened from this list. Its result is handled
        // by onAddHouseResult.
        intent.putExtra("fromIccListKey", true)
        addHouseLauncher.launch(intent)
    }

    override fun getPresenter(): IccSelectHousePresenter {
        return presenter
    }
}
