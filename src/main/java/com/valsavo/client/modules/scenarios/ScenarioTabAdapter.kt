/*
 * Supplies the two pages of the scenario screen: page 0 lists action scenarios and page 1 lists
 * condition scenarios. A page shows a RecyclerView, or a placeholder when there is no house or
 * both of its lists are empty. init must fill the lateinit fields before the pager asks for pages
 * or titles. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds both pages
 * from whatever init stored last. A placeholder shows one of three things, depending on controller
 * availability and hasDevices: a no-connection message, a create button wired to onToggle, or a
 * link to the shop catalog.
 */
package com.valsavo.client.modules.scenarios

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.PagerAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.add_device.add_new_device.main.GridSpacingItemDecoration
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addSpacingDecoration
import com.valsavo.client.utils.isTablet
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import org.koin.core.component.inject

class ScenarioTabAdapter : PagerAdapter() {

    /**
     * The scroll listener in setupRecycler calls hideFab when a scroll step moves down more than 5
     * px and showFab when it moves up more than 5 px.
     */
    interface FabShowHideListener {
        fun hideFab()
        fun showFab()
    }

    /**
     * Its items are the ImageViews themselves, and getView returns the stored view and ignores
     * convertView. Because a View can have only one parent, each image can appear at one position
     * only.
     */
    class ActionImageAdapter(context: Context, list: Collection<ImageView>) :
        ArrayAdapter<ImageView>(context, 0) {

        init {
            addAll(list)
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return getItem(position)!!
        }
    }

    private lateinit var inflater: LayoutInflater
    private lateinit var context: Context
    private lateinit var scenarios: List<UiScenario>
    private lateinit var wifiScenarios: List<UiWifiScenario>
    private lateinit var conditionScenarios: List<UiScenario>
    private lateinit var conditionWifiScenarios: List<UiWifiScenario>
    private lateinit var actionCallback: ActionScenarioAdapter.ActionScenariosCallback
    private lateinit var conditionCallback: ConditionScenarioAdapter.ConditionScenariosCallback
    private lateinit var fabListener: FabShowHideListener
    /**
     * Replaced each time page 0 builds its list. When the placeholder is shown instead, it keeps
     * its previous value rather than being reset.
     */
    private var actionAdapter: ActionScenarioAdapter? = null
    private var conditionAdapter: ConditionScenarioAdapter? = null
    /**
     * Invoked by the placeholder button with showProgress. bindPlaceholder always passes false.
     */
    private lateinit var onToggle: (Boolean) -> Unit
    private var hasDevices = false
    private var house: House? = null

    /**
     * Must run before the pager first calls getPageTitle or instantiateItem, or reading a lateinit
     * field throws UninitializedPropertyAccessException. Calling init again and then
     * notifyDataSetChanged rebuilds both pages from the new data.
     */
    fun init(inflater: LayoutInflater, context: Context,
             scenarios: List<UiScenario>, wifiScenarios: List<UiWifiScenario>,
             conditionScenarios: List<UiScenario>, conditionWifiScenarios: List<UiWifiScenario>,
             house: House?,
             hasDevices: Boolean,
             actionCallback: ActionScenarioAdapter.ActionScenariosCallback,
             conditionCallback: ConditionScenarioAdapter.ConditionScenariosCallback,
             fabListener: FabShowHideListener,
             onToggle: (Boolean) -> Unit) {
        this.inflater = inflater
        this.context = context
        this.scenarios = scenarios
        this.wifiScenarios = wifiScenarios
        this.conditionScenarios = conditionScenarios
        this.conditionWifiScenarios = conditionWifiScenarios
        this.conditionCallback = conditionCallback
        this.actionCallback = actionCallback
        this.fabListener = fabListener
        this.onToggle = onToggle
        this.house = house
        this.hasDevices = hasDevices
    }

