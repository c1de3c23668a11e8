/*
 * Supplies ViewPager pages, each showing one device icon from a fixed table whose index order
 * matches the eflag icon codes used when listing areas. instantiateItem inflates a page, fills it
 * through UtilsSensers.setupItem and adds it to the container. destroyItem removes that same view,
 * so the page view itself serves as the page key. In two-way mode only the first six icons are
 * offered.
 */
package com.valsavo.client.smart_camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.valsavo.client.R;
import com.valsavo.client.smart_camera.utils.UtilsSensers;

public class HorizontalPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private boolean mIsTwoWay;

    public HorizontalPagerAdapter(Context c, boolean isTwoWay) {
        mContext = c;
        mLayoutInflater = LayoutInflater.from(mContext);
        mIsTwoWay = isTwoWay;
    }

    /**
     * The index is the icon code: entry 0 is unknown_device, entry 16 is light, and indices 6 and
     * 12 share the window image.
     */
    private final UtilsSensers.LibraryObject[] LIBRARIES = {
            new UtilsSensers.LibraryObject(R.drawable.unknown_device),
            new UtilsSensers.LibraryObject(R.drawable.socket),
            new UtilsSensers.LibraryObject(R.drawable.ventilator),
            new UtilsSensers.LibraryObject(R.drawable.warm_floor),
            new UtilsSensers.LibraryObject(R.drawable.dimmer),
            new UtilsSensers.LibraryObject(R.drawable.door),
            new UtilsSensers.LibraryObject(R.drawable.window),
            new UtilsSensers.LibraryObject(R.drawable.smoke),
            new UtilsSensers.LibraryObject(R.drawable.water),
            new UtilsSensers.LibraryObject(R.drawable.temp),
            new UtilsSensers.LibraryObject(R.drawable.motion_sensor),
            new UtilsSensers.LibraryObject(R.drawable.light_sensor),
            new UtilsSensers.LibraryObject(R.drawable.window),
            new UtilsSensers.LibraryObject(R.drawable.blinds),
            new UtilsSensers.LibraryObject(R.drawable.gate),
            new UtilsSensers.LibraryObject(R.drawable.gas_sensor),
            new UtilsSensers.LibraryObject(R.drawable.light)
    };

    @Override
    public int getCount() {
        // Two-way mode caps the pages at six, so only indices 0 to 5 can be reached; otherwise all
        // 17 entries are shown.
        return mIsTwoWay ? 6 : LIBRARIES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = mLayoutInflater.inflate(R.layout.item_choose_icon_for_senser, container, false);
        UtilsSensers.setupItem(view, LIBRARIES[position]);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page whenever
        // notifyDataSetChanged is called.
        return PagerAdapter.POSITION_NONE;
    }
}
