/*
 * Converts a rule's distance value into a spoken number plus a unit-suffix clip code for imperial
 * or metric units, using fixed-point integer arithmetic, and hands that pair to the combiner.
 */
package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.AudioDataFactory;
import com.fenvovel.core.media.TnAudioData;
import com.fenvovel.core.media.rule.RulePlayer;
import com.fenvovel.scout.data.store.UnitsType;

import java.io.InputStream;

/**
 * Player for Distance Rule. Refer to {@link DistanceRule} for detail.
 */
final class DistanceRulePlayer extends RulePlayer<DistanceRule> {

    // feet(ft)
    private static final int IMPERIAL = 1;
    // meter(m)
    private static final int METRICS = 0;


    public static final int[] unitsHighTable = new int[] {407, 405};
    public static final int[] unitsLowTable = new int[] {411, 409};
    private static final int[] offsetTable = new int[] {50, 264};
    private static final int[] scaleTable = new int[] {9119, 29919};
    private static final int[] multiplierTable = new int[] {164, 31};


    DistanceRulePlayer(AudioDataFactory factory, InputStream source, DistanceRule rule) {
        super(factory, source, rule);
    }

    @Override
    public final TnAudioData buildAudio() {
        TnAudioData result = null;

        // find appropriate distance
        int units = (rule.unit == UnitsType.imperial) ? IMPERIAL : METRICS;
        boolean suffixHigh = true;

        // Multiply, add half of 8192 and shift right by 13 to round; the long avoids int overflow.
        // Example, metric value 1000: (7359000+4096)>>13 = 898, times 9119 then >>13 gives 999.
        long newValue = (((long)rule.distanceValue) * 7359 + 4096) >> 13;
        /* Scale value to the selected unit system. */
        newValue *= (long)scaleTable[units];
        newValue = newValue >> 13;

        // Below 500 the value is scaled by ten and paired with the low-suffix code; e.g. value 100
        // becomes 90, then 100, so the combiner gets {1000, 411}.
        if (newValue < 500) {
            newValue *= 10;
            return combiner.combine(new int[]{(int)newValue, unitsLowTable[units]}, null);
        }

        // Continuing the 999 example: (999+50)*164 >>14 = 10, paired with the high-suffix code
        // 407.
        newValue += offsetTable[units];
        newValue *= multiplierTable[units];
        newValue = newValue >> 14;

        if (newValue == 0) {
            newValue = 1;
        }

        // Values above 200 lose their last digit, e.g. 237 becomes 230.
        if (newValue > 200) {
            suffixHigh = true;
            newValue /= 10;
            newValue *= 10;
        }

        int distance[] = new int[2];
        distance[0] = (int)newValue;
        if (suffixHigh) {
            distance[1] = unitsHighTable[units];
        } else {
            distance[1] = unitsLowTable[units];
        }
        result = combiner.combine(distance, null);

        return result;
    }
}
