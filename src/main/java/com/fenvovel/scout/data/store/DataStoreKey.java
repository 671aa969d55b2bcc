/*
 * Names every persistent store the registry can build. The registry passes each constant's name()
 * as the store's name, so renaming a constant changes the name its store is opened under.
 * Declaration order does not matter to the shown code, which uses the constants as HashMap keys
 * and by name.
 */
package com.fenvovel.scout.data.store;

/**
 * Keys of the application's data stores.
 */
enum DataStoreKey
{
    openglConfigStore, helpCardStore, dashboardStore, homeworkStore,
    keywordsStore, userContextStore, userItemStore, browserSdkStore,
    userEntityStore, upgradeStore, mapDataOverviewStore, userProfileStore,
    userAccountStore, fileDownloaderStore, applinksStore, ttsStore, dwf_contacts,
    dwfSessionStore, secretSettingsStore,
    googlePlayRatingStore, domainLogStore, scoutApplicationStateStore, searchSessionStore, htmlCacheStore,
    searchwidgetStore,
    kontagentStore, gpsTrackingStore, conversionTrackingStore, crashMonitorStore,

    dataVersionStore, movingMapStore,

    loggerStore,

    weekendEventStore, userStore, 
    groupStore,
    chatSessionStore,
    messagesStore, peopleInvitationStore,

    meetUpStore, currentMeetUpStore, gcmRegisterStore, mileageConfigStore, commuteAlertStore,

    entertainment_preferences, logIDDao, oneboxKeywords
}
