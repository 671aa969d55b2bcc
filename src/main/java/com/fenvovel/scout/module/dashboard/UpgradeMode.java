/*
 * The two upgrade modes, force and optional.
 */
package com.fenvovel.scout.module.dashboard;

enum UpgradeMode
{
    /************************
     * Upgrade mode values.
     ************************/
    
    force,
    optional
}
