package com.fenvovel.scout.widget;

/**
 * The name MapActivity knows the panel's listener by; the methods are PanelStateListener's, which
 * SlidingUpPanelLayout tells when its panel settles.
 */
public interface PanelSlideListener extends PanelStateListener {
}
