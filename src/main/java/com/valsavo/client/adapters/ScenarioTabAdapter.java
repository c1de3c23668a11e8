/*
 * A ViewPager adapter with two fixed pages: page 0 lists action scenarios and page 1 lists
 * condition scenarios. Each page is either a placeholder with a spinner and status text, or a
 * RecyclerView backed by a child adapter. Data comes from two sources, each split between the
 * pages. Controller scenarios arrive through updateTsuScenarios, and Wi-Fi scenario models arrive
 * through updateWifi. Child adapters are created only when a list page is instantiated; after that
 * they get updates directly. getItemPosition returns POSITION_NONE, so each notifyDataSetChanged
 * rebuilds both pages from the current lists, which is how a page swaps between placeholder and
 * list.
 */
package com.valsavo.client.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel;
import com.valsavo.libnetjv.wrapers.ControllerAvailability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ScenarioTabAdapter extends PagerAdapter {
    public static final String TAG = "ScenarioTabAdapter";

    private Context context;
    private LayoutInflater inflater;
    private final ArrayList<Scenario> actionData;
    private final ArrayList<Scenario> conditionData;
    private final List<WifiScenarioModel> actionWiFiData;
    private final List<WifiScenarioModel> conditionWiFiData;
    private final ConditionScenarioAdapter.ConditionScenariosCallback conditionScenariosCallback;
    private final ActionScenarioAdapter.ActionScenariosCallback actionScenariosCallback;
    private final FabShowHideListener fabShowHideListener;

    /**
     * Set when controller scenarios have finished loading; until then controller lists are treated
     * as empty when choosing placeholder or list.
     */
    private boolean isTsuLoaded = false;

    /**
     * Null until the matching list page is first instantiated; replaced by a new instance each
     * time that page is rebuilt.
     */
    private ActionScenarioAdapter actionScenarioAdapter;
    private ConditionScenarioAdapter conditionScenarioAdapter;

    /**
     * Copies the given lists into lists owned by this adapter; null action or condition lists
     * leave them empty. The Wi-Fi list must not be null, because updateWifi iterates it.
     */
    public ScenarioTabAdapter(Context context, boolean isLoaded, ArrayList<Scenario> actionData,
                              ArrayList<Scenario> conditionData, List<WifiScenarioModel>wiFiScenarioModel
            , ActionScenarioAdapter.ActionScenariosCallback actionScenariosCallback,
                              ConditionScenarioAdapter.ConditionScenariosCallback conditionScenariosCallback, FabShowHideListener fabShowHideListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actionData = new ArrayList<>();
        this.conditionData = new ArrayList<>();
        this.actionWiFiData = new ArrayList<>();
        this.conditionWiFiData = new ArrayList<>();
        // No child adapters exist yet, so this call only splits the Wi-Fi models into the two
        // Wi-Fi lists.
        updateWifi(wiFiScenarioModel);
        if (actionData != null)
            this.actionData.addAll(actionData);

        if (conditionData != null)
            this.conditionData.addAll(conditionData);


        this.conditionScenariosCallback = conditionScenariosCallback;
        this.actionScenariosCallback = actionScenariosCallback;
        this.fabShowHideListener = fabShowHideListener;
        isTsuLoaded = isLoaded;
    }

    /**
     * Replaces the contents of the final list in place, and a null argument leaves it empty;
     * neither the child adapter nor the pager is notified here.
     */
    public void setActionData(ArrayList<Scenario> actionData) {
        this.actionData.clear();
        if (actionData != null)
            this.actionData.addAll(actionData);
    }

    public void setConditionData(ArrayList<Scenario> conditionData) {
        this.conditionData.clear();
        if (conditionData != null)
            this.conditionData.addAll(conditionData);
    }

    /**
     * A model goes to the action page if its condition text contains "user.button" or
     * "\"demo\":[]". Otherwise it goes to the condition page only if it has conditions, and models
     * matching neither rule are dropped. A model matching both rules lands on the action page,
     * since the first branch wins. The pager is not notified, so a page showing its placeholder
     * keeps it until the pages are rebuilt.
     */
    public void updateWifi(List<WifiScenarioModel> data){
        actionWiFiData.clear();
        conditionWiFiData.clear();
        for (WifiScenarioModel wifiScenarioModel : data) {
            if ((wifiScenarioModel.getWifiScenarioConditions().contains("user.button") || wifiScenarioModel.getWifiScenarioConditions().contains("\"demo\":[]"))) {
                actionWiFiData.add(wifiScenarioModel);
            } else if (!wifiScenarioModel.getConditions().isEmpty()) {
                conditionWiFiData.add(wifiScenarioModel);
            }
        }
        if (actionScenarioAdapter != null) {
            actionScenarioAdapter.setWifiData(actionWiFiData);
        }

        if (conditionScenarioAdapter != null) {
            conditionScenarioAdapter.setWifiData(conditionWiFiData);
        }


    }

    /**
     * Either page shows its placeholder when it has no Wi-Fi scenarios and its controller list is
     * empty or not yet loaded. For example, with no Wi-Fi actions, 3 controller actions and
     * loading unfinished, page 0 still shows the placeholder.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup view;
        if (position == 0) {
            if (actionWiFiData.isEmpty() && (actionData.isEmpty() || !isTsuLoaded)) {
                view = (ViewGroup) inflater.inflate(R.layout.action_scenario_load, container, false);
                LinearLayout linearLayout = view.findViewById(R.id.llContainer);
                linearLayout.setGravity(Gravity.CENTER);
                // The spinner stays only while a house is active, has a controller attached and
                // loading is unfinished; in every other case hideLoad replaces it with a hint.
                if (HouseManager.getInstance().getActiveHouse() == null || !HouseManager.getInstance().getActiveHouse().isControllerAttached() || isTsuLoaded) {
                    hideLoad(view);
                }
                // Runs after hideLoad, so when the controller has no connection its message
                // replaces the hint.
                checkConnectionCC(view);
            } else {
                view = (ViewGroup) inflater.inflate(R.layout.scenarios_vp_item, container, false);
                // Built from this adapter's own lists, and stored so later updateWifi and
                // updateTsuScenarios calls reach this page.
                actionScenarioAdapter = new ActionScenarioAdapter(context, actionData, actionWiFiData, actionScenariosCallback);
                initRecyclerView(view, actionScenarioAdapter, "ScenarioAction");
            }
        } else {
            view = (ViewGroup) inflater.inflate(R.layout.scenarios_vp_item, container, false);
            if (conditionWiFiData.isEmpty() && (conditionData.isEmpty() || !isTsuLoaded)) {
                view = (ViewGroup) inflater.inflate(R.layout.condition_scenario_load, container, false);
                LinearLayout linearLayout = view.findViewById(R.id.llContainer);
                linearLayout.setGravity(Gravity.CENTER);
                    if (HouseManager.getInstance().getActiveHouse() == null || !HouseManager.getInstance().getActiveHouse().isControllerAttached() || isTsuLoaded) {
                        hideLoad(view);
                    }
                checkConnectionCC(view);
            } else {
                conditionScenarioAdapter = new ConditionScenarioAdapter(context, conditionData, conditionWiFiData, conditionScenariosCallback);
                initRecyclerView(view, conditionScenarioAdapter, "ScenarioCondition");
            }
        }
        // The page view itself is the key returned to the pager, which isViewFromObject and
        // destroyItem rely on.
        container.addView(view);
        return view;
    }

    /**
     * Wires the shared scroll handling, a vertical layout and the tag used to tell the two lists
     * apart.
     */
    private void initRecyclerView(ViewGroup view, RecyclerView.Adapter adapter, String tag) {
        RecyclerView rv = view.findViewById(R.id.recycler);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Vertical moves of 5 pixels or less in either direction are ignored. For example, dy
            // = 12 hides the button, dy = -8 shows it and dy = 3 does nothing.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (fabShowHideListener != null) {
                    if (dy > 5) {
                        fabShowHideListener.hideFab();
                    } else if (dy < -5) {
                        fabShowHideListener.showFab();
                    }
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Turning off change animations stops the default cross-fade when items are rebound after
        // a data update.
        RecyclerView.ItemAnimator itemAnimator = rv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        rv.setAdapter(adapter);
        rv.setTag(tag);
    }

    /**
     * Hides the spinner and picks the hint text: a prompt to create a scenario when the house has
     * devices, otherwise a no-devices message.
     */
    private void hideLoad(ViewGroup view) {
        TextView tvLoad = view.findViewById(R.id.tvLoad);
        ProgressBar pbLoad = view.findViewById(R.id.pbLoad);
        pbLoad.setVisibility(View.GONE);
        if (hasDevices()) {
            tvLoad.setText(R.string.scenario_create_comfort);
        } else {
            tvLoad.setText(R.string.scenario_placeholder_nodevice);
        }
    }

    /**
     * True only when a house is active and it has a controller id or any Wi-Fi devices.
     */
    private boolean hasDevices() {
        House activeHouse = HouseManager.getInstance().getActiveHouse();
        return  activeHouse != null && (activeHouse.getControllerId() != null || activeHouse.hasWifiDevices());
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Makes the pager destroy and re-instantiate every page on notifyDataSetChanged instead of
     * keeping the old views.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) return context.getString(R.string.scripts_finger_button_name);
        else return context.getString(R.string.scripts_if_button_name);
    }

    /**
     * When isLoaded is false, data is ignored and both controller lists become empty. Macros go to
     * the action page. A non-macro goes to the condition page only when it has actions and its
     * first action is not a video slice; all others are dropped. Each non-macro must return a
     * non-null description.
     */
    public void updateTsuScenarios(boolean isLoaded, @NonNull List<Scenario> data) {
        ArrayList<Scenario> conditionScenarioArray = new ArrayList<>();
        ArrayList<Scenario> actionScenarioArray = new ArrayList<>();
        // A flip of the load flag alone forces a rebuild, since it decides placeholder or list for
        // both pages.
        boolean changed = isTsuLoaded != isLoaded;
        isTsuLoaded = isLoaded;
        List<Scenario> nonnullData = isLoaded ? data : new ArrayList<>();
        for (Scenario scen : nonnullData) {
            if (scen.isMacros()) {
                actionScenarioArray.add(scen);
            } else {
                if (!scen.getDescription().actions.isEmpty() && !scen.getDescription().actions.get(0).getType().equals(valsavo.tag.homebuilder.ActionType.atVideoSlice)) {
                    conditionScenarioArray.add(scen);
                }
            }
        }
        // The pager is notified when the load state changes or a list switches between empty and
        // non-empty, since only that swaps a page between placeholder and list. Changes in content
        // alone reach the child adapters below.
        if (actionData.isEmpty() != actionScenarioArray.isEmpty() || conditionData.isEmpty() != conditionScenarioArray.isEmpty()) {
            changed = true;
        }
        // The pager's own lists are refreshed before the child adapters, so a rebuild triggered
        // below uses the new data.
        setActionData(actionScenarioArray);
        if (actionScenarioAdapter != null) {


            actionScenarioAdapter.setData(actionScenarioArray);
        }

        setConditionData(conditionScenarioArray);

        if (conditionScenarioAdapter != null) {

            conditionScenarioAdapter.setData(conditionScenarioArray);
        }
        if (changed) {
            notifyDataSetChanged();
        }

    }


    /**
     * Shows a fixed set of ImageViews, returning each stored view as its own row; resource id 0 is
     * passed because getView never inflates anything.
     */
    static public class ActionImageAdapter extends ArrayAdapter<ImageView> {

        public ActionImageAdapter(@NonNull Context context, Collection<ImageView> data) {
            super(context,0);
            addAll(data);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ImageView image = getItem(position);
            return image;
        }
    }

    /**
     * Only the NONE availability state changes the text; any other state leaves what the
     * placeholder already shows.
     */
    private void checkConnectionCC(@NonNull ViewGroup view) {
        ControllerAvailability availability = ValsavoManager.getInstance().getControllerConnectionManager().getAvailability();
        if (availability == ControllerAvailability.NONE) {
            TextView tvLoad = view.findViewById(R.id.tvLoad);
            tvLoad.setText(R.string.scenario_cc_not_connection);
        }
    }

    /**
     * Driven by the scroll listener in initRecyclerView; may be null, in which case scrolling has
     * no effect on the button.
     */
    public interface FabShowHideListener {
        void hideFab();

        void showFab();
    }
}
