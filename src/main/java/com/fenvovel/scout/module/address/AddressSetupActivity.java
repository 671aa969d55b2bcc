package com.fenvovel.scout.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.data.store.HomeWorkAddresses;
import com.fenvovel.scout.data.store.ScoutUserPrefsHolder;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.address.validation.AddressCaptureActivity;
import com.fenvovel.scout.module.address.validation.AddressCaptureExtra;
import com.fenvovel.scout.module.commute.CommuteReportsActivity;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.module.onebox.OneboxListMode;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.util.AddressFormatter;

/**
 * Sets the home or work address: the user searches for it in the one box or types it in the
 * address capture screen. A new address is saved, the commute alerts that use it are updated and
 * the user items are synced; the caller then gets RESULT_OK. Started for commute reports, the
 * screen goes on to them once both addresses are set.
 */
public class AddressSetupActivity extends ModuleActivity {
    private static final int REQUEST_SEARCH = 100;
    private static final int REQUEST_CAPTURE = 101;

    public static boolean launch(Activity activity, AddressType type, int requestCode) {
        return launch(activity, type, requestCode, false);
    }

    public static boolean launchForResult(Activity activity, AddressType type, int requestCode) {
        return launch(activity, type, requestCode);
    }

    public static boolean startSetup(Activity activity, AddressType type, int requestCode) {
        return launch(activity, type, requestCode);
    }

    public static boolean startForResult(Activity activity, AddressType type, int requestCode) {
        return launch(activity, type, requestCode);
    }

    public static boolean launch(Activity activity, AddressType type, int requestCode, boolean forCommute) {
        Intent intent = createIntent(activity, AddressSetupActivity.class);
        intent.putExtra(NavAction.type.name(), type.name());
        intent.putExtra(NavAction.forCommute.name(), forCommute);
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_setup);
        ((TextView) findViewById(R.id.commonTitleTextView)).setText(
                getAddressType() == AddressType.home ? R.string.addressHomePageTitle : R.string.addressWorkPageTitle);
        findViewById(R.id.addressSetupSearchButton).setOnClickListener(this);
        findViewById(R.id.addressSetupTypeButton).setOnClickListener(this);
        showAddress();
    }

    @Override
    protected final ModulePresenter createPresenter() {
        return new HomeWorkAlertModule(this);
    }

    @Override
    protected final void onClickDelegate(View view) {
        switch (view.getId()) {
            case R.id.addressSetupSearchButton:
                OneboxActivity.startForRequest(this, currentAddress(), REQUEST_SEARCH, OneboxListMode.address);
                break;
            case R.id.addressSetupTypeButton:
                Intent intent = createIntent(this, AddressCaptureActivity.class);
                intent.putExtra(AddressCaptureExtra.type.name(), getAddressType().name());
                startActivityForResult(intent, REQUEST_CAPTURE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SEARCH && data != null) {
            Entity entity = data.getParcelableExtra(IntentExtraKey.entity.name());
            if (entity != null) {
                if (getAddressType() == AddressType.home) {
                    HomeWorkAddresses.getInstance().setHome(entity);
                    ScoutUserPrefsHolder.INSTANCE.setHomeAddressId("");
                } else {
                    HomeWorkAddresses.getInstance().setWork(entity);
                    ScoutUserPrefsHolder.INSTANCE.setWorkAddressId("");
                }
                ScoutUserPrefsHolder.INSTANCE.setAddressSyncTime(0L);
                showAddress();
                postRequest(AddressAlertAction.updateAlertSettingInUserService.name());
            }
        } else if (requestCode == REQUEST_CAPTURE) {
            // The capture screen saved and synced the address itself.
            postRequest(AddressAlertAction.updateAlertSettingInUserService.name());
        }
    }

    @Override
    protected final boolean onActionStarted(String requestName) {
        return true;
    }

    @Override
    protected final void onActionSucceeded(String requestName) {
        switch (AddressAlertAction.valueOf(requestName)) {
            case updateAlertSettingInUserService:
                postRequest(AddressAlertAction.syncBackend.name());
                break;
            case syncBackend:
                finishSetup();
                break;
            default:
                break;
        }
    }

    @Override
    protected final void onActionFailed(String requestName) {
        if (AddressAlertAction.gpsProviderDisabled.name().equals(requestName)) {
            Toast.makeText(this, R.string.commonGpsDisabled, Toast.LENGTH_SHORT).show();
        } else if (AddressAlertAction.syncBackend.name().equals(requestName)) {
            // The address is saved locally; it is synced the next time.
            finishSetup();
        }
    }

    private void finishSetup() {
        Intent result = new Intent();
        result.putExtra(IntentExtraKey.entity.name(), currentAddress());
        setResult(Activity.RESULT_OK, result);
        if (getIntent().getBooleanExtra(NavAction.forCommute.name(), false)) {
            if (HomeWorkAddresses.getInstance().getHome() == null) {
                launch(this, AddressType.home, 2, true);
            } else if (HomeWorkAddresses.getInstance().getWork() == null) {
                launch(this, AddressType.work, 3, true);
            } else {
                CommuteReportsActivity.launch(this);
            }
        }
        finish();
    }

    private void showAddress() {
        Entity address = currentAddress();
        TextView addressView = (TextView) findViewById(R.id.addressSetupCurrentAddress);
        addressView.setText(address == null ? getString(R.string.addressNotSet)
                : AddressFormatter.formatAddress(address.displayAddress));
    }

    private Entity currentAddress() {
        return getAddressType() == AddressType.home ? HomeWorkAddresses.getInstance().getHome()
                : HomeWorkAddresses.getInstance().getWork();
    }

    private AddressType getAddressType() {
        return AddressType.valueOf(getIntent().getStringExtra(NavAction.type.name()));
    }
}
