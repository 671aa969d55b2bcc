/*
 * Shows one region's map data summary, with the region picked by the fragment tag. onCreateView
 * picks a region image. It then either binds cached version info or shows a loading spinner when
 * none is cached. logEntry later rebinds when a getStateInfo action arrives, reading the
 * activity's current region. bindDataInfo formats the region list and the data size through string
 * resources, and the presenter is shared from the parent activity.
 */
package com.fenvovel.scout.module.mapdata.overview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.core.logging.Logger;
import com.fenvovel.foundation.log.LogPriority;
import com.fenvovel.scout.data.store.MapDownloadManager;
import com.fenvovel.scout.data.store.MapRegion;
import com.fenvovel.scout.module.BaseFragment;
import com.fenvovel.scout.module.ModuleActivity;
import com.fenvovel.scout.module.ModulePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class MapDataTabFragment extends BaseFragment {
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tag must be a MapRegion constant name; valueOf throws if it is null or anything
        // else.
        MapRegion region = MapRegion.valueOf(getTag());
        this.rootView = inflater.inflate(R.layout.mapdata_overview0detail, container, false);
        assert this.rootView != null;
        ImageView downloadImage = (ImageView) this.rootView.findViewById(R.id.mapDataOverview0DetailImageView);
        TextView infoTextView = (TextView) this.rootView.findViewById(R.id.mapDataOverview0DetailDataInfoTextView);
        TextView sizeTextView = (TextView) this.rootView.findViewById(R.id.mapDataOverview0DetailDataSizeTextView);
        ProgressBar progressBar = (ProgressBar) this.rootView.findViewById(R.id.mapDataOverview0DetailLoading);
        JSONObject versionInfo = MapDownloadManager.getInstance().getLatestVersion(region);
        // When no version object is cached, or it is empty, both text views are hidden (8 is GONE)
        // and the spinner is shown (0 is VISIBLE).
        if (versionInfo == null || versionInfo.length() == 0) {
            infoTextView.setVisibility(8);
            sizeTextView.setVisibility(8);
            progressBar.setVisibility(0);
            removeKey(MapDataAction.getStateInfo.name());
        } else {
            progressBar.setVisibility(8);
            bindDataInfo(infoTextView, sizeTextView, versionInfo);
        }
        // Any region other than these three keeps the layout's own image.
        switch (region) {
            case USEastern:
                downloadImage.setImageResource(R.drawable.map_download_us_east);
                break;
            case USCentral:
                downloadImage.setImageResource(R.drawable.map_download_us_central);
                break;
            case USWestern:
                downloadImage.setImageResource(R.drawable.map_download_us_west);
                break;
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user visible hint follows resume and pause, and is true only while resumed.
        setUserVisibleHint(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        setUserVisibleHint(false);
    }

    @Override // com.fenvovel.scout.module.BaseFragment
    public final boolean isReadyToLoad() {
        return true;
    }

    @Override // com.fenvovel.scout.module.BaseFragment
    public final void logEntry(String action) {
        // Any name that is not a MapDataAction constant throws; only getStateInfo does any work.
        switch (MapDataAction.valueOf(action)) {
            case getStateInfo:
                if (!TextUtils.isEmpty(getTag())) {
                    // The region comes from the activity's current tag, not this fragment's own
                    // tag, and rootView must already exist from onCreateView.
                    MapRegion lastRegion = MapRegion.valueOf(((MapDataOverviewActivity) getActivity()).getCurrentRegionTag());
                    TextView sizeTextView = (TextView) this.rootView.findViewById(R.id.mapDataOverview0DetailDataSizeTextView);
                    TextView infoTextView = (TextView) this.rootView.findViewById(R.id.mapDataOverview0DetailDataInfoTextView);
                    ProgressBar progressBar = (ProgressBar) this.rootView.findViewById(R.id.mapDataOverview0DetailLoading);
                    JSONObject versionInfo = MapDownloadManager.getInstance().getLatestVersion(lastRegion);
                    // Without version info the spinner stays and nothing is rebound.
                    if (versionInfo != null && versionInfo.length() > 0) {
                        progressBar.setVisibility(8);
                        bindDataInfo(infoTextView, sizeTextView, versionInfo);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.fenvovel.scout.module.BaseFragment
    public final ModulePresenter createPresenter() {
        // Uses the parent activity's presenter rather than creating one, so every fragment of that
        // activity shares it.
        return ((ModuleActivity) getParentListener()).getPresenter();
    }

    @Override // com.fenvovel.scout.module.BaseFragment
    public final void onViewClicked(View clickedView) {
    }

    /**
     * Makes both text views visible and fills them; a null versionInfo or a JSON error leaves a
     * label blank.
     */
    private void bindDataInfo(TextView dataInfoTextView, TextView dataSizeTextView, JSONObject versionInfo) {
        dataInfoTextView.setVisibility(0);
        dataSizeTextView.setVisibility(0);
        String regionContent = "";
        String dataSize = "";
        if (versionInfo != null) {
            try {
                // Commas gain a following space, so a region_content of a,b,c reads a, b, c inside
                // the label.
                regionContent = getString(R.string.mapDataRegionLabel, new Object[]{versionInfo.getString("region_content").replaceAll(",", ", ")});
                // data_size is given in kilobytes
                long sizeInBytes = versionInfo.getLong("data_size") * 1024L;
                StringBuilder sizeBuilder = new StringBuilder();
                String sizeText;
                // A zero or negative data_size prints 0B.
                if (sizeInBytes <= 0L) {
                    sizeText = "0B";
                } else {
                    if (sizeInBytes < 1024L) {
                        sizeBuilder.append(sizeInBytes);
                        sizeBuilder.append("B");
                    } else if (sizeInBytes < 1048576L) {
                        sizeBuilder.append(sizeInBytes / 1024L);
                        sizeBuilder.append("KB");
                    } else if (sizeInBytes < 10737418240L) {
                        sizeBuilder.append(sizeInBytes / 1048576L);
                        sizeBuilder.append("MB");
                    } else {
                        sizeBuilder.append(sizeInBytes / 1073741824L);
                        sizeBuilder.append("GB");
                    }
                    sizeText = sizeBuilder.toString();
                }
                dataSize = getString(R.string.mapDataSizeLabel, new Object[]{sizeText});
            } catch (JSONException jsonException) {
                Logger.log(LogPriority.warn, MapDataTabFragment.class, "failed.", jsonException);
            }
        }
        dataInfoTextView.setText(regionContent);
        dataSizeTextView.setText(dataSize);
    }
}
