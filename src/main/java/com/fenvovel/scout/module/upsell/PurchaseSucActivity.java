/*
 * Shows the purchase-success screen, whose OK button hands RESULT_OK back to the caller and closes
 * the screen. When the screen was reached from the splash flow, OK first opens the dashboard. No
 * presenter is built, and the action callbacks do nothing.
 */
package com.fenvovel.scout.module.upsell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;

public class PurchaseSucActivity extends ModuleActivity {

  public static boolean startPurchaseSuccess(Activity context) {

	    Intent intent = createIntent(context, PurchaseSucActivity.class);
      // The splash flag is copied from the launching activity's intent, because the OK handler
      // later reads it back from this screen's own intent.
      boolean isFromSplash = context.getIntent().getBooleanExtra(UpSellEntryPoint.isFromSplash.name(), false);
      intent.putExtra(UpSellEntryPoint.isFromSplash.name(), isFromSplash);
	    context.startActivity(intent);
	    return true;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_successful);
    }
	
    @Override
    protected final ModulePresenter createHandler() {
        return null;
    }

    @Override
    protected final void onClickDelegate(View clickedView) {
    	
        switch (clickedView.getId()) {
            case R.id.okeyBtn :
            	// Without the splash flag, finishing only hands RESULT_OK back to whatever started
            	// this screen.
            	if(getIntent().getBooleanExtra(UpSellEntryPoint.isFromSplash.name(), false)){
            		DashboardFragmentActivity.launchFrom(this);
            	}
            	this.setResult(Activity.RESULT_OK);
            	this.finish();            	
                break;
            default :
                break;
        }
    }

    @Override
    protected final boolean onActionStarted(String actionName) {
        return false;
    }

    @Override
    protected final void onActionSucceeded(String actionName) {
    }

}
