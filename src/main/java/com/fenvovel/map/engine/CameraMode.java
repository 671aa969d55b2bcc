/*
 * Camera modes that combine pan, zoom, rotate and tilt, plus invalid and auto.
 */
package com.fenvovel.map.engine;

public enum CameraMode 
{
	invalid,
	auto,
	panAndZoomAndRotate,
	panAndZoomAndTilt,
	panAndZoom,
	pan,
	zoom,
	panAndRotate,
	panAndRotateAndTilt,
	panAndZoomAndRotateAndTilt,
	rotate,
}
