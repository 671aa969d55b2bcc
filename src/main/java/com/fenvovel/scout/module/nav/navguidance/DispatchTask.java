package com.fenvovel.scout.module.nav.navguidance;

import com.fenvovel.scout.module.nav.navguidance.traffic.NavJob;

import java.util.TimerTask;

/**
 * A timer task for job dispatch
 *
 */
final class DispatchTask extends TimerTask
{
    /**
     * Hosted dispatcher
     */
    final DeviationDetector dispatcher;

    /**
     * Event to dispatch in task execution
     */
    final NavJob eventToDispatch;

    /**
     * Creates a new scheduled dispatch task
     *
     * @param dispatcher
     *            hosted dispatcher
     * @param eventToDispatch
     *            event to dispatch when task is de-queued
     */
    DispatchTask(DeviationDetector dispatcher, NavJob eventToDispatch)
    {
        this.dispatcher = dispatcher;
        this.eventToDispatch = eventToDispatch;
    }

    /** {@inheritDoc} */
    @Override
    public final void run()
    {
        // The job is sent through the NavGuidanceManager singleton, not through the stored
        // dispatcher field, which this method never reads.
        NavJob job = this.eventToDispatch;
        NavGuidanceManager.getInstance().dispatch(job);
    }
}
