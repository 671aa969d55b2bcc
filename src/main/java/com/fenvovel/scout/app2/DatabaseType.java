package com.fenvovel.scout.app2;

/**
 * Database type
 *
 */
public enum DatabaseType {
    //scout user service database
    scoutUserServiceDatabase,
    
    //scout application database
    scoutAppDatabase
}
