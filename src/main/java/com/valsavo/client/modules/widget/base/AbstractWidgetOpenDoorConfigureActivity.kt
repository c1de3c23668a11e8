/*
 * Lets the user pick an intercom from a grouped, expandable list and bind it to a home-screen
 * widget. onCreate sends users who are not cloud-authorized to the splash screen. Otherwise it
 * builds the list, reads the widget id from the launching intent and asks the presenter to load
 * intercoms. The view callbacks below toggle the error, loading and placeholder views and refresh
 * the list. Tapping an intercom saves a preference keyed by the widget id, redraws the widget and
 * returns RESULT_OK with that id. Subclasses supply only the lock drawable that is stored in that
 * preference.
 */
package com.valsavo.client.modules.widget.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.NinePatchDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityIntercomListWidgetBinding
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.modules.widget.IntercomListWidgetAdapter
import com.valsavo.client.modules.widget.ui.IntercomsExpandableDataProvider
import com.valsavo.client.repositories.devices.iot.intercom.entity.IntercomModelsSection
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager

import org.koin.core.component.inject

/**
 * The configuration screen for the [AbstractWidgetOpenDoor] AppWidget.
 */
abstract class AbstractWidgetOpenDoorConfigureActivity(
    @DrawableRes private val lockDrawableRes: Int
) : BaseActivityMvp(), WidgetConfigureView {
    private val binding: ActivityIntercomListWidgetBinding by viewBinding(CreateMethod.INFLATE)
    private lateinit var presenter: WidgetIntercomListPresenter
    private val preferencesInteractor: IntercomWidgetPreferencesInteractor by Di.inject()
    private val authApiRepository: AuthApiRepository by Di.inject()

    override fun getContext() = this

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries the extra. The click handler
     * reads this field when it fires, so it sees the id parsed later in onCreate.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without cloud authorization, the task is cleared and restarted at the splash screen, and
        // the method returns before any view or presenter setup.
        if (authApiRepository.isCloudAuthorized().not()) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
            return
        }
        setContentView(binding.root)
        // Cancelled is set before anything else, so every exit other than a successful pick, such
        // as a missing widget id or the back button, reports cancellation to the widget host.
        setResult(Activity.RESULT_CANCELED)

        // This runs before the widget id is read. That works because the item click handler only
        // reads appWidgetId when a row is tapped.
        setupRecyclerView(savedInstanceState)

        // Find the widget id from the intent.
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // The retry button repeats the same load that onCreate starts.
        binding.tryAgain.setOnClickListener {
            presenter.updateIntercoms()
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The activity closes with the RESULT_CANCELED already set, and no intercom load is
            // started.
            finish()
            return
        }

        presenter.updateIntercoms()
    }

    override fun onResume() {
        super.onResume()
        // The view is bound on every resume and unbound in onStop, so it is detached whenever the
        // activity is not visible.
        presenter.bind(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.unbind()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the expansion state under the key that setupRecyclerView reads back on
        // recreation.
        outState.putParcelable(SAVED_STATE_EXPANDABLE_ITEM_MANAGER, recyclerViewExpandableItemManager.savedState)
    }

    override fun attachPresenter() {
        // Reuses the presenter stored under viewId if it is a WidgetIntercomListPresenter,
        // otherwise creates a new one. viewId!! throws if the id is null.
        presenter = PresentersStorage.getPresenter(viewId!!) as? WidgetIntercomListPresenter
            ?: WidgetIntercomListPresenter()
    }


    var index: Int = -1
    var top: Int = -1

    override fun showError(show: Boolean) {
        if (show) {
            binding.error.visibility = View.VISIBLE
        } else {
            binding.error.visibility = View.GONE
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            binding.ballview.visibility = View.VISIBLE
        } else {
            binding.ballview.visibility = View.GONE
        }
    }

    override fun showPlaceholder(show: Boolean) {
        if (show) {
            binding.placeholder.visibility = View.VISIBLE
        } else {
            binding.placeholder.visibility = View.GONE
        }
    }

    override fun updateList(data: List<IntercomModelsSection>) {
        // The provider is replaced first, then both the inner adapter and the wrapping adapter are
        // notified so the expandable and drag wrappers rebuild their positions.
        expandableDataProvider.setData(data)
        adapter.notifyDataSetChanged()
        wrappedAdapter.notifyDataSetChanged()
    }

    /**
     * Shared by the adapter, updateList and the expand/collapse listeners, so group positions in
     * all three refer to the same sections.
     */
    private val expandableDataProvider = IntercomsExpandableDataProvider()
    override fun getPresenter(): WidgetIntercomListPresenter {
        return presenter
    }

    private fun setupRecyclerView(savedInstanceState: Bundle?) {
        // Null on first launch, so the manager starts with its default expansion state; after
        // recreation it restores the state saved in onSaveInstanceState.
        val eimSavedState = savedInstanceState?.getParcelable<Parcelable>(SAVED_STATE_EXPANDABLE_ITEM_MANAGER)
        recyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(eimSavedState)

        recyclerViewDragDropManager = RecyclerViewDragDropManager()
        // Start dragging after long press
        recyclerViewDragDropManager.run {
            setDraggingItemShadowDrawable(
                ContextCompat.getDrawable(
                    this@AbstractWidgetOpenDoorConfigureActivity,
                    R.drawable.material_shadow
                ) as NinePatchDrawable?
            )
            // Dragging starts only on a long press, not on a touch or a move.
            setInitiateOnLongPress(true)
            setInitiateOnTouch(false)
            setInitiateOnMove(false)
        }


        // Saves the tapped intercom's name, id, house id and lock drawable for this widget, then
        // loads the preference back. Only when that load returns non-null is the widget redrawn
        // and the activity finished with RESULT_OK; otherwise the screen stays open with
        // RESULT_CANCELED.
        adapter = IntercomListWidgetAdapter({
            preferencesInteractor.saveIntercomWidgetPref(
                appWidgetId, it.name, it.id.toString(), it.houseIdV5, lockDrawableRes
            )
            preferencesInteractor.loadIntercomWidgetPref(appWidgetId)?.let { preference ->
                val appWidgetManager = AppWidgetManager.getInstance(this)

                AbstractWidgetOpenDoor.updateAppWidget(this, appWidgetManager, preference)

                // Make sure we pass back the original appWidgetId
                val resultValue = Intent()
                resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                setResult(Activity.RESULT_OK, resultValue)
                finish()
            }

        }, expandableDataProvider)
        // Wrapping order matters: the expandable wrapper goes around the adapter first, then the
        // drag-and-drop wrapper goes around that, and the RecyclerView gets the outermost one.
        wrappedAdapter = recyclerViewExpandableItemManager.createWrappedAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)

        // wrap for dragging
        wrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(wrappedAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        val animator: SimpleItemAnimator = SwipeDismissItemAnimator()
        // Change animations are turned off, so notifyDataSetChanged refreshes rows without
        // cross-fade animations.
        animator.setSupportsChangeAnimations(false)

        // Setup D&D feature and RecyclerView
        binding.intercomRecyclerViewWidget.apply {
            layoutManager = WrapContentLinearLayoutManager(this@AbstractWidgetOpenDoorConfigureActivity)
            adapter = this@AbstractWidgetOpenDoorConfigureActivity.wrappedAdapter
            itemAnimator = animator
            setHasFixedSize(false)
        }
        // NOTE: Need to call after recyclerView.setLayoutManager() !
        recyclerViewDragDropManager.attachRecyclerView(binding.intercomRecyclerViewWidget)
        // Attached after the layout manager and adapter are set, in the same order as the drag
        // manager.
        recyclerViewExpandableItemManager.attachRecyclerView(binding.intercomRecyclerViewWidget)


        // Only collapses made by the user are reported. The section is identified by the group's
        // text, looked up through the shared data provider.
        recyclerViewExpandableItemManager.setOnGroupCollapseListener { groupPosition: Int, fromUser: Boolean, payload: Any? ->
            if (fromUser) {
                val section: String = expandableDataProvider.getGroupItem(groupPosition).getText()
                presenter.onSectionExpandedChanged(section, isExpanded = false)
            }
        }
        // Mirrors the collapse listener but reports isExpanded = true, so the presenter can track
        // user expansion per section name.
        recyclerViewExpandableItemManager.setOnGroupExpandListener { groupPosition: Int, fromUser: Boolean, payload: Any? ->
            if (fromUser) {
                val section: String = expandableDataProvider.getGroupItem(groupPosition).getText()
                presenter.onSectionExpandedChanged(section, isExpanded = true)
            }
        }
    }

    /**
     * Our augmented adapter used to display the grouped data.
     */
    private lateinit var adapter: IntercomListWidgetAdapter

    /**
     * Wrapped adapter.
     */
    private lateinit var wrappedAdapter: RecyclerView.Adapter<*>

    /**
     * Expandable item manager object.
     */
    private lateinit var recyclerViewExpandableItemManager: RecyclerViewExpandableItemManager

    /**
     * D&D feature object.
     */
    private lateinit var recyclerViewDragDropManager: RecyclerViewDragDropManager

    companion object {
        /**
         * Saved instance state constants
         */
        private const val SAVED_STATE_EXPANDABLE_ITEM_MANAGER = "RecyclerViewExpandableItemManager"
    }

}
