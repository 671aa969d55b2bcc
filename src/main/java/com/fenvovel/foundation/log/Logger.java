/*
 * Builds LogEvents and puts them on the queue of a single LogDispatcher, which a background thread
 * started by start drains. The message and throwable overloads build Scout events carrying a
 * message attribute, and logJson builds Carrier events from a JSONObject's keys. Logging never
 * waits for appenders and works even before start, because events simply queue until the
 * dispatcher thread runs. start and stop are synchronized and guarded by started, so repeated
 * calls have no effect.
 */
package com.fenvovel.foundation.log;

import com.fenvovel.foundation.vo.LogContext;
import com.fenvovel.foundation.vo.RequestContext;
import com.fenvovel.foundation.vo.ServiceContext;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Logging service that queues log events for an asynchronous dispatcher
 * thread.
 */
public final class Logger
{
    private boolean started;
    /**
     * Appender configuration is done through this reference, and its queue is shared with the
     * dispatcher thread.
     */
    public LogDispatcher dispatcher;

    Logger()
    {
        dispatcher = new LogDispatcher();
    }

    /**
     * Starts logger.
     */
    public final synchronized void start()
    {
        if (!started)
        {
            started = true;
            // Reset before the thread starts so that a logger stopped earlier can run again; each
            // start creates a new thread.
            dispatcher.stopped = false;
            new Thread( dispatcher, "LogDispatcher." ).start();
        }
    }

    /**
     * Stops logger.
     */
    public final synchronized void stop()
    {
        if (started)
        {
            dispatcher.stopped = true;
            // This placeholder trace event wakes the dispatcher from its poll of up to 30 seconds,
            // so it sees stopped promptly. It is still dispatched to the trace appenders like any
            // other event before the loop exits.
            dispatcher.enqueue( new LogEvent(LogDomain.unknown, LogType.trace, LogPriority.debug, null, "com.fenvovel.foundation") );
            started = false;
        }
    }

    /**
     * Asynchronously sends log messages.
     * <p>
     * Caller object should not depend on any asynchronous responses received
     * from messages sent to remote logging servers or stored to some device.
     * Also no exceptions considered with remote logging.
     * </p>
     *
     * @param me
     *        module-per-message log data
     */
    public final void log( final LogEvent me )
    {
        // Returns at once; a null event makes the queue's put throw NullPointerException.
        dispatcher.enqueue( me );
    }

    /**
     * Asynchronously logs message with attributes.
     * <p>
     * Wrapper for {@link #log(LogEvent) log method}.
     *
     * @param domain
     *        domain of the message
     * @param type
     *        type of the message
     * @param priority
     *        priority of the message
     * @param context
     *        message log context
     * @param component
     *        log message's source elements
     * @param value
     *        description of the event
     */
    public final void log( final LogDomain domain,
                           final LogType type,
                           final LogPriority priority,
                           final ServiceContext context,
                           final String component,
                           final String value )
    {
        logMessage( domain, type, priority, context, component, value );
    }

    public final void logMessage( final LogDomain domain,
                                  final LogType type,
                                  final LogPriority priority,
                                  final ServiceContext context,
                                  final String component,
                                  final String value )
    {

        final LogEvent m = new LogEvent( domain, type, priority, context, component );
        // putAttribute stores a null value as an empty string.
        m.putAttribute( "message", value );
        log( m );
    }

    /**
     * Asynchronously logs exceptions.
     * <p>
     * Wrapper for {@link #log(LogEvent) log method}.
     *
     * @param domain
     *        domain of the message
     * @param type
     *        type of the message
     * @param priority
     *        priority of the message
     * @param component
     *        log message's source elements
     * @param message
     *        description of the error
     * @param t
     *        exception to be logged
     */
    public final void logError( final LogDomain domain,
                                final LogType type,
                                final LogPriority priority,
                                final String component,
                                final String message,
                                final Throwable t )
    {
        logThrowable( domain, type, priority, component, message, t );
    }

    public final void log( final LogDomain domain, final LogType type, final LogPriority priority,
                           final String component, final String message, final Throwable t )
    {
        logThrowable( domain, type, priority, component, message, t );
    }

    public final void logException( final LogDomain domain, final LogType type, final LogPriority priority,
                                    final String component, final String message, final Throwable t )
    {
        logThrowable( domain, type, priority, component, message, t );
    }

    public final void logThrowable( final LogDomain domain,
                                    final LogType type,
                                    final LogPriority priority,
                                    final String component,
                                    final String message,
                                    final Throwable t )
    {

        // Throwable events are always built without a ServiceContext.
        final LogEvent m = new LogEvent( domain, type, priority, null, component );
        m.putAttribute( "message", message );
        m.throwable = t;
        if (t != null)
        {
            try
            {
                if (m.context != null)
                {
                    final RequestContext requestContext = m.context.requestContext;
                    if (requestContext != null)
                    {
                        requestContext.name = "exception";
                        requestContext.timestamp = System.currentTimeMillis();
                        requestContext.copyLoggerAliasesToFields();
                    }
                }
                // For new IllegalStateException("bad"), this stores description
                // "java.lang.IllegalStateException: bad", reason "bad" and name
                // "java.lang.IllegalStateException"; a null message gives reason "".
                m.putAttribute( "description", t.toString() );
                m.putAttribute( "reason", t.getMessage() );
                m.putAttribute( "name", t.getClass().getName() );
            }
            catch (final Exception e)
            {
            }
        }

        // The event is logged even when t is null or reading it threw, carrying whatever
        // attributes were set before that point.
        log( m );
    }

    public final void logEvent(final LogContext context, JSONObject event, String eventName, String schemaDefinition, ServiceContext serviceContext)
    {
        logJson(context, event, eventName, schemaDefinition, serviceContext);
    }

    public final void logJson(final LogContext context, JSONObject event, String eventName, String schemaDefinition, ServiceContext serviceContext)
    {
        // Carrier events start as usage events at debug priority, as that constructor sets them.
        final LogEvent m = new LogEvent(context, eventName, schemaDefinition, serviceContext);
        if(event != null)
            try
            {
                Iterator<String> iter = event.keys();
                while (iter.hasNext())
                {
                    String key = iter.next();
                    Object value = event.get(key);
                    // Each top-level key becomes one attribute; nested objects and arrays stay
                    // JSON values, and JSONObject.NULL is kept as it is.
                    m.putAttribute(key, value);
                }
            }
            catch (final Exception e)
            {
                // On failure, the event is still logged with the keys copied so far.
                e.printStackTrace();
            }

        this.log( m );
    }

    /** Map trace logs as TileCache calls them, by the class's name, as MapServiceBase.logTrace and logTraceError log. */
    public static void logTrace( final Class<?> logger, final LogPriority level, final String msg )
    {
        // Goes through the static holder, so no Logger reference is needed; the component is the
        // class's fully qualified name and no context is attached.
        LoggerHolder.logger.log( LogDomain.maps, LogType.trace, level, null, logger.getName(), msg );
    }

    public static void logTraceError( final Class<?> logger, final LogPriority level, final String msg, final Throwable e )
    {
        // Resolves to the six-argument throwable overload, which calls logThrowable.
        LoggerHolder.logger.log( LogDomain.maps, LogType.trace, level, logger.getName(), msg, e );
    }

}
