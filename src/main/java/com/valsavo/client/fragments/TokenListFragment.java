/*
 * Lets the user pick a cloud account token, or none, for the host, and add or remove such
 * accounts. Tokens come from the project's token list. The fragment requests that list in
 * `onViewCreated`, and while resumed it registers as the list, add-token and delete listener,
 * reloading the adapter from the project after successful responses. The `ListView` holds a "do
 * not use" header row at position 0, a divider header, the adapter's section header, the token
 * rows and a shadow footer. Choices reach the host through `TokenListListener`, where null means
 * no cloud, so the host context must implement it.
 */
package com.valsavo.client.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.valsavo.client.R;
import com.valsavo.client.modules.cameras.nvt.ValsavoSettingsCloud;
import com.valsavo.client.modules.cameras.nvt.TokenGoogleActivity;
import com.valsavo.client.adapters.BaseSectionsAdapter;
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

public class TokenListFragment extends Fragment
        implements ControllerLinkBack.OnListTokenListener, ControllerLinkBack.OnAddTokenListener, DeviceDeleteManager.DeleteCallback {

    /**
     * Arguments key for the id of the token currently in use.
     */
    private static final String ARG_TOKEN_ID = "com.valsavo.client.tokenid";

    private TokenListAdapter mAdapter;
    private TokenListListener mCallback;
    /**
     * Id of the token currently in use, or null when none is chosen. Rows whose token id matches
     * it are drawn checked.
     */
    private String tokenId;

    /**
     * The adapter's backing list, filled and cleared through `TokenListAdapter`, which as an inner
     * class reads this outer field directly.
     */
    List<TokenInfo> items = new ArrayList<>();

    public static TokenListFragment newInstance(String tokenId) {
        Bundle args = new Bundle();
        args.putString(ARG_TOKEN_ID, tokenId);
        TokenListFragment fragment = new TokenListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws `ClassCastException` unless the host context implements `TokenListListener`.
        mCallback = (TokenListListener)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_token_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initCloudMenu(view);

        mAdapter = new TokenListAdapter(view.getContext());

        final ListView listView = view.findViewById(R.id.listView);

        final ViewGroup parent = (ViewGroup)listView.getParent();
        // The empty view goes in as the first child of the list's parent, and the `ListView` shows
        // it in place of the list when its adapter reports no items.
        final View emptyView = getActivity().getLayoutInflater().inflate(R.layout.empty_cloud_list, parent, false);
        // The description line of the empty layout is hidden here.
        emptyView.findViewById(R.id.descr).setVisibility(View.GONE);
        parent.addView(emptyView, 0);
        listView.setEmptyView(emptyView);

        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header reuses the token row layout with its logo hidden and the "do not use" text,
        // so it looks like a choice among the tokens.
        final View headerView = inflater.inflate(R.layout.token_row, listView, false);
        final TextView textView = headerView.findViewById(R.id.login);
        final ImageView image = headerView.findViewById(R.id.image);
        image.setVisibility(View.GONE);
        textView.setText(R.string.camera_settings_do_not_use);

        // The divider is a 1 px line and the shadow is 2 dp converted to pixels, both spanning the
        // list width.
        final int color = getActivity().getResources().getColor(R.color.colorLightestGray);
        final View divider = new View(getActivity());
        divider.setBackgroundColor(color);
        divider.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        final View shadow = new View(getActivity());
        shadow.setBackgroundResource(R.drawable.toolbar_shadow);
        shadow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)AndroidUtils.INSTANCE.dpToPx(getActivity(), 2)));

        // Only the first header is selectable; the divider header and the shadow footer are added
        // as non-selectable.
        listView.addHeaderView(headerView, null, true);
        listView.addHeaderView(divider, null, false);
        listView.addFooterView(shadow, null, false);
        listView.setAdapter(mAdapter);

        // Position 0 is the "do not use" header and reports null. Other positions are resolved
        // through the `ListView`, which accounts for the header offset.
        listView.setOnItemClickListener((adapterView, view1, position, id) -> {
            if (position == 0) {
                mCallback.onTokenSelected(null);
            } else {
                final TokenInfo tokenInfo = (TokenInfo)listView.getItemAtPosition(position);
                mCallback.onTokenSelected(tokenInfo);
            }
        });

        listView.setOnItemLongClickListener((adapterView, view1, position, id) -> {
            // Header rows carry null data, so a long press on position 0 returns false and offers
            // no removal.
            final TokenInfo token = (TokenInfo)listView.getItemAtPosition(position);
            if (token == null) {
                return false;
            }
            showRemoveCloudDialog(token);
            return true;
        });

        // Shows the tokens the project already holds before the fresh list request below returns.
        this.updateAdapter();
        tokenId = getArguments().getString(ARG_TOKEN_ID);
        // With no token in use, the "do not use" header row is checked.
        if (tokenId == null) {
            listView.setItemChecked(0, true);
        }
        // Requests the token list. A successful answer reaches `onListTokenResponse`, registered
        // in `onResume`, which reloads the adapter.
        ValsavoManager.getInstance().getListToken();
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle(getString(R.string.settings_select_cloud_title));

        // Set listener regarding received data
        ValsavoManager.getInstance().setOnListTokenListener(this);
        ValsavoManager.getInstance().setOnAddTokenListener(this);
        // All three registrations are cleared in `onPause`, so responses arriving while paused do
        // not touch this fragment.
        ValsavoManager.getInstance().getDeviceDeleteManager().setCallback(this);

        // Reloads on each resume, so accounts added in the Google or Yandex screens appear on
        // return.
        updateAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();

        ValsavoManager.getInstance().setOnListTokenListener(null);
        ValsavoManager.getInstance().setOnAddTokenListener(null);
        ValsavoManager.getInstance().getDeviceDeleteManager().setCallback(null);
    }

    @Override
    public void onListTokenResponse(ListTokenResponse response) {
        // A failed response leaves the current rows in place.
        if (response.isStatus()) {
            updateAdapter();
        }
    }

    @Override
    public void onAddTokenResponse(AddTokenResponse response) {
        if (response.isStatus()) {
            updateAdapter();
        }
    }

    private void initCloudMenu(View view) {
        final FloatingActionMenu cloudMenu = view.findViewById(R.id.add_cloud_menu);
        // Tapping outside the open menu closes it.
        cloudMenu.setClosedOnTouchOutside(true);
        final FloatingActionButton addGoogle = view.findViewById(R.id.google_drive);
        final FloatingActionButton addYandex = view.findViewById(R.id.yandex_disk);
        addGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addGoogleCloud();
                // The menu is open when a button is tapped, so `toggle` closes it with animation.
                cloudMenu.toggle(true);
            }
        });
        addYandex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addYandexCloud();
                cloudMenu.toggle(true);
            }
        });
    }

    private void addYandexCloud() {
        startActivity(new Intent(getActivity(), ValsavoSettingsCloud.class));
    }

    private void addGoogleCloud() {
        Intent intent = new Intent(getActivity(), TokenGoogleActivity.class);
        startActivity(intent);
    }

    /**
     * Before `onViewCreated` the adapter is null and this does nothing. Otherwise `items` is
     * replaced with the project's token list and the view is told to redraw.
     */
    private void updateAdapter() {
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.addAll(ValsavoManager.getInstance().getProject().getListToken());
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showRemoveCloudDialog(final TokenInfo token) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(token.getLogin());
        dialogBuilder.setMessage(getString(R.string.remove_cloud_account));
        dialogBuilder.setPositiveButton(getString(R.string.all_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // In a demo project a demo toast is shown instead of removing the account.
                if (ValsavoManager.getInstance().getProject().isDemo()) {
                    AndroidUtils.INSTANCE.toastDemoStand(getActivity()).show();
                } else {
                    removeCloud(token);
                }
            }
        });
        // A null listener just dismisses the dialog.
        dialogBuilder.setNegativeButton(getString(R.string.all_no), null);
        dialogBuilder.create().show();
    }

    private void removeCloud(TokenInfo token) {
        // Issues the removal by token id, reloads at once from the project, and reports "no cloud"
        // to the host.
        ValsavoManager.getInstance().getDeviceDeleteManager().deleteDeviceWithoutTimer(token.getId(), "", "functional");
        updateAdapter();
        mCallback.onTokenSelected(null);
    }

    public interface TokenListListener {
        void onTokenSelected(TokenInfo tokenInfo);
    }

    @Override
    public void deleteSuccess() {
    }

    @Override
    public void deleteError() {
    }

    /**
     * One section with a header: header view type 0, row view type 1. Every row is enabled and the
     * header is disabled.
     */
    private class TokenListAdapter extends BaseSectionsAdapter {
        private final Context context;

        TokenListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int section, int position) {
            return 1;
        }

        @Override
        public int getHeaderViewType(int section) {
            return 0;
        }

        @Override
        public boolean isRowEnabled(int section, int row) {
            return true;
        }

        @Override
        public boolean isHeaderEnable(int section) {
            return false;
        }

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public boolean isSectionNeedHeader(int section) {
            return true;
        }

        @Override
        public int getCountForSection(int section) {
            // Rows come straight from `items`, so the row count is the token count.
            return items.size();
        }

        @Override
        public Object getItem(int section, int position) {
            return items.get(position);
        }

        @Override
        public View getItemView(int section, int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.token_row, viewGroup, false);
                holder.image = view.findViewById(R.id.image);
                holder.login = view.findViewById(R.id.login);
                holder.radioBtn = view.findViewById(R.id.radioBtn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The position within the single section indexes `items` directly.
            final TokenInfo item = (TokenInfo)items.get(position);
            if (item != null) {
                String login = null;
                switch (item.getType()) {
                    case "yandex":
                        holder.image.setVisibility(View.VISIBLE);
                        holder.image.setImageResource(R.drawable.cell_yandex_logo);
                        login = item.getLogin();
                        if (!item.getLogin().contains("@"))
                            login += "@yandex.ru";
                        break;
                    case "google":
                    case "google_webapp":
                        holder.image.setVisibility(View.VISIBLE);
                        holder.image.setImageResource(R.drawable.cell_google_logo);
                        login = item.getLogin();
                        break;
                    default:
                        holder.image.setVisibility(View.GONE);
                        login = item.getLogin();
                        break;
                }
                // The matching token's row is checked by list position, for example `items` index
                // 0 becomes list position 3.
                holder.login.setText(login);
                // Two list headers and the section header come before the first row
                if (item.getId().equals(tokenId)) {
                    ((ListView)viewGroup).setItemChecked(position + 3, true);
                }
            }

            return view;
        }

        @Override
        public View getSectionHeaderView(int section, View view, ViewGroup viewGroup) {
            // A new header is inflated on every call; the passed-in view is not reused.
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.blue_header_list, viewGroup, false);
            return view;
        }

        /**
         * Adds to the outer `items` list without notifying the view; `updateAdapter` calls
         * `notifyDataSetChanged` afterwards.
         */
        public void addAll(Collection<? extends TokenInfo> collection) {
            items.addAll(collection);
        }

        public void clear() {
            items.clear();
        }
    }

    /**
     * Caches a token row's logo, login text and radio button for view recycling.
     */
    private static class ViewHolder {
        ImageView image;
        TextView login;
        RadioButton radioBtn;
    }
}
