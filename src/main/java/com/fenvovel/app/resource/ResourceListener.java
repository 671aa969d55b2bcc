/*
 * With one abstract method it can be a lambda; the default onResource just forwards to
 * onResourceLoaded.
 */
package com.fenvovel.app.resource;

/**
 * Told of a resource when it is first resolved and whenever the updater fetches a new one.
 */
public interface ResourceListener
{
    void onResourceLoaded(Resource resource);

    default void onResource(Resource resource) { onResourceLoaded(resource); }
}
