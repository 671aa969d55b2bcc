/*
 * Names the two deployment modes, cloud and embedded, as plain constants with no data.
 */
package com.fenvovel.foundation.vo;

public enum DeploymentMode {
    cloud,
    embedded,
}
