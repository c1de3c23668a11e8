/*
 * Screen shown inside AddSensersActivity that adds a sensor to a camera's defence area and then
 * lets the user name it and pick an icon for it. onCreate reads the camera contact and a slot
 * index from the arguments, sends settings and defence-area requests through P2PHandler, and, for
 * a valid index, sends a defence-area state request for that slot. The setView methods switch the
 * layout between three panels: searching, retry, and name-and-icon. The last panel reveals a menu
 * item that checks the typed name and hands the name and icon back to the activity. Contact, slot
 * and several views are static fields, so all instances share them and the static retrySearch uses
 * whatever the latest onCreate stored.
 */
package com.valsavo.client.smart_camera.fragment;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.p2p.core.P2PHandler;
import com.valsavo.client.R;
import com.valsavo.client.smart_camera.activity.AddSensersActivity;
import com.valsavo.client.smart_camera.adapter.HorizontalPagerAdapter;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.modules.add_device.cam.utils.Utils;

public class AddingSenserFragment extends Fragment {
    final boolean flag = true;
    private int current_defenceType;
    private int current_type;
    private Button btn_retry;
    private ImageView image;
    private static HorizontalInfiniteCycleViewPager infiniteCycleViewPager;
    private TextView mTitle;
    private Toolbar toolbar;
    private Context mContext;
    private HorizontalPagerAdapter mImageAdapter;
    /**
     * Group and item of the defence-area slot being set. They are static so that static
     * retrySearch can reuse them.
     */
    private static int current_group;
    private static int current_item;
    private LinearLayout ll_main;
    private View view;
    /**
     * Set from the arguments in onCreate. retrySearch needs it set before it runs.
     */
    private static Contact contact;
    private static int mWindowWidth;
    private static int mWindowHeight;
    private static ImageView imageView6;
    private static RecyclerView mRecyclerView;
    static Point size = new Point();
    private static String iname;
    private static int iicon;
    /**
     * Sensor label plus a trailing space, used as the prefix of the suggested name.
     */
    static String string;
    static EditText name;
    private int changeType;
    private int changeIndex;
    /**
     * Created hidden in onCreateOptionsMenu and made visible by setViewNameAndIcon. The menu must
     * therefore exist before that panel is shown.
     */
    private static MenuItem done;
    static WindowManager windowManager;