    /**
     * Removal is posted to the main handler instead of being done at once. The old view stays in
     * the container until that message runs, which can be after a replacement page has been added.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        ValsavoApplication.getMainHandler().post {
            container.removeView(obj as View)
        }
    }

    override fun getCount(): Int {
        // The page count is fixed. getPageTitle and instantiateItem treat every position other
        // than 0 as the condition page.
        return 2
    }

    override fun getItemPosition(item: Any): Int {
        // POSITION_NONE makes the pager destroy and re-instantiate every page on
        // notifyDataSetChanged instead of keeping existing views.
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            context.getString(R.string.scripts_finger_button_name)
        } else {
            context.getString(R.string.scripts_if_button_name)
        }
    }

    /**
     * Read only by bindPlaceholder, to decide between the no-connection text and the empty state.
     */
    private val controllerManager: ControllerConnectionManager by Di.inject()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view: ViewGroup
        if (position == 0) {
            // The list needs a house. With one set, either WiFi or plain scenarios are enough to
            // show it.
            view = if (house == null || (wifiScenarios.isEmpty() && scenarios.isEmpty())) {
                (inflater.inflate(R.layout.placeholder_need_new_scenario, container, false) as ViewGroup)
                    .apply {
                        findViewById<LinearLayout>(R.id.llContainer).gravity = Gravity.CENTER
                        bindPlaceholder(this)
                    }
            } else {
                (inflater.inflate(R.layout.scenarios_vp_item, container, false) as ViewGroup)
                    .apply {
                        // Inside apply on a ViewGroup, a bare context would resolve to the view's
                        // context, hence the qualified this@ScenarioTabAdapter. house is non-null
                        // here because the null case took the placeholder branch.
                        actionAdapter = ActionScenarioAdapter(this@ScenarioTabAdapter.context, house!!, scenarios, wifiScenarios, actionCallback)
                        setupRecycler(this, actionAdapter!!, "ScenarioAction")
                    }
            }
        } else {
            // The list layout is inflated first. The placeholder branch discards it and inflates
            // condition_scenario_load in its place.
            view = inflater.inflate(R.layout.scenarios_vp_item, container, false) as ViewGroup
            if (house == null || (conditionWifiScenarios.isEmpty() && conditionScenarios.isEmpty())) {
                view = (inflater.inflate(R.layout.condition_scenario_load, container, false) as ViewGroup)
                    .apply {
                        findViewById<LinearLayout>(R.id.llContainer).gravity = Gravity.CENTER
                        bindPlaceholder(this)
                    }
            } else {
                conditionAdapter = ConditionScenarioAdapter(context, house!!, conditionScenarios, conditionWifiScenarios, conditionCallback)
                setupRecycler(view, conditionAdapter!!, "ScenarioCondition")
            }
        }
        // The view itself is the page key, since isViewFromObject compares the returned object
        // with the view for equality.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    private fun bindPlaceholder(view: ViewGroup) {
        if (controllerManager.getAvailability() == ControllerAvailability.NONE) {
            // The button lookup is null-tolerant, but tvOut is dereferenced directly. Every
            // placeholder layout therefore needs a tvOut view, or this line throws a
            // NullPointerException.
            view.findViewById<Button>(R.id.btnAction)
                ?.setOnClickListener {
                    Toast.makeText(context,
                        "Необходимо подключиться к центру управления",
                        Toast.LENGTH_LONG).show()
                }
            view.findViewById<TextView>(R.id.tvOut)
                .setText(R.string.scenario_cc_not_connection)
        } else bindEmptyState(view, false)
    }

    private fun bindEmptyState(view: ViewGroup, showProgress: Boolean) {
        val tvHead = view.findViewById<TextView>(R.id.tvOut)
        // as? lets a layout omit tvOutItem and btnAction. Those lines are then skipped.
        val tvBody = view.findViewById<View>(R.id.tvOutItem) as? TextView
        val btn = view.findViewById<View>(R.id.btnAction) as? Button
        // progress_bar must exist in each placeholder layout. It is hidden whatever value
        // showProgress has.
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
        progressBar.visibility = View.GONE
        btn?.setOnClickListener { onToggle(showProgress) }
        if (hasDevices) {
            btn?.visibility = View.VISIBLE
            tvHead.setText(R.string.create_script)
            tvBody?.setText(R.string.make_scenario_desc)
        } else {
            btn?.visibility = View.GONE
            tvHead.setText(R.string.placeholder_no_scenariodevice_header)
            val fullString: String = context.getString(R.string.shope)
            val prefix: String = context.getString(R.string.buy_in_our_span)
            // The span covers exactly the shop text after the joining space. For a 10-character
            // prefix and a 5-character shop text, the string is 16 characters long and the span
            // runs from 11 to 16.
            val ss = SpannableString(prefix + " " + fullString)
            ss.setSpan(shopSpan,
                prefix.length + 1,
                prefix.length + fullString.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvBody?.text = ss
            // The whole body view also opens the catalog, not only the span.
            tvBody?.setOnClickListener { openCatalog() }
        }
    }

    private fun setupRecycler(view: ViewGroup, adapter: RecyclerView.Adapter<*>, tag: String) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.list)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                when {
                    // Steps between -5 and 5 px change nothing, so small jitters do not toggle the
                    // FAB.
                    dy > 5 -> fabListener.hideFab()
                    dy < -5 -> fabListener.showFab()
                }
            }
        })
        // Tablets get two columns and phones one, each with 16 dp spacing passed to the
        // decoration.
        if (context.isTablet()) {
            recyclerView.addSpacingDecoration(GridSpacingItemDecoration(2, AndroidUtils.dpToPx(16), true))
            recyclerView.layoutManager = GridLayoutManager(context, 2)
        } else {
            recyclerView.addSpacingDecoration(GridSpacingItemDecoration(1, AndroidUtils.dpToPx(16), true))
            recyclerView.layoutManager = GridLayoutManager(context, 1)
        }
        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            // Disabling change animations makes notifyItemChanged redraw rows in place, without a
            // cross-fade.
            animator.supportsChangeAnimations = false
        }
        recyclerView.adapter = adapter
        // The tag records which list the RecyclerView holds: "ScenarioAction" for page 0 and
        // "ScenarioCondition" for page 1.
        recyclerView.tag = tag
    }

    companion object {
        const val TAG = "ScenarioTabAdapter"

        /**
         * Lives in the companion, so one span instance is shared by every adapter and placeholder.
         */
        private val shopSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                openCatalog()
            }
        }

        fun openCatalog() {
            val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse("https://shop.example/catalog/?utm_source=mobile_app_android&utm_medium=users_without_devices&utm_campaign=scenarios"))
            // The activity is started from the application context, which needs
            // FLAG_ACTIVITY_NEW_TASK because there is no calling activity task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ValsavoApplication.getAppContext().startActivity(intent)
            } catch (e: Exception) {
                // Any failure to start the activity, such as no app handling the intent, is logged
                // and reported with a short toast instead of propagating.
                AndroidUtils.log(e)
                Toast.makeText(ValsavoApplication.getAppContext(), R.string.common_error_key, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
