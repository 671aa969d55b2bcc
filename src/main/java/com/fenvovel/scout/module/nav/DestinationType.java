/*
 * Lists eight kinds of navigation destination as plain enum constants.
 */
package com.fenvovel.scout.module.nav;

public enum DestinationType
{
    poi, home, work, address, recent, favorite, meetup, commuteAlert;
};
