/*
 * Lists the controllers a local search finds that are not yet known, connects to the one the user
 * taps, and answers the controller's password request. An internal controller gets its stored pin
 * at once; any other controller gets a pin typed into a PinFragment. Search and both connector
 * listeners are set in onStart and cleared in onStop, so results and prompts arrive only while the
 * activity is visible. The back stack drives the screen: while the pin fragment is shown the list
 * is hidden, and popping back to an empty stack disconnects and shows the list again. When the
 * connection is ready, the chosen controller and the last pin sent are saved to the active house
 * and the app restarts at MainActivity.
 */
package com.valsavo.client.onboardingAddCC;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.interactors.InternalControllerInteractor;
import com.valsavo.client.modules.connector.IConnector;
import com.valsavo.client.repositories.ControllerRepository;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;
import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;

public class LocalListCC extends ActivityValsavo implements FragmentManager.OnBackStackChangedListener, IConnector.SearchControllersListener, IConnector.PasswordRequestListener, PinFragment.IComplite
{
    private       ListView               mList;
    private       CCAdapter              mAdapter;
    private InternalControllerInteractor internalControllerInteractor = new InternalControllerInteractor();
    /**
     * Last pin sent to the controller, typed or internal; onReady saves it with the controller, so
     * it must be set before the connection becomes ready.
     */
    private String pin = "";
    /**
     * Controller picked from the list; onReady reads its id and name again.
     */
    private ControllerInfo mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_local_cc);
        initDefaultToolbar(R.string.control_center_default_name);
        initComponents();
    }

    private void initComponents()
    {
        mAdapter = new CCAdapter(this);
        // Automatic notification is off so onFindControllers can clear and refill the adapter and
        // redraw once at the end, not once per change.
        mAdapter.setNotifyOnChange(false);

        mList = findViewById(R.id.list);
        mList.setAdapter(mAdapter);
        // A tap stores the row's controller and starts connecting; the password request and
        // readiness come back later through the connector callbacks.
        mList.setOnItemClickListener((parent, view, position, id) -> {
            mInfo =  mAdapter.getItem(position).info;
            valsavoManager.getConnector().connectImmediately(mInfo);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Id 1 is the value onOptionsItemSelected checks for.
        MenuItem item = menu.add(Menu.NONE, 1, 0, R.string.common_close);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_close);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == 1)
        {
            close();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void close()
    {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task removes this activity and everything under it, so back from
        // MainActivity cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackStackChanged()
    {
        // An empty back stack means the pin fragment was removed, so the pending connection is
        // dropped, the list is shown again and the keyboard is hidden.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
        {
            valsavoManager.getConnector().disconnect();
            mList.setVisibility(View.VISIBLE);
            hideInputMethod();
        }
        else
        {
            mList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        valsavoManager.getConnector().setSearchControllersListener(this);
        valsavoManager.getConnector().setPasswordRequestListener(this);
        valsavoManager.getConnector().startSearch();
        getSupportFragmentManager().addOnBackStackChangedListener(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Undoes each step of onStart so the connector stops calling into a stopped activity and
        // the search stops.
        valsavoManager.getConnector().setSearchControllersListener(null);
        valsavoManager.getConnector().setPasswordRequestListener(null);
        valsavoManager.getConnector().stopSearch();
        getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onFindControllers(KnownControllerList knownList, UnknownControllerList unknownList)
    {
        // Each result replaces the whole list; only unknown controllers are shown and the known
        // list is ignored.
        mAdapter.clear();
        for (ControllerInfo info : unknownList.getList())
        {
            mAdapter.add(new NamedInfo(info));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPasswordRequest()
    {
        // For the internal controller no pin screen appears; the stored pin is kept in pin so
        // onReady can save it.
        if (internalControllerInteractor.isInternalController(valsavoManager.getConnector().getConnectingId()))
        {
            pin = internalControllerInteractor.getInternalControllerPin();
            valsavoManager.getConnector().sendPassword(pin);
            return;
        }

        // A pin screen already open is reset for new input rather than a second one being stacked;
        // the tag "pin" matches the one showPinFragment uses.
        PinFragment fragment = (PinFragment) getSupportFragmentManager().findFragmentByTag("pin");
        if (fragment != null) fragment.clearPin();
        else showPinFragment();
    }

    @Override
    public void onIncorrectPassword()
    {
        PinFragment fragment = (PinFragment) getSupportFragmentManager().findFragmentByTag("pin");
        // Same lookup as onPasswordRequest: an open pin screen shows the error, otherwise a new
        // one is opened.
        if (fragment != null) fragment.wrongPin();
        else showPinFragment();
    }

    private void showPinFragment()
    {
        // Added to the back stack so onBackStackChanged sees a nonzero count and hides the list,
        // and back returns to the list and disconnects.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, new PinFragment(), "pin")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onComplite(String pin)
    {
        // Kept so onReady can save the pin the connection was made with.
        this.pin = pin;
        valsavoManager.getConnector().sendPassword(pin);
    }

    @Override
    protected void onReady(boolean populate)
    {
        House activeHouse = HouseManager.getInstance().getActiveHouse();

        // With no active house nothing is saved and this activity stays open.
        if (activeHouse != null)
        {
            ControllerRepository.INSTANCE.addControllerToHouse(activeHouse.getId(), mInfo.getId(), mInfo.getName(), pin);
            ValsavoManager.getInstance().getProject().setProjectName(mInfo.getName());

            // Starts MainActivity in a new task with the "addDevice" extra set to true and no
            // transition animation.
            startActivity(new Intent(LocalListCC.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("addDevice", true));
        }
    }

    private static class CCAdapter extends ArrayAdapter<NamedInfo>
    {
        public CCAdapter(Context context)
        {
            // Each row inflates row_cc and shows the NamedInfo's toString text in text1.
            super(context, R.layout.row_cc, android.R.id.text1);
        }
    }

    private class NamedInfo
    {
        public ControllerInfo info;

        public NamedInfo(ControllerInfo info)
        {
            this.info = info;
        }

        @Override
        public String toString()
        {
            // A controller with a null or empty name is shown under the default project name.
            return info.getName() != null && !info.getName().isEmpty() ? info.getName() : getString(R.string.project_default_name);
        }
    }
}
