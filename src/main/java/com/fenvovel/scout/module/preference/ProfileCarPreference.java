/*
 * A preference row for one car model that shows its title, its icon and a status mark: a radio
 * mark when the car is selected or installed, otherwise a download mark. Each setter stores its
 * flag and calls notifyChanged so the hosting list refreshes. onCreateView then reads the flags to
 * choose which of the two image views is visible.
 */
package com.fenvovel.scout.module.preference;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovel.app.android.cingular.R;
import com.fenvovel.scout.config.lib.CarModel;
import com.fenvovel.scout.config.lib.MapEngineConfig;

public class ProfileCarPreference extends Preference
{
	/**
	 * The model this row represents; the constructor reads its title and icon identifier.
	 */
	public CarModel car;

	private boolean selected;

	private boolean enabled;

	private boolean installed;

	private boolean downloading;

	private ImageView radioView;

	private ImageView downloadView;

	public ProfileCarPreference(Context context, CarModel car)
	{
		super(context);
		setTitle(car.title);
		// The icon is the map engine's bitmap for the car's icon identifier, wrapped as a
		// drawable.
		BitmapDrawable drawable = new BitmapDrawable(MapEngineConfig.getInstance().getModelIcon(car.icon));
		setIcon(drawable);
		this.car = car;
		enabled = true;
		setLayoutResource(R.layout.profile0carpreference);
	}

	public final void setSelected(boolean selected)
	{
		this.selected = selected;
		notifyChanged();
	}

	public final void setInstalled(boolean installed)
	{
		this.installed = installed;
		notifyChanged();
	}

	public final void setDownloading(boolean downloading)
	{
		this.downloading = downloading;
		notifyChanged();
	}

	@Override
	protected View onCreateView(ViewGroup parent)
	{
		View view = super.onCreateView(parent);
		assert view != null;

		TextView text = (TextView) view.findViewById(R.id.profile0CarPreferenceTextView);
		text.setText(getTitle());

		ImageView image = (ImageView) view.findViewById(R.id.profile0CarPreferenceImageView);

		// These fields are reassigned on every view creation, so they always point at the most
		// recently created row view.
		radioView = (ImageView) view.findViewById(R.id.profile0CarPreferenceRadioView);
		downloadView = (ImageView) view.findViewById(R.id.profile0CarDownLoadView);
		// Selected takes precedence over installed, and only a car that is neither gets the
		// download mark, whose selected state mirrors the downloading flag. For example,
		// installed=true with downloading=true still shows the radio mark, unselected.
		if(enabled)
			if(selected)
			{
				radioView.setVisibility(View.VISIBLE);
				downloadView.setVisibility(View.GONE);
				radioView.setSelected(selected);
			}
			else if(installed)
			{
				radioView.setVisibility(View.VISIBLE);
				downloadView.setVisibility(View.GONE);
				radioView.setSelected(false);
			}
			else
			{
				radioView.setVisibility(View.GONE);
				downloadView.setVisibility(View.VISIBLE);
				downloadView.setSelected(downloading);
			}

		if(getIcon() != null)
			image.setImageDrawable(getIcon());

		return view;
	}

}
