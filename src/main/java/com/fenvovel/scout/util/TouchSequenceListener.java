package com.fenvovel.scout.util;

import static com.fenvovel.scout.util.TouchZone.*;

import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

/**
 * Listeners for secret touch sequence generated against touch screen.
 */
public final class TouchSequenceListener implements View.OnTouchListener {
    /**
     * Taps more than 1 s apart start the sequence again from the beginning.
     */
    private static final long RESET_DELAY = 1000;

    /**
     * Indexed [column][row] across a 5x5 grid, so the outer ring maps to edge zones and the inner
     * 3x3 maps to the middle.
     */
    private static TouchZone[][] ZONE_GRID = { { LEFT_TOP, LEFT_MIDDLE, LEFT_MIDDLE, LEFT_MIDDLE, LEFT_BOTTOM },
            { MIDDLE_TOP, MIDDLE_MIDDLE, MIDDLE_MIDDLE, MIDDLE_MIDDLE, MIDDLE_BOTTOM },
            { MIDDLE_TOP, MIDDLE_MIDDLE, MIDDLE_MIDDLE, MIDDLE_MIDDLE, MIDDLE_BOTTOM },
            { MIDDLE_TOP, MIDDLE_MIDDLE, MIDDLE_MIDDLE, MIDDLE_MIDDLE, MIDDLE_BOTTOM },
            { RIGHT_TOP, RIGHT_MIDDLE, RIGHT_MIDDLE, RIGHT_MIDDLE, RIGHT_BOTTOM }, };
    
    /** {@link TouchZone}s contained in the sequence to detect . */
    private Vector<TouchZone> sequence;

    private int sequenceIndex = 0;

    /** Last generated touch time stamp. */
    private long lastTouchTime = -1;

    /** Sequence listener to be notified when a sequence is matched. */
    private SequenceListener listener;

    /**
     * Create a new OnTouchListener that listens for touch sequences consisting
     * of TouchZones specified in the sequenceZones Vector.
     * 
     * @param sequenceZones
     *            A single hit in each TouchZone of a touch sequence comprised
     *            of multiple "taps".
     */
    public TouchSequenceListener(Vector<TouchZone> sequenceZones,
            SequenceListener sequenceListener) {
        super();
        sequence = sequenceZones;
        listener = sequenceListener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        long current = System.currentTimeMillis();
        if (current - lastTouchTime > RESET_DELAY) {
            // you have to finish the sequence within a specific time period.
            sequenceIndex = 0;
        }
        lastTouchTime = current;

        // the current zone you expected
        TouchZone expectedZone = sequence.elementAt(sequenceIndex);

        // the current zone user touched
        TouchZone touchedZone;

        int width = v.getWidth();
        int height = v.getHeight();
        
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Touches on or beyond the view bounds count as LEFT_TOP.
        if (x >= width || y >= height || x <= 0 || y <= 0) {
            touchedZone = TouchZone.LEFT_TOP;
        } else {
            // x in (0, width) maps to 0..4; for width 500 and x 250, ceil(2.5) - 1 gives 2.
            double column = Math.ceil(1.0 * x * ZONE_GRID.length / width) - 1;
            double row = Math.ceil(1.0 * y * ZONE_GRID.length / height) - 1;

            touchedZone = ZONE_GRID[(int) column][(int) row];
        }

        if (expectedZone == touchedZone) {
            sequenceIndex++;
        } else {
            // A mismatch resets to 0 without rechecking this tap as a first step, so a tap on the
            // first zone after a wrong one is not counted.
            sequenceIndex = 0;
        }

        if (sequenceIndex == sequence.size()) {
            listener.onSequenceMatched();
            sequenceIndex = 0;
        }

        // Returns false so the touch is never consumed and still reaches the view.
        return false;
    }
}
