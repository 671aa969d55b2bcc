package com.fenvovel.map.engine;

/**
 * An internal task for setting the map color theme - day/night
 *
 */
/*package*/ final class SetMapColorTask implements Runnable
{
	final GLMapSurfaceView view;
	final DayNightMode theme;
	
	SetMapColorTask(final GLMapSurfaceView view, DayNightMode theme)
	{
		this.view = view;
		this.theme = theme;
	}
	
	/**
	 * The theme is captured at construction, so every run applies that same theme.
	 */
	public final void run()
	{		
		view.controller.setTheme (theme);
	}
}
