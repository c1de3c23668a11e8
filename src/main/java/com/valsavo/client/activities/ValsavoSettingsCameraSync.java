/*
 * ValsavoSettingsCameraSync lists the cloud storage accounts (tokens) held by the project and lets
 * the user add or remove one. onCreate builds the list and asks valsavoManager for the token list.
 * Token-list, add-token and delete results come back through listeners that are registered in
 * onResume and cleared in onPause, and each success reloads the adapter from the project's stored
 * list. Adding starts a separate activity from the floating menu; removing starts from a long
 * press and a confirm dialog. In a demo project, both paths only show a toast.
 */
package com.valsavo.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.controllerLink.ControllerLinkBack;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.modules.deviceDelete.DeviceDeleteManager;
import com.valsavo.client.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import valsavo.tag.homebuilder.AddTokenResponse;
import valsavo.tag.homebuilder.ListTokenResponse;
import valsavo.tag.homebuilder.TokenInfo;

public class ValsavoSettingsCameraSync extends ActivityValsavo
        implements ControllerLinkBack.OnListTokenListener,
        ControllerLinkBack.OnAddTokenListener,
        DeviceDeleteManager.DeleteCallback {

    private CameraSyncAdapter mAdapter;
    private TextView mTitle;
    private TextView addCloudDescription;
    private TextView addCloud;
    private ListView cloudList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valsavo_settings_camera_sync);
        initActionBar();
        initCloudMenu();
        cloudList = findViewById(R.id.cloud_list);
        addCloudDescription = findViewById(R.id.add_cloud_description);
        addCloud = findViewById(R.id.add_cloud);

        // The empty view is inflated into the list's own parent and set as its empty view, so the
        // ListView shows it whenever the adapter count is zero.
        ViewGroup parent = (ViewGroup) cloudList.getParent();
        View emptyList = getLayoutInflater().inflate(R.layout.empty_cloud_list,
                parent, false);
        parent.addView(emptyList);
        cloudList.setEmptyView(emptyList);
        mAdapter = new CameraSyncAdapter(this);
        cloudList.setAdapter(mAdapter);
        // Returns true to consume the long press once the dialog is shown, and false only if the
        // item at that position is null.
        cloudList.setOnItemLongClickListener(
                (adapterView, v, position, id) -> {
                    TokenInfo tokenInfo = mAdapter.getItem(position);
                    if(tokenInfo != null) {
                        showRemoveCloudDialog(tokenInfo);
                        return true;
                    }
                    return false;
                });
        // Only starts the request; the list is filled when onListTokenResponse reports success,
        // and onResume also fills it from what the project already holds.
        valsavoManager.getListToken();
    }

    /**
     * Инициализация экшн бара
     */
    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar!=null) {
            toolbar.setNavigationOnClickListener(
                    v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.ic_back);
            mTitle = toolbar.findViewById(R.id.toolbar_title);
        }
    }

    /**
     * Writes only to the toolbar's title view and does not call super, so no title is shown when
     * there is no toolbar.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    private void addYandexCloud(){
        Intent yandexIntent = new Intent(this, ValsavoSettingsCloud.class);
        startActivity(yandexIntent);
    }
    private void addGoogleCloud(){
        Intent googleIntent = new Intent(this, TokenGoogleActivity.class);
        startActivity(googleIntent);
    }

    /**
     * The dialog's title is the account login. On "yes" outside demo mode, the token id is passed
     * to deleteDeviceWithoutTimer and the list is reloaded at once; deleteSuccess reloads it again
     * later.
     */
    private void showRemoveCloudDialog(TokenInfo tokenInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(tokenInfo.getLogin());
        builder.setMessage(getString(R.string.remove_cloud_account));

        builder.setPositiveButton(getString(R.string.all_yes),
                (dialog, which) -> {
                    if(ValsavoManager.getInstance().getProject().isDemo()){
                        AndroidUtils.INSTANCE.toastDemoStand(this).show();
                    } else {
                        ValsavoManager.getInstance().getDeviceDeleteManager().deleteDeviceWithoutTimer(tokenInfo.getId(), "", "functional");
                        updateAdapter();
                    }
                });
        builder.setNegativeButton(getString(R.string.all_no), null);

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Caches the row's three views in the row's tag, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        ImageView logo;
        TextView title;
        TextView login;

    }
    /**
     * Keeps its own list of tokens, which addAll replaces in full.
     */
    private static class CameraSyncAdapter extends BaseAdapter{
        private final Context context;
        private final List<TokenInfo> items = new ArrayList<>();

        CameraSyncAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public TokenInfo getItem(int position) {
            // An out-of-range position throws, as ArrayList.get does.
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewHolder viewHolder;
            TokenInfo token = getItem(position);
            // A row is inflated only when no recycled view is passed in.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = layoutInflater.inflate(R.layout.camera_sync_row, parent, false);
                viewHolder.logo = convertView.findViewById(R.id.logo);
                viewHolder.title = convertView.findViewById(R.id.title);
                viewHolder.login = convertView.findViewById(R.id.login);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The token type picks the logo and title. Both Google type strings share one branch,
            // and any other type shows the raw type string as the title.
            switch (token.getType()){
                case "yandex":
                    viewHolder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cell_yandex_logo));
                    viewHolder.title.setText(context.getString(R.string.settings_cloud_yandex));
                    String login = token.getLogin();
                    // A login without "@" gets a fixed mail domain appended for display, so "user"
                    // becomes "user@" followed by that domain.
                    if(!token.getLogin().contains("@")){
                        login = token.getLogin() + "@yandex.ru";
                    }
                    viewHolder.login.setText(login);
                    break;
                case "google":
                case "google_webapp":
                    viewHolder.logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.cell_google_logo));
                    viewHolder.title.setText(context.getString(R.string.settings_cloud_google));
                    viewHolder.login.setText(token.getLogin());
                    break;
                default:
                    viewHolder.title.setText(token.getType());
                    viewHolder.login.setText(token.getLogin());
                    break;
            }
            return convertView;
        }

        /**
         * Clears before adding, so the list is replaced rather than appended to, and the ListView
         * is then told to redraw.
         */
        void addAll(Collection<? extends TokenInfo> items){
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(getString(R.string.settings_cc_cloud_sync));
        ValsavoManager.getInstance().setOnListTokenListener(this);
        ValsavoManager.getInstance().setOnAddTokenListener(this);
        // Reloads from the project on every resume, so tokens added in the started add activities
        // appear on return.
        updateAdapter();
        ValsavoManager.getInstance().getDeviceDeleteManager().setCallback(this);

    }

    /**
     * Does nothing before onCreate has created the adapter. A null list is shown as empty. Both
     * hint views are hidden for an empty list and shown for a non-empty one.
     */
    private void updateAdapter(){
        if (mAdapter != null) {
            List<TokenInfo> info = ValsavoManager.getInstance().getProject().getListToken();
            mAdapter.addAll(info != null ? info : new ArrayList<TokenInfo>());
            if (info == null || info.isEmpty()) {
                toggleTextViewsVisibility(false);
            } else {
                toggleTextViewsVisibility(true);
            }
        }
    }

    /**
     * GONE removes the views from layout rather than just hiding them.
     */
    private void toggleTextViewsVisibility(boolean visible) {
        if (visible) {
            addCloudDescription.setVisibility(View.VISIBLE);
            addCloud.setVisibility(View.VISIBLE);
        } else {
            addCloudDescription.setVisibility(View.GONE);
            addCloud.setVisibility(View.GONE);
        }
    }


    /**
     * All three listeners are cleared together, so responses that arrive while paused do not touch
     * the views.
     */
    @Override
    public void onPause() {
        super.onPause();
        ValsavoManager.getInstance().setOnListTokenListener(null);
        ValsavoManager.getInstance().setOnAddTokenListener(null);
        ValsavoManager.getInstance().getDeviceDeleteManager().setCallback(null);
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

    @Override
    public void deleteSuccess() {
        Log.d("myLogs", "Delete cloud success");
        updateAdapter();
    }

    @Override
    public void deleteError() {
        // Only logs; the list keeps whatever updateAdapter last showed.
        Log.d("myLogs", "Delete cloud error");

    }

    @Override
    public void onListTokenResponse(ListTokenResponse listTokenResponse) {
        // A failed response leaves the current list as it is.
        if (listTokenResponse.isStatus()) {
            updateAdapter();
        }
    }


    @Override
    public void onAddTokenResponse(AddTokenResponse addTokenResponse) {
        if (addTokenResponse.isStatus()) {
            updateAdapter();
        }
    }
    /**
     * The menu closes on an outside touch. Each button is null-checked because the layout may lack
     * it. Outside demo mode, a click starts the add activity and collapses the menu with
     * animation; in demo mode the menu stays open.
     */
    private void initCloudMenu() {
        final FloatingActionMenu fabMenu = findViewById(R.id.add_cloud_menu);
        fabMenu.setClosedOnTouchOutside(true);

        FloatingActionButton google = findViewById(R.id.google_drive);
        FloatingActionButton yandex = findViewById(R.id.yandex_disk);

        if (google != null) {
            google.setOnClickListener(view -> {
                if(ValsavoManager.getInstance().getProject().isDemo()){
                    AndroidUtils.INSTANCE.toastDemoStand(this).show();
                }else {
                    addGoogleCloud();
                    fabMenu.toggle(true);
                }
            });
        }

        if (yandex != null) {
            yandex.setOnClickListener(view -> {
                if(ValsavoManager.getInstance().getProject().isDemo()){
                    AndroidUtils.INSTANCE.toastDemoStand(this).show();
                }else {
                    addYandexCloud();
                    fabMenu.toggle(true);
                }
            });
        }

    }

}
