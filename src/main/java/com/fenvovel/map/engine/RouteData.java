package com.fenvovel.map.engine;

/*
 * Route data of a route pickable.
 */

final public class RouteData
{
    public String name;

    /**
     * The pickable this route data belongs to.
     */
    final AnnotationPickable owner;
    
    RouteData(final AnnotationPickable owner)
    {
        this.owner = owner;
    }
}
