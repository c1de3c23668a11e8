/*
 * Hosts two tabs, a single time condition and a time period, in a ViewPager under the same two tab
 * titles. A check item in the options menu calls the visible page's submit. The nested
 * PagerAdapter creates both pages with the "Position in list" argument passed along. It also
 * records the page instances, including ones restored by the FragmentManager, so submit always
 * reaches the live page. viewPager and pagerAdapter must be set up by onCreateView before the menu
 * can submit.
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

public class SelectConditionTimeFragment extends Fragment {

    /**
     * Assigned in onCreateView and read by submit to learn the current page and its fragment.
     */
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the check item is added to the options menu at all.
        setHasOptionsMenu(true);
        Log.d("TesterScenarios", "SelectConditionTimeFragment: ");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The id 1 given here is the one onOptionsItemSelected compares against.
        menu.add(Menu.NONE,1,Menu.NONE, getString(R.string.common_add_action)).setIcon(R.drawable.ic_check).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == 1){
            submit();
        }
        // super decides the return value even when submit ran.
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

        // Two tabs were just added, so the adapter is created with a count of 2.
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // Together with the tab listener below, this syncs the pager and tabs in both directions.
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
         * Page count returned by getCount, taken from the tab count at creation.
         */
        int mNumOfTabs;

        /**
         * Hold the time page and the period page. They are updated on creation in getItem and on
         * reuse or restore in instantiateItem.
         */
        public SelectTimeConditionFragment mSelectTimeConditionFragment;
        public SelectTimePeriodFragment mSelectTimePeriodFragment;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Reads the enclosing fragment's arguments. With none, the child pages get -1, and a
            // missing key gives getInt's default of 0.
            if(getArguments() != null) {
                bundle.putInt("Position in list",getArguments().getInt("Position in list"));
            }
            else
                bundle.putInt("Position in list",-1);
            switch (position) {
                case 0: {
                    mSelectTimeConditionFragment = new SelectTimeConditionFragment();
                    mSelectTimeConditionFragment.setArguments(bundle);
                    return mSelectTimeConditionFragment;
                    }

                case 1: {
                    mSelectTimePeriodFragment = new SelectTimePeriodFragment();
                    mSelectTimePeriodFragment.setArguments(bundle);
                    return mSelectTimePeriodFragment;
                }

                // Not reached while getCount returns 2, since positions then stay at 0 and 1.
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
            // After a configuration change the FragmentManager may hand back a restored page
            // without calling getItem. Capturing it here stops submit from acting on an instance
            // that is not displayed.
            Object item = super.instantiateItem(container, position);
            if (item instanceof SelectTimeConditionFragment) {
                mSelectTimeConditionFragment = (SelectTimeConditionFragment) item;
            } else if (item instanceof SelectTimePeriodFragment) {
                mSelectTimePeriodFragment = (SelectTimePeriodFragment) item;
            }
            return item;
        }
    }
    /**
     * Picks the page fragment by the pager's current item and forwards the submit to it.
     */
    private void submit(){
        if(viewPager.getCurrentItem() == 0){
            pagerAdapter.mSelectTimeConditionFragment.submit();
        }else if(viewPager.getCurrentItem() == 1){
            pagerAdapter.mSelectTimePeriodFragment.submit();
        }
    }

}
