/*
 * Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric is not served by any registry): the
 * base of the kits handed to Fabric.with.
 */
package io.fabric.sdk.android;

/**
 * Empty here, unlike Fabric's Kit, which declares abstract getVersion and getIdentifier methods.
 */
public abstract class Kit
{
}
