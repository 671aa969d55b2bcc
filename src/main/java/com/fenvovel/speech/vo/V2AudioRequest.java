/*
 * Carries a request's text, optional location, voice settings, locale and a list of text
 * substitutions across process boundaries as an Android Parcel, and renders it as a JSON-like
 * string. The outer request and each nested Substitution write their fields in a fixed order in
 * writeToParcel and read them back in that same order in their Parcel constructors. The
 * substitution list travels through Substitution.CREATOR. toString leaves out unset values and
 * nests each substitution's own JSON-like string inside a substitutions array.
 */
package com.fenvovel.speech.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.BaseServiceRequest;

import java.util.ArrayList;

/**
 * Audio request with text, voice settings and text substitutions.
 */
public class V2AudioRequest extends BaseServiceRequest {

    /**
     * Android's unparceling looks up this static CREATOR field, and it delegates to the protected
     * Parcel constructor below.
     */
    public final static Parcelable.Creator<V2AudioRequest> CREATOR = new V2AudioRequestCreator();

    private final String text;
    /**
     * Rebuilt through Substitution.CREATOR; toString prints the entries in list order and does not
     * sort them by startIndex.
     */
    private final ArrayList<Substitution> substitutions;
    /**
     * toString prints lat and lon only when both are non-zero, so a single zero coordinate hides
     * the whole location.
     */
    private final float lat;
    private final float lon;
    /**
     * For speed, pitch, volume and gender, zero counts as unset and is left out of toString.
     */
    private final int speed;
    private final int pitch;
    private final int volume;
    private final int gender;
    /**
     * voice and locale are left out of toString when they are null.
     */
    private final String voice;
    private final String locale;

    /**
     * Substituted text starting at a given index of the request text.
     */
    public static class Substitution implements Parcelable, Comparable {

        public final static Parcelable.Creator<Substitution> CREATOR = new SubstitutionCreator();

        /**
         * A null name is printed as [base] by toString.
         */
        private final String variableName;
        private final String substitutedText;
        /**
         * Offset into the request text where substitutedText begins; it sets the sort order and
         * gives end_index in toString.
         */
        private final int startIndex;
        private final String locale;


        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!super.equals(o)) {
                return false;
            }

            if (!(o instanceof Substitution)) {
                return false;
            }

            Substitution that = (Substitution) o;

            if (startIndex != that.startIndex) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + startIndex;
            return result;
        }

        /**
         * Orders by startIndex alone, so 3 sorts before 10 and equal indices compare as 0. An
         * argument that is not a Substitution fails the cast with ClassCastException.
         */
        @Override
        public int compareTo(Object another) {
            Substitution that = (Substitution) another;
            return Integer.compare(this.startIndex, that.startIndex);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel stores values by position, so this order must match the Parcel constructor
         * exactly; reordering one side would misread every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(variableName);
            dest.writeString(substitutedText);
            dest.writeInt(startIndex);
            dest.writeString(locale);
        }

        protected Substitution(Parcel parcel) {
            variableName = parcel.readString();
            substitutedText = parcel.readString();
            startIndex = parcel.readInt();
            locale = parcel.readString();
        }

        @Override
        public String toString() {
            String varName;
            // Naming rule: null becomes [base], "street name" becomes [street_name], and "[city]"
            // keeps its brackets, though its spaces are still replaced.
            if (variableName == null) {
                varName = "[base]";
            }
            else {
                if (!variableName.startsWith("[")) {
                    varName = "[" + variableName.replace(' ', '_') + "]";
                }
                else {
                    varName = variableName.replace(' ', '_');
                }
            }
            // For example, start 4 with "Main St" (7 chars) gives 11; a null substitutedText
            // throws NullPointerException here.
            int endIndex = startIndex + substitutedText.length();
            StringBuilder sb = new StringBuilder();
            sb.append("{").append("\"variable\":").append("\"").append(varName).append("\",");
            sb.append("\"start_index\":").append(startIndex).append(',');
            sb.append("\"end_index\":").append(endIndex).append(',');
            sb.append("\"substituted_text\":").append("\"").append(substitutedText).append("\",");
            if (locale != null) {
                sb.append("\"locale\": ").append("\"").append(locale).append("\",");
            }
            // Drops the trailing comma left by the last field written; one is always there because
            // substituted_text always ends with a comma.
            sb.deleteCharAt(sb.length() - 1);

            sb.append("}");

            return sb.toString();
        }
    }


    /**
     * The protected constructor reads these values back in exactly this order; writeTypedList
     * writes each entry through Substitution.writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeTypedList(substitutions);
        dest.writeFloat(lat);
        dest.writeFloat(lon);
        dest.writeInt(speed);
        dest.writeInt(pitch);
        dest.writeInt(volume);
        dest.writeInt(gender);
        dest.writeString(voice);
        dest.writeString(locale);
    }

    protected V2AudioRequest(Parcel parcel) {
        text = parcel.readString();
        substitutions = parcel.createTypedArrayList(Substitution.CREATOR);
        lat = parcel.readFloat();
        lon = parcel.readFloat();
        speed = parcel.readInt();
        pitch = parcel.readInt();
        volume = parcel.readInt();
        gender = parcel.readInt();
        voice = parcel.readString();
        locale = parcel.readString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append("\"text\":").append("\"").append(text).append("\",");
        if (lat != 0 && lon != 0) {
            sb.append("\"lat\":").append(lat).append(',');
            sb.append("\"lon\":").append(lon).append(',');
        }
        if (speed != 0) {
            sb.append("\"speed\":").append(speed).append(',');
        }
        if (pitch != 0) {
            sb.append("\"pitch\":").append(pitch).append(',');
        }
        if (volume != 0) {
            sb.append("\"volume\":").append(volume).append(',');
        }
        if (gender != 0) {
            sb.append("\"gender\":").append(gender).append(',');
        }
        if (voice != null) {
            sb.append("\"voice\":").append("\"").append(voice).append("\",");
        }
        if (locale != null) {
            sb.append("\"locale\":").append("\"").append(locale).append("\",");
        }
        // Each entry is followed by a comma and the last comma is deleted before the array closes,
        // so two entries give [{...},{...}].
        if (!substitutions.isEmpty()) {
            sb.append("\"substitutions\":").append("[");
            for (Substitution substitution : substitutions) {
                sb.append(substitution.toString()).append(',');
            }
            sb.deleteCharAt(sb.length() - 1);
            sb.append("],");
        }
        // Removes the trailing comma of whichever field came last; text always writes one, so this
        // never cuts into a brace.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");

        return sb.toString();
    }
}
