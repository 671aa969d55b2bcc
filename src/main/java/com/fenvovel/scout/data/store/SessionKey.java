/*
 * Session ids kept by SessionIdStore, stored under each constant's name.
 */
package com.fenvovel.scout.data.store;

public enum SessionKey
{
    ParentRouteID,
    SearchID,
    AutoSuggestionID,
    SpeechID,
    LastDriveType;
}
