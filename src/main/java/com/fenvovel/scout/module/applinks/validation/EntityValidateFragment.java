/*
 * Validates the addresses of a stored app link one at a time behind a non-cancelable progress
 * dialog, then opens the screen the link's action asks for. Progress lives in the host activity's
 * intent extras: the current address index, the address under validation, the latest search
 * response and the list of accepted results. onCreate picks a path for the current address, and a
 * validation request runs through the AddressValidationTask presenter and reports back via
 * onClosed or onLoaded. processSearchResults then accepts a single match, asks the user to choose,
 * moves to the next address, or calls dispatchResults, which launches the target and finishes the
 * activity.
 */
package com.fenvovel.scout.module.applinks.validation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.log.Logger;
import com.fenvovel.entity.bindings.android.micro.dsl.AddressSearchQuery;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.store.AppLinksPrefs;
import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.module.BaseVisibleFragment;
import com.fenvovel.scout.module.IntentExtraKey;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;
import com.fenvovel.scout.module.address.validation.AddressCaptureListActivity;
import com.fenvovel.scout.module.applinks.util.UrlParser;
import com.fenvovel.scout.module.applinks.vo.AppLinksAction;
import com.fenvovel.scout.module.applinks.vo.AppLinksAddress;
import com.fenvovel.scout.module.common.search.CommonSearchResults;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResult;
import com.fenvovel.scout.module.common.search.vo.CommonSearchResultContainer;
import com.fenvovel.scout.module.dashboard.DashboardFragmentActivity;
import com.fenvovel.scout.module.map.MapActivity;
import com.fenvovel.scout.module.nav.DestinationType;
import com.fenvovel.scout.module.nav.routeplanning.RoutePlanningActivity;
import com.fenvovel.scout.module.onebox.OneboxActivity;
import com.fenvovel.scout.module.place.list.PlaceListActivity;
import com.fenvovel.scout.module.share.ShareMainListActivity;
import com.fenvovel.scout.provider.EntityCategory;
import com.fenvovel.scout.provider.EntityManager;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntitySearchResponse;
import com.fenvovel.scout.service.module.entity.vo.SearchResult;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class EntityValidateFragment extends BaseVisibleFragment {

    private ProgressDialog progressDialog;
    /**
     * Set by show2 and cleared in onDestroy only when the destroyed fragment belongs to that same
     * activity, so a host stored by a later show2 is not cleared by an older fragment.
     */
    private static ModuleActivity hostActivity;

    public EntityValidateFragment() {
        super("EntityValidateFragment");
    }

    /**
     * Any throwable raised while showing is logged at debug level and not rethrown, so the caller
     * carries on either way.
     */
    public static void show2(ModuleActivity activity) {
        try {
            EntityValidateFragment.hostActivity = activity;
            FragmentManager fm = activity.getHostFragmentManager();
            EntityValidateFragment fragment = new EntityValidateFragment();
            fragment.show(fm, "EntityValidateFragment");
        } catch (Throwable t) {
            Logger.log(LogPriority.debug, EntityValidateFragment.class, "execute", t);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.activityScoutDialogTheme);
        setCancelable(false);

        // Each creation replaces the accumulated results with an empty list, and the current index
        // defaults to 0 when no index extra exists.
        ArrayList<CommonSearchResult> totalResults = new ArrayList<CommonSearchResult>();
        getActivity().getIntent().putExtra(ValidationExtraKey.totalResults.name(), totalResults);
        int currentAddressIndex = getActivity().getIntent().getIntExtra(ValidationExtraKey.currentAddressIndex.name(), 0);
        ArrayList<AppLinksAddress> appLinksAddresses = AppLinksPrefs.getInstance().getAddresses();
        AppLinksAction appLinksAction = AppLinksPrefs.getInstance().getSelectType();
        // An index past the end, including an empty address list, goes straight to
        // dispatchResults, which opens the dashboard when no results were gathered.
        if (appLinksAddresses.size() > currentAddressIndex) {
            AppLinksAddress appLinksAddress = appLinksAddresses.get(currentAddressIndex);
            // A link that already names an entity is tried as a name or category search first. If
            // neither applies, the entity is wrapped as a one-result response and processed like a
            // validation reply, without running the request.
            if (appLinksAddress.entity != null) {
                if (!handleAddress(appLinksAddress)) {
                    EntitySearchResponse entityResults = toSearchResponse(appLinksAddress.entity);
                    getActivity().getIntent().putExtra(ValidationExtraKey.entitySearchResponse.name(), entityResults);
                    processSearchResults();
                }
            } else if (appLinksAddress.flag && appLinksAction == AppLinksAction.map) {
                MapActivity.launchForEntity(getActivity(), null);
                getActivity().finish();
            } else if (appLinksAddress.hasContent()) {
                if (!handleAddress(appLinksAddress)) {
                    getActivity().getIntent().putExtra(ValidationExtraKey.address.name(), appLinksAddress);
                    getActivity().getIntent().putExtra(ValidationExtraKey.currentAddressIndex.name(), currentAddressIndex);
                    executeRequest(ValidationEvent.validateAddress.name());
                }
            } else {
                DashboardFragmentActivity.launchFrom(getActivity());
                getActivity().finish();
            }
        } else {
            dispatchResults();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.addressValidating));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    @Override
    public final boolean hasKey(String reqId) {
        return !ValidationEvent.validateAddress.name().equals(reqId) && super.hasKey(reqId);
    }

    @Override
    public final void onClosed(String reqId) {
        try {
            // Request ids that are not ValidationEvent names make valueOf throw, and the catch
            // ignores them; only validateAddress has a case.
            ValidationEvent callbackType = ValidationEvent.valueOf(reqId);
            switch (callbackType) {
            case validateAddress:
                // The progress dialog is hidden before processing, since processing may open a
                // choice list or another screen.
                progressDialog.hide();
                processSearchResults();
                break;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onLoaded(String reqId) {
        try {
            ValidationEvent callbackType = ValidationEvent.valueOf(reqId);
            switch (callbackType) {
            case validateAddress:
                progressDialog.hide();
                // Shows the validateAddressFail message with a single exit button under request id
                // "validate_fail". Answering it makes AppLinksBaseActivity finish, and
                // onTagChanged dispatches whatever was gathered.
                int[] buttons = new int[] { R.string.commonMenuExit };
                // tag path from this fragment up through its parent fragments
                StringBuffer tags = new StringBuffer();
                tags.append(getTag());
                Fragment fragment = this;
                // Example: this fragment tagged "EntityValidateFragment" inside a parent tagged
                // "main" gives the path "EntityValidateFragment~main".
                while (fragment.getParentFragment() != null) {
                    fragment = fragment.getParentFragment();
                    tags.append("~");
                    tags.append(fragment.getTag());
                }
                messageHelper.showMessage(tags.toString(), "validate_fail", null, "", 0, "", R.string.validateAddressFail, buttons, false);
                break;
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final ModulePresenter createPresenter() {
        return new AddressValidationTask((ModuleActivity) getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns a chosen entity, which is wrapped as a one-result response and
        // run through processSearchResults so it joins the totals. A result without the entity
        // extra does nothing. Any cancellation closes the activity, whatever the request code.
        if (Activity.RESULT_OK == resultCode) {
            if (1 == requestCode) {
                if (data != null && data.hasExtra(IntentExtraKey.entity.name())) {
                    EntitySearchResponse entityInfo = toSearchResponse((Entity) data.getParcelableExtra(IntentExtraKey.entity.name()));
                    getActivity().getIntent().putExtra(ValidationExtraKey.entitySearchResponse.name(), entityInfo);
                    processSearchResults();
                }
            } else if (2 == requestCode) {
                getActivity().finish();
            }
        } else if (Activity.RESULT_CANCELED == resultCode) {
            getActivity().finish();
        }
    }

    /**
     * The first result is the destination and the second, if present, is the origin; with no
     * results the dashboard opens.
     */
    private void dispatchResults() {
        ModuleActivity.setSourceActivityClass(getActivity().getClass());
        AppLinksAction type = AppLinksPrefs.getInstance().getSelectType();
        ArrayList<CommonSearchResult> totals = getActivity().getIntent().getParcelableArrayListExtra(ValidationExtraKey.totalResults.name());
        int size = totals == null ? 0 : totals.size();
        Entity from = null;
        Entity to = null;
        // Example: with results A and B, A is taken first and B second; with only A, the second
        // stays null and a drive link passes it on to route planning as is.
        if (totals != null && size > 0) {
            from = totals.get(0).toEntity();
        }
        if (totals != null && size > 1) {
            to = totals.get(1).toEntity();
        }
        if (from == null) {
            DashboardFragmentActivity.launchFrom(getActivity());
        } else {
            // oneBox and map show every gathered result, not just the first. Share also stores the
            // first entity in the intent before opening the share list. Any other action launches
            // nothing but still finishes the activity.
            switch (type) {
            case search:
                OneboxActivity.start(getActivity(), from);
                break;
            case oneBox:
                CommonSearchResultContainer container = CommonSearchResultContainer.createFromResults(totals);
                PlaceListActivity.launchWithResults(getActivity(), null, null, container);
                break;
            case drive:
                RoutePlanningActivity.launchBetween(getActivity(), from, to, DestinationType.address);
                break;
            case map:
                CommonSearchResultContainer mapContainer = CommonSearchResultContainer.createFromResults(totals);
                MapActivity.launchForCategory(getActivity(), null, null, mapContainer, false);
                break;
            case share:
                getActivity().getIntent().putExtra(ValidationExtraKey.shareEntity.name(), from);
                ShareMainListActivity.launch(this, from);
                break;
            default:
                break;
            }
            getActivity().finish();
        }
    }

    /**
     * Checks a place name, then a category name, then a category id, and for the first one present
     * opens a place list search and finishes the activity. Returns false, launching nothing, when
     * none is set or when the id is in neither the POI tree nor the full category tree, so the
     * caller falls back to entity or address validation.
     */
    private boolean handleAddress(AppLinksAddress appLinksAddress) {
        boolean handled = true;
        if (!TextUtils.isEmpty(appLinksAddress.name)) {
            CategoryNode categoryNode = new CategoryNode();
            categoryNode.setName(appLinksAddress.name);
            categoryNode.title = getString(R.string.placeListResult);
            categoryNode.query = appLinksAddress.name;
            PlaceListActivity.setEntryClass(PlaceListActivity.class);
            PlaceListActivity.launch(getActivity(), categoryNode);
            getActivity().finish();
        } else if (!TextUtils.isEmpty(appLinksAddress.categoryName)) {
            CategoryNode categoryNode = new CategoryNode();
            categoryNode.setName(appLinksAddress.categoryName);
            categoryNode.query = appLinksAddress.getDisplayText();
            // UrlParser gives -1 for a name it does not map, and the node then searches by name
            // and display text alone.
            int categoryId = UrlParser.getCategoryId(appLinksAddress.categoryName);
            if (categoryId != -1) {
                categoryNode.id = String.valueOf(categoryId);
            }
            PlaceListActivity.setEntryClass(PlaceListActivity.class);
            PlaceListActivity.launch(getActivity(), categoryNode);
            getActivity().finish();
        } else if (appLinksAddress.categoryId != -1) {
            CategoryNode categoryNode = CategoryNode.findNode(EntityManager.getInstance().getCategoryTree(EntityCategory.poi),
                    String.valueOf(appLinksAddress.categoryId));
            if (categoryNode == null) {
                categoryNode = CategoryNode.findNode(EntityManager.getInstance().getCategoryTree(EntityCategory.all),
                        String.valueOf(appLinksAddress.categoryId));
            }
            if (categoryNode == null) {
                return false;
            }
            // Example: a node named "Parking" with lines "1 Main St" and "Springfield" gets the
            // query "Parking 1 Main St Springfield".
            if (appLinksAddress.firstLine != null || appLinksAddress.secondLine != null) {
                AddressSearchQuery filter = new AddressSearchQuery();
                filter.setFirstLine(appLinksAddress.firstLine);
                filter.setSecondLine(appLinksAddress.secondLine);
                categoryNode.query = categoryNode.name + " " + appLinksAddress.firstLine + " " + appLinksAddress.secondLine;
            }
            PlaceListActivity.setEntryClass(PlaceListActivity.class);
            PlaceListActivity.launch(getActivity(), categoryNode);
            getActivity().finish();
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Reads its state back from the intent and adds the latest response to the accumulated
     * results. It then decides whether to dispatch or to validate the next address.
     */
    private void processSearchResults() {
        int currentAddressIndex = getActivity().getIntent().getIntExtra(ValidationExtraKey.currentAddressIndex.name(), 0);
        ArrayList<AppLinksAddress> appLinksAddresses = AppLinksPrefs.getInstance().getAddresses();
        EntitySearchResponse entitySearchResponse = getActivity().getIntent().getParcelableExtra(ValidationExtraKey.entitySearchResponse.name());
        ArrayList<CommonSearchResult> totalResults = getActivity().getIntent().getParcelableArrayListExtra(ValidationExtraKey.totalResults.name());
        AppLinksAction appLinksAction = AppLinksPrefs.getInstance().getSelectType();
        switch (appLinksAction) {
        // A oneBox link keeps every entity in the response. Other actions need exactly one match:
        // none, several or a missing response open the capture list for the user to choose, and
        // this call stops without dispatching.
        case oneBox:
            CommonSearchResults.addEntitySearchResults(totalResults, entitySearchResponse);
            break;
        default:
            ArrayList<SearchResult> searchResults = entitySearchResponse == null ? null : entitySearchResponse.searchResults;
            // if search results contain only one entry, go with it.  Otherwise, let the user choose.
            if (searchResults == null || searchResults.size() != 1) {
                AddressCaptureListActivity.launchFromFragment(this, searchResults);
                return;
            }
            CommonSearchResults.addSearchResults(totalResults, searchResults);
            break;
        }
        // Share and oneBox go on with the first results; drive waits for two. Otherwise the link's
        // next address, if any, is validated in turn and its result joins the totals.
        if (appLinksAction == AppLinksAction.share || appLinksAction == AppLinksAction.oneBox) {
            if (totalResults != null && totalResults.size() > 0) {
                dispatchResults();
            } else if (appLinksAction == AppLinksAction.drive && totalResults != null && totalResults.size() >= 2) {
                dispatchResults();
            } else {
                dispatchResults();
            }
        } else if (appLinksAction == AppLinksAction.drive && totalResults != null && totalResults.size() >= 2) {
            dispatchResults();
        } else if (appLinksAddresses.size() > currentAddressIndex + 1) {
            getActivity().getIntent().putExtra(ValidationExtraKey.address.name(), appLinksAddresses.get(currentAddressIndex + 1));
            getActivity().getIntent().putExtra(ValidationExtraKey.currentAddressIndex.name(), currentAddressIndex + 1);
            executeRequest(ValidationEvent.validateAddress.name());
        } else {
            dispatchResults();
        }
    }

    @Override
    public final void onTagChanged(String tag) {
        // After the failure message, whatever results were already gathered are dispatched; with
        // none, the dashboard opens.
        if ("validate_fail".equals(tag)) {
            dispatchResults();
        }
    }

    @Override
    public final void onLogged(String requestId) {
        if ("validate_fail".equals(requestId)) {
            ((ModuleActivity) getActivity()).setActive(false);
        }
    }

    /**
     * Wraps one entity as a one-result response so it takes the same path as a validation reply;
     * outside oneBox, processSearchResults accepts it without the choice list.
     */
    private static EntitySearchResponse toSearchResponse(Entity entity) {
        SearchResult searchResult = new SearchResult();
        searchResult.entity = entity;
        ArrayList<SearchResult> resultList = new ArrayList<SearchResult>(1);
        resultList.add(searchResult);
        EntitySearchResponse entityResults = new EntitySearchResponse();
        entityResults.searchResults = resultList;
        return entityResults;
    }

}
