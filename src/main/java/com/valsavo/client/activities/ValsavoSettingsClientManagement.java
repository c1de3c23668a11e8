/*
 * Shows the devices (clients) signed in to the account and lets the user remove any device other
 * than this one. On each resume the activity registers itself as list and removal listener on the
 * client manager and requests the list. A list response refills the adapter, which puts this
 * device first, then a spacer, then the other clients. A long press on another client opens a
 * confirmation dialog. A confirmed removal shows the spinner and sends the request, and a
 * successful removal response asks for the list again.
 */
package com.valsavo.client.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.core.LibnetConfig;
import com.valsavo.client.modules.clientsManager.IClientManager;
import com.valsavo.client.ui.rows.SectionRow;
import com.valsavo.client.ui.rows.ShadowSectionCell;
import com.valsavo.client.utils.AndroidUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import valsavo.tag.functional.Client;
import valsavo.tag.functional.ListClientsResponse;
import valsavo.tag.functional.RemoveClientResponse;

public class ValsavoSettingsClientManagement extends ActivityValsavo implements
    IClientManager.OnClientsListListener,
    IClientManager.OnClientRemoveListener {

  /**
   * Taken from valsavoManager before super.onCreate runs; used for both the list and the removal
   * requests.
   */
  private IClientManager clientManager;
  /**
   * Shown while a removal is pending and hidden when a list arrives or a removal fails.
   */
  private ProgressBar mProgress;
  /**
   * Stays null when the layout has no toolbar, and setTitle then does nothing.
   */
  private TextView mTitle;

  private ClientManagementAdapter mAdapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    clientManager = valsavoManager.getClientsManager();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.valsavo_settings_client_management);

    initActionBar();

    ListView clientList = findViewById(R.id.client_list);
    mProgress = findViewById(R.id.progressClients);

    mAdapter = new ClientManagementAdapter(this);
    clientList.setAdapter(mAdapter);
    // Positions 0 and 1 hold this device and the spacer, so only entries from position 2 onward
    // can be removed; returning true consumes the long press.
    clientList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position <= 1){
          return false;
        }
        Client client = mAdapter.getItem(position);
        if (client != null){
          showRemoveClientDialog(client);
          return true;
        } else {
          return false;
        }
      }
    });
  }

  private void initActionBar() {
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          ValsavoSettingsClientManagement.this.onBackPressed();
        }
      });
      toolbar.setNavigationIcon(R.drawable.ic_back);
      mTitle = toolbar.findViewById(R.id.settings_valsavo_title);
    }
  }

  /**
   * Writes into the toolbar's own title view rather than the default action bar title.
   */
  @Override public void setTitle(CharSequence title) {
    if (mTitle != null) {
      mTitle.setText(title);
    }
  }

  /**
   * Only the Yes button triggers removal; No has no listener, so it only dismisses the dialog.
   */
  private void showRemoveClientDialog(final Client client) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(getString(R.string.remove_client_notification_message));
    builder.setPositiveButton(getString(R.string.all_yes), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        removeClient(client);
      }
    });
    builder.setNegativeButton(getString(R.string.all_no), null);
    AlertDialog dialog = builder.create();
    dialog.show();
  }

  private void removeClient(Client client){
    // In a demo project removal is refused with a toast and no request is sent.
    if (valsavoManager.getProject().isDemo()) {
      AndroidUtils.INSTANCE.toastDemoStand(this).show();
      return;
    }

    // The spinner is hidden again by a successful list response in onClientsListResponse or by a
    // failed removal response.
    mProgress.setVisibility(View.VISIBLE);
    clientManager.removeClient(client.getClient_id());
  }

  /**
   * The listeners are registered and the list is requested on every resume, so the screen is
   * refreshed each time the user returns to it.
   */
  @Override protected void onPostResume() {
    super.onPostResume();
    setTitle("manage clients");
    clientManager.setClientsListListener(this);
    clientManager.setClientRemoveListener(this);
    clientManager.requestClientList();
  }

  /**
   * Clears the listeners that onPostResume set, keeping registration paired with the resumed
   * state.
   */
  @Override protected void onPause() {
    super.onPause();
    clientManager.setClientsListListener(null);
    clientManager.setClientRemoveListener(null);
  }

  @Override public void OnClientRemoveResponse(RemoveClientResponse removeClientResponse) {
    // A successful removal is shown only through a fresh list request; a failed one only hides
    // the spinner.
    if (removeClientResponse.isStatus()){
      clientManager.requestClientList();
    } else {
      mProgress.setVisibility(View.GONE);
    }
  }

  /**
   * A failed list response leaves the adapter and the spinner unchanged.
   */
  @Override public void onClientsListResponse(ListClientsResponse clientsResponse) {
    if (clientsResponse.isStatus()){
      mAdapter.clear();
      mAdapter.addAll(clientsResponse.getClients());
      // This call runs the adapter's update, which reorders the raw server list into the displayed
      // layout.
      mAdapter.notifyDataSetChanged();
      mProgress.setVisibility(View.GONE);
    }
  }

  /**
   * Backs the list with a flat list: this device at index 0, then a null spacer at index 1 and the
   * other clients from index 2, the spacer appearing only when other clients exist.
   */
  private static class ClientManagementAdapter extends BaseAdapter{

    private final Context context;
    private List<Client> items = new ArrayList<>();

    ClientManagementAdapter(Context context) {
      this.context = context;
    }

    /**
     * Reorders the items before the base class notifies the list view, so the view only ever reads
     * the arranged list.
     */
    @Override public void notifyDataSetChanged() {
      update();
      super.notifyDataSetChanged();
    }

    /**
     * Rebuilds items from the raw list. For example, server entries [A (this device), B with time
     * "200", C with time "100"] become [A, null, C, B]. Calling it again gives the same result,
     * because the null is skipped and A is recognised by its id.
     */
    private void update(){
      List<Client> active = new ArrayList<>();
      // If the server list has no entry for this device, a local entry is built from the config's
      // client id and device name.
      Client current = new Client();
      current.setClient_id(LibnetConfig.getInstance().getClientId());
      current.setDevice_name(LibnetConfig.getInstance().getDeviceName());
      current.setOperation_system("android");

      for (Client client : items){
        if (client == null){
          continue;
        }
        // The server's entry for this device replaces the local one, so its IP address is shown.
        if (client.getClient_id().equals(LibnetConfig.getInstance().getClientId())){
          current = client;
          continue;
        }
        active.add(client);
      }
      // Orders clients by comparing the time_last_login strings as text; for digit strings of
      // equal length this is ascending numeric order.
      Collections.sort(active, new Comparator<Client>() {
        @Override
        public int compare(final Client object1, final Client object2) {
          return object1.getTime_last_login().compareTo(object2.getTime_last_login());
        }
      });

      items.clear();
      items.add(current);
      // The spacer is added only when at least one other client exists, so a list with just this
      // device has one row.
      if (!active.isEmpty()){
        items.add(null);
        items.addAll(active);
      }
    }

    @Override public int getCount() {
      return items.size();
    }

    @Override public Client getItem(int position) {
      return items.get(position);
    }

    /**
     * Every row reports id 0, so callers must go by position.
     */
    @Override public long getItemId(int position) {
      return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      ViewHolderSimpleRow row = null;
      ViewHolderSectionRow sectionRow = null;

      // Type 0 is a row with a section header (positions 0 and 2), type 1 is the spacer and type 2
      // is a plain client row.
      int type = getItemViewType(position);
      View v = view;
      View vi = v;
      Client item = getItem(position);
      switch (type) {
        case 0:
          if (vi == null) {
            sectionRow = new ViewHolderSectionRow();
            vi = new SectionRow(context);

            row = sectionRow.row;
            // The client row layout is nested inside a SectionRow, and the holder keeps both the
            // header title and the row's fields for reuse.
            v = (View) inflater.inflate(R.layout.clients_project_row, parent, false);
            ((SectionRow) vi).addView(v);
            sectionRow.sectionTitle = ((SectionRow) vi).getTitle();
            row.time = vi.findViewById(R.id.time);
            row.clientName = vi.findViewById(R.id.clientName);
            row.clientOS = vi.findViewById(R.id.clientOS);
            row.clientIP = vi.findViewById(R.id.clientIP);
            vi.setTag(sectionRow);
          } else {
            sectionRow = (ViewHolderSectionRow) vi.getTag();
            row = sectionRow.row;
          }
          // Position 0 is this device and shows "online" instead of a login time; position 2 is
          // the first other client and carries the header above the rest.
          if (position == 0){
            sectionRow.sectionTitle.setText("current");
            row.time.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            row.time.setText("online");
          } else {
            sectionRow.sectionTitle.setText("active_header");
            row.time.setText(dateFromUnixTimeStamp(item.getTime_last_login()));
          }
          row.clientName.setText(item.getDevice_name());
          row.clientOS.setText(item.getOperation_system());
          row.clientIP.setText(item.getIp_address());
          break;

        case 1:
          if (vi == null) {
            // The spacer has no data, so a recycled spacer view is returned as it is.
            vi = new ShadowSectionCell(context);
          }
          break;

        case 2:
          if (vi == null) {
            row = new ViewHolderSimpleRow();
            vi = (View) inflater.inflate(R.layout.clients_project_row, parent, false);
            row.clientIP = vi.findViewById(R.id.clientIP);
            row.clientName = vi.findViewById(R.id.clientName);
            row.clientOS = vi.findViewById(R.id.clientOS);
            row.time = vi.findViewById(R.id.time);
            vi.setTag(row);
          } else {
            row = (ViewHolderSimpleRow) vi.getTag();
          }
          row.time.setText(dateFromUnixTimeStamp(item.getTime_last_login()));
          row.clientName.setText(item.getDevice_name());
          row.clientOS.setText(item.getOperation_system());
          row.clientIP.setText(item.getIp_address());
          break;
      }
      return vi;
    }

    /**
     * Integer.decode also accepts hex ("0x" or "#") and leading-zero octal input; text that does
     * not parse, or a value beyond int range, gives the epoch.
     */
    private static String dateFromUnixTimeStamp(String timestamp){
      int unixTime = 0;
      try {
        unixTime = Integer.decode(timestamp);
      } catch (NumberFormatException nfe){
        // an unparsable timestamp falls back to the epoch
      }
      // Converts seconds to milliseconds in long arithmetic so the product cannot overflow int;
      // "90" becomes 90000 ms.
      Date date = new Date((long)unixTime*1000);
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      simpleDateFormat.setTimeZone(TimeZone.getDefault());
      return simpleDateFormat.format(date);
    }

    public void addAll(List<Client> clients) {
      items.clear();
      items.addAll(clients);
    }

    public void clear() {
      items.clear();
    }

    @Override public boolean areAllItemsEnabled() {
      return false;
    }

    /**
     * Only the spacer at position 1 is disabled; areAllItemsEnabled returning false makes the list
     * view ask this method.
     */
    @Override public boolean isEnabled(int position) {
      return position != 1;
    }

    @Override public int getViewTypeCount() {
      return 4;
    }

    /**
     * Positions 0 and 2 share type 0, so header rows are recycled only among header rows.
     */
    @Override public int getItemViewType(int position) {
      switch (position){
        case 0:
          return 0;
        case 1:
          return 1;
        case 2:
          return 0;
        default:
          return 2;
      }
    }
  }

  private static class ViewHolderSimpleRow {
    TextView clientName;

    TextView time;
    TextView clientOS;
    TextView clientIP;


  }

  /**
   * Holder for header rows: the section title plus the same four fields as a plain row.
   */
  private static class ViewHolderSectionRow{
    TextView sectionTitle;
    ViewHolderSimpleRow row = new ViewHolderSimpleRow();
  }
}
