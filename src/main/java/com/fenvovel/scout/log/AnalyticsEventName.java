/*
 * Lists the analytics event names as enum constants, grouped on lines by feature area. The
 * constants carry no fields or methods, so each is known only by its name() and ordinal().
 */
package com.fenvovel.scout.log;

/**
 * Names of the analytics events.
 */
public enum AnalyticsEventName {
    AppActivated, AppDeactivated, UserLogin,
    ExploreCategory, TripReclassify, SelectTrips, MoveNewTrip, AddTripNotes, AddTripExpense, ExportTrips, MileageSetting,
    PanMap,ClickButtonZoom, DoubleTapZoom, PinchZoom, FocusCurrLocation, PersistentLocation, MapStyleDimension,
    MapListToggle, PinDetails, TrafficDetails, PlacesOnMap, DashboardDisplayed,
    SetPersistentLocation, EditPersistentLocation, SavePersistentLocation, MapAttributesShortcut, ResumeRoute, TabBar,
    Route, NavStart, NavEnd, Traffic, ReportTraffic, ReportNavIssue, OpenDTS, UserLogout,
    AddFavorite, DeleteRecent, DeleteFavorite, SwipeRecent, SwipeFavorite,
    OpenOnebox, Autosuggest, Waypoint, NavDirectionList, AlterRoute, MuteVoice, SoftwareUpdate,
    Speech, OpenVoice, ShareETA, Share, AppSettings, DownloadMap,
    CustomNavIcon, OpenLanguage, CommuteAlertSetup, CommuteAlertTime,
    MapAndNav, RouteOption, AlertsWarnings, AudioGuidance, AboutNavigator, RateApp, PlanCancel, SharePlace, PlaceDetails,
    OpenUpgrade, PlanUpgrade,
    AppFeedback, EntityFeedback,
    GasGrade, Search, EntityCall, ResizeDetail, SwipeDetail, ReleaseNotes,
    CommuteAlertReceived, CommuteAlert, ViewSuggestion, OpenExternalLink,
    MileageRate, TermsAndConditions,

    /**
     * Constants added after this blank line keep the ordinals of all earlier ones. Inserting or
     * reordering above would shift those ordinals, and renaming changes what valueOf accepts.
     */
    StaticNavDirection, OpenProfile, DealSavingsTracker, FtueSplashScreen, MoreFromCarrier, ViewCommuteReport,
    AppPermissions, AlternativeRoutes, RouteMode, CommuteAlertPrompt, FollowMeStart, FollowMeEnd
}
