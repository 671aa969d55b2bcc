/*
 * Lists the two routing modes, Cloud and Onboard.
 */
package com.fenvovel.routing;

public enum RoutingMode
{
    Cloud, Onboard
}
