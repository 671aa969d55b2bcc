/*
 * Runs as a consumer thread that takes queued log events and hands each one to the appenders
 * configured for its LogType. Producers call enqueue from any thread, and run blocks on the queue.
 * The state shared by both sides is appendersByType, which configure fills. Appenders are flushed
 * whenever the queue stays empty for 30 seconds, and once more after the loop ends. So configure
 * should populate the map before events arrive.
 */
package com.fenvovel.foundation.log;

import com.fenvovel.foundation.log.appender.ConsoleAppender;
import com.fenvovel.foundation.log.appender.LogAppender;
import com.fenvovel.foundation.log.appender.NetworkAppender;
import com.fenvovel.foundation.log.appender.RollingFileAppender;
import com.fenvovel.foundation.log.filter.AcceptAllFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Dispatches not-filtered queued messages to related appenders.
 */
public final class LogDispatcher
    implements Runnable
{
    /**
     * The queue is an unbounded LinkedBlockingQueue, so put never waits for capacity and enqueue
     * returns at once.
     */
    private BlockingQueue<LogEvent> queue = new LinkedBlockingQueue<LogEvent>();
    /**
     * The loop checks this flag only between events, so it needs a queued event or a poll timeout
     * to notice the change; Logger.stop enqueues an event for that reason.
     */
    boolean stopped;

    public AcceptAllFilter filter;
    /**
     * Holds one list of appenders per type, in configuration order, and events are appended in
     * that order. While the map is null, run dispatches nothing.
     */
    public Map<LogType, List<LogAppender>> appendersByType;
    /** Alias of appendersByType; registerLogConfig copies it there. */
    public Map<LogType, List<LogAppender>> configs;

    LogDispatcher()
    {
    }

    /**
     * Put event to the queue.
     *
     * @param me
     *        log event
     */
    public final void enqueue( final LogEvent me )
    {
        // If put is interrupted, the interruption is swallowed and the event is not queued.
        try
        {
            queue.put( me );
        }
        catch (final InterruptedException e)
        {
        }
    }

    @Override
    public final void run()
    {
        while (!stopped)
            try
            {
                // The bounded wait lets the loop recheck stopped and flush periodically, instead
                // of blocking indefinitely as take would.
                final LogEvent be = queue.poll( 30, TimeUnit.SECONDS );
                if (be == null)
                {
                    // nothing arrived within the wait time
                    flushAppenders();
                    continue;
                }

                if (appendersByType != null)
                {
                    // A type with no configured list is skipped, so an event of an unconfigured
                    // type reaches no appender.
                    final List<LogAppender> appenders = appendersByType.get( be.type );
                    if (appenders != null)
                    {
                        for (LogAppender appender : appenders)
                        {
                            if (filter == null || !filter.accept( be, appender ))
                            {
                                appender.append( be );
                            }
                        }
                    }
                }
            }
            catch (final InterruptedException e)
            {
            }

        // Runs once after stopped is seen, so appenders write out anything they still buffer.
        flushAppenders();
    }

    /**
     * Flushes every appender of every type, and does nothing until a map has been installed.
     */
    private void flushAppenders()
    {
        if (appendersByType == null)
        {
            return;
        }
        for (List<LogAppender> list : appendersByType.values())
        {
            for (LogAppender appender : list)
            {
                appender.flush();
            }
        }
    }

    public final void registerLogConfig( final LogType type, final LogConfig config )
    {
        appendersByType = configs;
        configure( type, config );
    }

    /**
     * Looks up appenders attributes in configuration.
     *
     * @param type
     *        log message type
     * @param config
     *        configuration
     */
    @SuppressWarnings("incomplete-switch")
    public final void configure( final LogType type, final LogConfig config )
    {
        config.getProperty( "log.appender.logcat.tag", "com.fenvovel.scout" );

        String appenderList = "";
        switch (type)
        {
            case trace:
                appenderList = config.getProperty( "log.appender.trace" );
                break;
            case usage:
                appenderList = config.getProperty( "log.appender.usage" );
                break;
        }

        // A missing or empty appender key leaves any list already registered for the type in
        // place.
        if (appenderList != null && appenderList.length() != 0)
        {
            String[] attributes = appenderList.split( "," );
            List<LogAppender> appenders = new ArrayList<LogAppender>();
            // Replaces any earlier list for this type before filling it, so calling configure
            // again rebuilds the type's appenders rather than adding to them. The new list is
            // reachable by run while it is still being filled.
            appendersByType.put( type, appenders );

            for (String name : attributes)
            {
                AppenderType atype = null;
                try
                {
                    // Names are trimmed and matched to AppenderType constants by exact name; for
                    // example, "logcat, file" yields a ConsoleAppender followed by a
                    // RollingFileAppender.
                    atype = AppenderType.valueOf( name.trim() );
                }
                catch (final IllegalArgumentException e)
                {
                }
                LogAppender appender = null;
                if (atype == null)
                {
                    try
                    {
                        // A name that is not a built-in is treated as a fully qualified class name
                        // with a public no-argument constructor. If loading, construction or the
                        // cast fails, that entry is skipped without notice.
                        appender = (LogAppender) Class.forName( name.trim() ).newInstance();
                    }
                    catch (final Exception e)
                    {
                    }
                }
                else
                {
                    switch (atype)
                    {
                        case file:
                            appender = new RollingFileAppender();
                            break;
                        case logcat:
                            appender = new ConsoleAppender();
                            break;
                        case network:
                            appender = new NetworkAppender();
                            break;
                    }
                }

                if (appender != null)
                {
                    // Each appender receives the whole config object and is configured before it
                    // is added to the list.
                    appender.configure( config );
                    appenders.add( appender );
                }
            }
        }
    }
}
