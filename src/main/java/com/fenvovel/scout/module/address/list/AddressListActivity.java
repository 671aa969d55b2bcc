package com.fenvovel.scout.module.address.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.connectivity.TnConnectivityManager;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.data.vo.SortType2;
import com.fenvovel.scout.data.vo.UserItem;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.SignInResult;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;
import com.fenvovel.user.vo.InboxFolder;

import java.util.ArrayList;

/**
 * The favourite or recent places (ExtraKey.type holds the AddressListMode), newest first. A tap
 * returns the place to a caller that asked for one, or shows it on the map.
 */
public class AddressListActivity extends ModuleActivity implements AdapterView.OnItemClickListener {
    private ArrayList<UserItem> items = new ArrayList<UserItem>();

    public static boolean launch(Activity activity, AddressListMode mode, int requestCode) {
        Intent intent = createIntent(activity, AddressListActivity.class);
        intent.putExtra(ExtraKey.type.name(), mode.name());
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
    }

    static boolean isNetworkAvailable() {
        return TnConnectivityManager.getInstance().isNetworkAvailable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_list);
        ((TextView) findViewById(R.id.commonTitleTextView)).setText(
                getListMode() == AddressListMode.favorite ? R.string.addressListFavorites : R.string.addressListRecents);
        ((ListView) findViewById(R.id.addressListView)).setOnItemClickListener(this);
        showItems();
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return new ModulePresenter(this) {
            @Override
            public SignInResult handleRequest(String requestName) {
                SignInResult result = new SignInResult();
                UserItemCache.getInstance().sync(result);
                return result;
            }
        };
    }

    @Override
    protected final void onClickDelegate(View view) {
    }

    @Override
    protected final boolean onActionStarted(String requestName) {
        return true;
    }

    @Override
    protected final void onActionSucceeded(String requestName) {
        showItems();
    }

    final AddressListMode getListMode() {
        String mode = getIntent().getStringExtra(ExtraKey.type.name());
        return mode == null ? AddressListMode.favorite : AddressListMode.valueOf(mode);
    }

    private void showItems() {
        InboxFolder folder = getListMode() == AddressListMode.favorite ? InboxFolder.FAVORITE : InboxFolder.RECENT_STOP;
        ArrayList<UserItem> loaded = UserItemCache.getInstance().searchUserItems("", folder, SortType2.time);
        items = loaded == null ? new ArrayList<UserItem>() : loaded;
        ArrayList<String> labels = new ArrayList<String>();
        for (UserItem item : items) {
            Entity entity = item.getEntity();
            labels.add(entity == null ? "" : AddressFormatter.getEntityName(entity));
        }
        ((ListView) findViewById(R.id.addressListView)).setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        findViewById(R.id.addressListEmptyView).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Entity entity = items.get(position).getEntity();
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra(IntentExtraKey.entity.name(), entity);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            MapActivity.launchForEntity(this, entity);
        }
    }
}
