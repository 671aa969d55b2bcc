/*
 * Lists the route types: fastest, shortest and pedestrian.
 */
package com.fenvovel.scout.data.store;

public enum RouteType {

    fastest, shortest, pedestrian,
}
