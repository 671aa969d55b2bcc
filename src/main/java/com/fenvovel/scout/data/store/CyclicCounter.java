/*
 * Thread-safe counter that cycles through 1, 2, 3, 4, 0 and then repeats; AdImpressionTracker uses
 * it to decide when to commit.
 */
package com.fenvovel.scout.data.store;

import java.util.concurrent.atomic.AtomicInteger;

public final class CyclicCounter
{

    // ------------------------------------------------------------------------

    private final int modulus;
    private final AtomicInteger counter;
    final AdImpressionTracker tracker;

    // ------------------------------------------------------------------------

    public CyclicCounter(AdImpressionTracker parent)
    {
        tracker = parent;
        counter = new AtomicInteger(0);
        modulus = 5;
    }

    // ------------------------------------------------------------------------

    /**
     * will commit impressionIds to disk if count hits 0 every
     * modulus calls.
     */
    public final int count()
    {
        return next();
    }

    public final int next()
    {
        int prev, next;
        do
        {
            prev = counter.get();
            // Example: prev 4 gives (4 + 1) % 5 = 0. Each successful compareAndSet advances the
            // value exactly once even when threads race; a lost one re-reads and retries.
            next = (prev + 1) % modulus;
        } while (!counter.compareAndSet(prev, next));
        return next;
    }

    // ------------------------------------------------------------------------

}
