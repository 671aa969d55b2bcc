package com.fenvovel.scout.module;

/**
 * Keys for intent extras and fragment arguments used by the module screens.
 */
public enum IntentExtraKey {
    /**
     * Key of the {@link FragmentType} argument identifying a module.
     */
    tag,
    /**
     * Holds the '~'-separated tag chain set by BaseFragment.startActivityForResult.
     */
    fullTag,
    entity,

    /**
     * The entity's index.
     */
    entityIndex,

    /**
     * The search result entity's list.
     */
    searchResultList,

    searchCategory,

    searchResultContainer,
    /**
     * The item ID.
     */
    itemId,

    marker,

    sourceActivityType,

    /**
     * Current fragment name.
     */
    currentFragment,

    searchRequestId,

    tinyUrl,

    phoneNumber,

    routeStyle,

    routeOption,

    launchDsr,

    audioGuidance,

    CommonKeys,

    isInNavMode,

    openUpgradeTrigger,

    iid,

    isFromDashboard,
    
    isFromBgService,

    driveType,

    isReverse,

    isSetChange,

    isDriveMode,

    isReverseAvailable,

    isGasBottom,

    isDetaiLoadingMore,
    
    serviceMessenger
}
