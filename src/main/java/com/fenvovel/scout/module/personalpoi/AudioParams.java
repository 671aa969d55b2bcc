/*
 * Audio and image settings that buildRequestJson copies into the request JSON.
 */
package com.fenvovel.scout.module.personalpoi;

public final class AudioParams {
    public String format = "";
    public String imageType = "";
    public String level = "3";
}