    public AddingSenserFragment() {    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AddSensersActivity) getActivity()).setGoneMainLayout();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        windowManager = getActivity().getWindowManager();
        string = getString(R.string.sensor) + " ";
        int defenceIndex;
        Bundle arguments;
        arguments = getArguments();
        // The arguments must contain "contact" and "defenceIndex". Without arguments, getArguments
        // returns null and this line throws.
        contact = (Contact) arguments.getSerializable("contact");
        defenceIndex = arguments.getInt("defenceIndex");
        contact.getIpContactId();
        P2PHandler.getInstance().getNpcSettings(contact.contactId, contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress));
        P2PHandler.getInstance().getDefenceArea(contact.contactId, contact.contactPassword, Utils.ipToIntValue(contact.ipadressAddress));
        setHasOptionsMenu(true);
        // -1 means no slot. The index is shifted by 8, so groups start at 1. For example, 0
        // becomes 8, giving group 1 item 0, and 63 becomes 71, giving group 8 item 7. An index of
        // 64 becomes 72 and sends nothing.
        if (defenceIndex != -1) {
            defenceIndex = defenceIndex + 8;
            if (defenceIndex <= 71) {
                current_type = 0;
                current_group = defenceIndex / 8;
                current_item = defenceIndex % 8;
                P2PHandler.getInstance().setDefenceAreaState(contact.contactId,
                        contact.contactPassword, current_group,
                        current_item,
                        0,
                        Utils.ipToIntValue(contact.ipadressAddress));
                // Sends the same state-0 request for the same slot again.
                retrySearch();
            }
        }
    }

    /**
     * Sends state 0 for the stored group and item, using the contact's IP converted to an int.
     */
    public static void retrySearch() {
        P2PHandler.getInstance().setDefenceAreaState(contact.contactId,
                contact.contactPassword, current_group,
                current_item,
                0,
                Utils.ipToIntValue(contact.ipadressAddress));
    }

    /**
     * Reads panels from the view built in onCreateView, so it must be called after that.
     */
    public  void setViewRetry() {
        LinearLayout ll_search = view.findViewById(R.id.ll_search);
        RelativeLayout ll_reTry = view.findViewById(R.id.ll_retry);
        LinearLayout ll_nameAndIcon = view.findViewById(R.id.ll_setNameAndIcon);

        ll_search.setVisibility(View.GONE);
        ll_nameAndIcon.setVisibility(View.GONE);
        ll_reTry.setVisibility(View.VISIBLE);
    }

    public void setViewSearch() {
        LinearLayout ll_search = view.findViewById(R.id.ll_search);
        RelativeLayout ll_reTry = view.findViewById(R.id.ll_retry);
        LinearLayout ll_nameAndIcon = view.findViewById(R.id.ll_setNameAndIcon);

        ll_search.setVisibility(View.VISIBLE);
        ll_reTry.setVisibility(View.GONE);
        ll_nameAndIcon.setVisibility(View.GONE);
        // Showing the search panel always sends the slot request again.
        retrySearch();
    }

    public void setViewNameAndIcon(int ind) {
        LinearLayout ll_search = view.findViewById(R.id.ll_search);
        RelativeLayout ll_reTry = view.findViewById(R.id.ll_retry);
        LinearLayout ll_nameAndIcon = view.findViewById(R.id.ll_setNameAndIcon);
        ll_search.setVisibility(View.GONE);
        ll_reTry.setVisibility(View.GONE);
        ll_nameAndIcon.setVisibility(View.VISIBLE);
        Log.d("Ivor", "setViewNameAndIcon: " + ind);

        // Enables the confirm item, which onOptionsItemSelected handles.
        done.setVisible(true);
        //get Screen size
        if (Build.VERSION.SDK_INT >= 13) {
            windowManager.getDefaultDisplay().getSize(size);
            mWindowWidth = size.x;
            mWindowHeight = size.y;
        } else {
            Display display = windowManager.getDefaultDisplay();
            mWindowWidth = display.getWidth();  // deprecated
            mWindowHeight = display.getHeight();  // deprecated
        }
        Log.d("Tag", "Размеры экрана " + mWindowHeight + "  " + mWindowWidth);
        imageView6 = (ImageView) view.findViewById(R.id.imageView6);
        // On screens 480 px wide or narrower, the image's height is capped at 150 px.
        if (mWindowWidth <= 480) {
            imageView6.setAdjustViewBounds(true);
            imageView6.setMaxHeight(150);
        }
        name = (EditText) view.findViewById(R.id.et_setNameToVenson);
        try {
            // Suggests the label followed by the current number of entries in
            // AddSensersActivity.channel, so with 3 entries the name ends in "3". If channel is
            // null, the NullPointerException is caught and only the label is used.
            name.setText(string + AddSensersActivity.channel.size());
            InputFilter[] fArray = new InputFilter[1];
            // This 35-character limit is the same bound that onOptionsItemSelected checks.
            fArray[0] = new InputFilter.LengthFilter(35);
            name.setFilters(fArray);
        } catch (NullPointerException e) {
            name.setText(string);
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(35);
            name.setFilters(fArray);
        }
        name.setHint(R.string.smartcamera_sensors_name);
    }

    @Override
    public void onPause() {
        super.onPause();
        // name is still null if the name panel was never shown, so the exception is caught.
        try { name.setText(""); }catch (NullPointerException e) { e.printStackTrace(); }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null  ) {
            // Hides the soft keyboard for the name field, and ignores any failure, such as name
            // being null.
            try { imm.hideSoftInputFromWindow(name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); } catch (Exception e) { e.printStackTrace();}
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_sensers_to_smartcam, container, false);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btn_retry = (Button) view.findViewById(R.id.btn_retry);
        image = (ImageView) view.findViewById(R.id.imageView6);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setViewSearch already calls retrySearch, so a tap sends the request twice.
                setViewSearch();
                retrySearch();
            }
        });
        toolbar = view.findViewById(R.id.toolbar);
        ((AddSensersActivity) getActivity()).getDelegate().setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
            mTitle = (TextView) toolbar.findViewById(R.id.mTitle);
            mTitle.setText(R.string.smartcamera_sensors_adding);
            // The pager's current real item index is later saved as the sensor's icon.
            mImageAdapter = new HorizontalPagerAdapter(getContext(), false);
            infiniteCycleViewPager = (HorizontalInfiniteCycleViewPager) view.findViewById(R.id.icons_view);
            infiniteCycleViewPager.setAdapter(mImageAdapter);
            // Scroll duration of 1500 ms, with no extra scaling of the center page.
            infiniteCycleViewPager.setScrollDuration(1500);
            infiniteCycleViewPager.setCenterPageScaleOffset(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Runs for any selected item, not only the confirm item. The name is compared
        // case-sensitively with every existing channel name. A null channel list is caught and
        // treated as having no duplicate.
        boolean idNameSame = false;
        try {
            for (int i = 0; i < AddSensersActivity.channel.size(); i++) {
                if (AddSensersActivity.channel.get(i).getName().equals(name.getText().toString())) {
                    idNameSame = true;
                    break;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (idNameSame) {
            Toast.makeText(getContext(), R.string.smartcamera_senser_name_already_exists, Toast.LENGTH_SHORT).show();
            // Returns false without saving when the name already exists.
            return false;
        }
        if (name.getText().toString().length() == 0) {
            // An empty name shows a message but still returns true, and the screen stays open.
            Toast.makeText(getContext(), R.string.rename_senser_not_empty, Toast.LENGTH_SHORT).show();
        } else if (name.getText().toString().length() > 35) {
            Toast.makeText(getContext(), R.string.rename_senser_too_long, Toast.LENGTH_SHORT).show();
        } else {
            ((AddSensersActivity) getActivity()).setVisibleMainLayout();
            iname = name.getText().toString();
            iicon = infiniteCycleViewPager.getRealItem();
            AddSensersActivity.setIconAndNameToActivity(iicon, iname);
            Log.d("tag", "onOptionsItemSelected: " + iicon + "  " + iname);
            name.setText("");
            name.setHint(R.string.smartcamera_sensors_name);
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().recreate();
        }
        return true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The single "add" item. It stays hidden until the name panel appears.
        done = menu.add("add");
        done.setIcon(R.drawable.ic_check);
        done.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        done.setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((AddSensersActivity) getActivity()).setVisibleMainLayout();
    }
}
