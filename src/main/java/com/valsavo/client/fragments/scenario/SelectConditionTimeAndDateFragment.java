/*
 * Shows two swipeable tabs: a single date-and-time condition and a date-and-time period. The check
 * item in the options menu submits whichever page is visible. The nested PagerAdapter builds each
 * page and passes along the "Position in list" argument. It keeps a field for each page fragment,
 * so submit can reach the instance on screen. submit depends on onCreateView having set viewPager
 * and pagerAdapter, and on the visible page having been instantiated.
 */
package com.valsavo.client.fragments.scenario;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.valsavo.client.R;

public class SelectConditionTimeAndDateFragment extends Fragment {

    /**
     * Both fields are set in onCreateView; submit reads them when the menu item is chosen.
     */
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the submit button does not
        // appear.
        setHasOptionsMenu(true);
        Log.d("TesterScenarios", "SelectConditionTimeAndDateFragment: ");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 1 is the value onOptionsItemSelected checks before calling submit.
        menu.add(Menu.NONE,1,Menu.NONE, getString(R.string.common_add_action)).setIcon(R.drawable.ic_check).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == 1){
            submit();
        }
        // The result comes from super even after a submit, so the item is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_scenario, container, false);
        ((FloatingActionButton) view.findViewById(R.id.fab)).setVisibility(View.GONE);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.script_condition_datetime_time));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.period));
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        // The page count comes from the tab count, which is 2 after the two addTab calls above.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Paired with the tab listener below, this keeps the two in step both ways: swiping moves
        // the tab highlight, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        return view;
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Number of pages reported by getCount; it fixes the positions getItem is asked for.
         */
        int mNumOfTabs;

        /**
         * References to the live page fragments. getItem sets them when it creates a page, and
         * instantiateItem sets them again when a page is restored.
         */
        public SelectDateAndTimeConditionFragment selectDateAndTimeConditionFragment;
        public SelectDateAndTimePeriodFragment selectDateAndTimePeriodFragment;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // This is the outer fragment's arguments. If there are none, -1 is passed down. If the
            // key is absent, getInt yields 0.
            if(getArguments() != null) {
                bundle.putInt("Position in list",getArguments().getInt("Position in list"));
            }
            else
                bundle.putInt("Position in list",-1);
            switch (position) {
                case 0: {
                    selectDateAndTimeConditionFragment = new SelectDateAndTimeConditionFragment();
                    selectDateAndTimeConditionFragment.setArguments(bundle);
                    return selectDateAndTimeConditionFragment;
                    }

                case 1: {
                    selectDateAndTimePeriodFragment = new SelectDateAndTimePeriodFragment();
                    selectDateAndTimePeriodFragment.setArguments(bundle);
                    return selectDateAndTimePeriodFragment;
                }

                // Only reached for a position of 2 or more, which getCount keeps from happening
                // with two tabs.
                default:
                    return null;
            }
        }
        @Override
        public int getCount() {
            return mNumOfTabs;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // super can return a fragment the FragmentManager restored instead of calling getItem.
            // Reassigning here keeps the fields pointing at the instance actually shown, not at a
            // stale or missing one.
            Object item = super.instantiateItem(container, position);
            if (item instanceof SelectDateAndTimeConditionFragment) {
                selectDateAndTimeConditionFragment = (SelectDateAndTimeConditionFragment) item;
            } else if (item instanceof SelectDateAndTimePeriodFragment) {
                selectDateAndTimePeriodFragment = (SelectDateAndTimePeriodFragment) item;
            }
            return item;
        }
    }
    /**
     * Sends submit only to the visible page, using the field that getItem or instantiateItem
     * filled for that position.
     */
    private void submit(){
        if(viewPager.getCurrentItem() == 0){
            pagerAdapter.selectDateAndTimeConditionFragment.submit();
        }else if(viewPager.getCurrentItem() == 1){
            pagerAdapter.selectDateAndTimePeriodFragment.submit();
        }
    }

}
