/*
 * Holds one log event and renders it as JSON in one of two shapes, chosen by the private product
 * string. The domain-based constructor makes Scout events with context, domain, component and
 * nested attributes. The LogContext constructor makes Carrier usage events whose attributes are
 * flattened into the top-level object. serialize produces output in verbose or short-keyed compact
 * form, while toJsonPacket and fromJsonPacket form a round trip. An instance from the empty
 * constructor has no product until fromJsonPacket infers one.
 */
package com.fenvovel.foundation.log;

import android.os.Parcel;
import android.text.TextUtils;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.foundation.vo.LogContext;
import com.fenvovel.foundation.vo.ServiceContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogEvent implements JsonPacket
{
    /**
     * isScout and isCarrier compare this marker without regard to case, and it decides every
     * serialization branch. It is never written to JSON; fromJsonPacket infers it instead.
     */
    private String product;
    public LogType type;
    public LogPriority priority;
    public ServiceContext context;
    public String component;
    /**
     * Values stored through putAttribute are never null, because null becomes an empty string.
     */
    public Map<String, Object> attributes;
    /**
     * Only fromJsonPacket sets this flag; otherwise it stays false and serialize takes the verbose
     * form.
     */
    private boolean optimizePayLoad;

    /**
     * Neither serialize nor toJsonPacket writes this field; its details reach JSON only through
     * attributes the caller puts.
     */
    public Throwable throwable;

    private LogDomain domain;
    private String eventName;
    private String schemaDefinition;
    private LogContext logContext;

    /**
     * Constructs an empty instance.
     */
    public LogEvent()
    {
    }

    /**
     * Constructs new log event instance.
     */
    public LogEvent(final LogContext logContext, String eventName, String schemaDefinition, ServiceContext serviceContext)
    {
        // Carrier events always start as usage events at debug priority; type and priority are
        // public and can be changed afterwards.
        this.product = "Product_Carrier";
        this.type = LogType.usage;
        this.priority = LogPriority.debug;
        this.eventName = eventName;
        this.schemaDefinition = schemaDefinition;
        this.logContext = logContext;
        this.attributes = new HashMap<String, Object>();
        this.context = serviceContext;
    }

    /**
     * Constructs new log event instance for trace service events.
     */
    public LogEvent(final LogDomain domain, final LogType type, final LogPriority priority,
                    final ServiceContext context, String component)
    {
        this.product = "Product_Scout";
        this.domain = domain;
        this.type = type;
        this.priority = priority;
        this.context = context;
        this.component = component;
        this.attributes = new HashMap<String, Object>();
    }

    /**
     * Copies alias fields into the fields the event is written from;
     * events that have aliases override it.
     */
    public void copyAliasesToFields()
    {
    }

    /**
     * Puts a new objects as value of the mapping between a key and a value.
     *
     * @param key
     *        the key
     * @param value
     *        the value
     */
    public final void putAttribute(String key, Object value)
    {
        // Non-String values are stored as given, so a number or JSONObject keeps its type when
        // later wrapped in new JSONObject(attributes). For example, putAttribute("reason", null)
        // stores "".
        if (value instanceof String)
        {
            attributes.put(key, nullToEmpty(value.toString()));
        }
        else
        {
            attributes.put(key, value == null ? "" : value);
        }
    }

    public final boolean isScout()
    {
        // Both checks are false when product is null, as after the empty constructor, so the
        // serializers skip both product branches.
        return (!TextUtils.isEmpty(product) && product.equalsIgnoreCase("Product_Scout"));
    }

    public final boolean isCarrier()
    {
        return (!TextUtils.isEmpty(product) && product.equalsIgnoreCase("Product_Carrier"));
    }

    /**
     * Serializes the event in compact or verbose form depending on the payload setting.
     */
    public final String serialize()
    {
        // Both forms share the same branch structure; the compact form shortens keys and always
        // adds a timestamp.
        if (optimizePayLoad)
        {
            return buildCompactJson();
        }

        return buildVerboseJson();
    }

    private String buildVerboseJson()
    {
        JSONObject targetFormattedJson = new JSONObject();
        // A new SimpleDateFormat is made on each call, so no formatter is shared across threads;
        // the Z pattern writes the default time zone's offset, such as +0000.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        try
        {
            if (isScout())
            {
                // The timestamp is taken when the event is serialized, not when it was created or
                // queued.
                targetFormattedJson.put("timestamp", dateFormat.format(new Date()));

                if (context != null)
                {
                    if (context.transactionContext != null)
                    {
                        targetFormattedJson.put("txn_id",
                                nullToEmpty(context.transactionContext.transactionId));
                    }

                    if (context.requestContext != null)
                    {
                        targetFormattedJson.put("request_id",
                                nullToEmpty(context.requestContext.requestId));
                        targetFormattedJson.put("request_name",
                                nullToEmpty(context.requestContext.name));
                        // request_timestamp treats requestContext.timestamp as epoch milliseconds,
                        // since that is what new Date(long) expects.
                        targetFormattedJson.put("request_timestamp", dateFormat.format(new Date(
                                context.requestContext.timestamp)));
                    }

                    if (context.userContext != null)
                    {
                        targetFormattedJson.put("user_id",
                                nullToEmpty(context.userContext.userId));
                    }

                    if (context.deviceContext != null)
                    {
                        targetFormattedJson.put("device_uid",
                                nullToEmpty(context.deviceContext.deviceUid));
                        targetFormattedJson.put("instance_id",
                                nullToEmpty(context.deviceContext.instanceId));
                    }

                    if (context.applicationContext != null)
                    {
                        targetFormattedJson.put("app_id",
                                nullToEmpty(context.applicationContext.appId));
                    }

                    if (context.networkContext != null)
                    {
                        targetFormattedJson.put("data_channel",
                                nullToEmpty(context.networkContext.dataChannel.name()));
                        targetFormattedJson.put("mobile_carrier",
                                nullToEmpty(context.networkContext.carrier));
                    }
                }

                if (domain != null)
                {
                    // Writes the domain label, such as MAP-ENGINE for mapEngine, rather than the
                    // constant name.
                    targetFormattedJson.put("domain",
                            domain.toString());
                }

                if (component != null && !component.isEmpty())
                {
                    targetFormattedJson.put("component",
                            nullToEmpty(component));
                }

                // For Scout events, the attributes stay nested under a single key.
                targetFormattedJson.put( "attributes",
                        new JSONObject(this.attributes) );
            }
            else if (isCarrier())
            {
                if (eventName != null && !eventName.isEmpty())
                {
                    targetFormattedJson.put("event_name",
                            eventName);
                }
                if (schemaDefinition != null && !schemaDefinition.isEmpty())
                {
                    targetFormattedJson.put("schema_definition",
                            schemaDefinition);
                }
                if (logContext != null)
                {
                    targetFormattedJson.put("log_context", logContext.toJsonPacket());
                }
                // Carrier attributes are copied after the fixed keys, so an attribute named
                // event_name, schema_definition or log_context replaces the value written above.
                JSONObject attributes = new JSONObject(this.attributes);
                Iterator<String> iter = attributes.keys();
                while (iter.hasNext())
                {
                    String key = iter.next();
                    Object value = attributes.get(key);
                    targetFormattedJson.put(key, value);
                }
            }

        }
        catch (final JSONException e)
        {
            // ignore
            LogEvent.class.getName();
        }

        // If a put throws JSONException, the keys written before it are still returned.
        return targetFormattedJson.toString();
    }

    private String buildCompactJson()
    {
        JSONObject targetFormattedJson = new JSONObject();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        try
        {
            // Unlike the verbose form, the timestamp is written for every event. An event with no
            // product therefore yields only a timestamp.
            targetFormattedJson.put("timestamp", dateFormat.format(new Date()));

            if (isScout())
            {
                if (context != null)
                {
                    if (context.transactionContext != null)
                    {
                        targetFormattedJson.put("tid",
                                nullToEmpty(context.transactionContext.transactionId));
                    }

                    if (context.requestContext != null)
                    {
                        targetFormattedJson.put("rid",
                                nullToEmpty(context.requestContext.requestId));
                        targetFormattedJson.put("r",
                                nullToEmpty(context.requestContext.name));
                        targetFormattedJson.put("rts", dateFormat.format(new Date(
                                context.requestContext.timestamp)));
                    }

                    if (context.userContext != null)
                    {
                        targetFormattedJson.put("uid",
                                nullToEmpty(context.userContext.userId));
                    }

                    if (context.deviceContext != null)
                    {
                        // The compact form has no counterpart to the verbose instance_id.
                        targetFormattedJson.put("did",
                                nullToEmpty(context.deviceContext.deviceUid));
                    }

                    if (context.applicationContext != null)
                    {
                        targetFormattedJson.put("aid",
                                nullToEmpty(context.applicationContext.appId));
                    }

                    if (context.networkContext != null)
                    {
                        targetFormattedJson.put("dcn",
                                nullToEmpty(context.networkContext.dataChannel.name()));
                        targetFormattedJson.put("mca",
                                nullToEmpty(context.networkContext.carrier));
                    }
                }

                if (domain != null)
                {
                    targetFormattedJson.put("do",
                            domain.toString());
                }

                if (component != null && !component.isEmpty())
                {
                    targetFormattedJson.put("com",
                            nullToEmpty(component));
                }

                targetFormattedJson.put( "a",
                        new JSONObject(this.attributes));
            }
            else if (isCarrier())
            {
                if (eventName != null && !eventName.isEmpty())
                {
                    targetFormattedJson.put("ev",
                            eventName);
                }
                if (schemaDefinition != null && !schemaDefinition.isEmpty())
                {
                    targetFormattedJson.put("sd",
                            schemaDefinition);
                }
                if (logContext != null)
                {
                    targetFormattedJson.put("lc", logContext.toJsonPacket());
                }
                // Uses the same flattening and the same overwrite order as the verbose Carrier
                // branch.
                JSONObject attributes = new JSONObject(this.attributes);
                Iterator<String> iter = attributes.keys();
                while (iter.hasNext())
                {
                    String key = iter.next();
                    Object value = attributes.get(key);
                    targetFormattedJson.put(key, value);
                }
            }
        }
        catch (final JSONException e)
        {
            // ignore
            LogEvent.class.getName();
        }

        return targetFormattedJson.toString();
    }

    /**
     * Context fields that are null are written as empty strings rather than omitted, because
     * JSONObject.put with a null value removes the key.
     */
    private static String nullToEmpty(final String s)
    {
        return (s == null) ? "" : s;
    }

    /**
     * Defines serialized fields.
     */
    @Override
    public JSONObject toJsonPacket()
        throws JSONException
    {
        // Unlike serialize, this writes enum names and the full context object, so that
        // fromJsonPacket can rebuild the event.
        JSONObject json = new JSONObject();
        if (isScout())
        {
            if (context != null)
            {
                json.put("context", context.toJsonPacket());
            }
            json.put("component", component);
            json.put("type", type.name());
            json.put("priority", priority.name());
            if (domain != null)
            {
                json.put("domain", domain.name());
            }
            json.put("optimizePayLoad", optimizePayLoad);
            json.put("attributes", new JSONObject(this.attributes));
        }
        else if (isCarrier())
        {
            // A Carrier event with an empty eventName writes no event_name key. A fresh instance
            // then reads that JSON back as a Scout event.
            if (eventName != null && !eventName.isEmpty())
            {
                json.put("event_name", eventName);
            }
            if (schemaDefinition != null && !schemaDefinition.isEmpty())
            {
                json.put("schema_definition", schemaDefinition);
            }
            if (logContext != null)
            {
                json.put("log_context", logContext.toJsonPacket());
            }
            // The Carrier branch writes neither the ServiceContext nor optimizePayLoad, so both
            // are absent after a round trip.
            JSONObject attributes = new JSONObject(this.attributes);
            Iterator<String> iter = attributes.keys();
            while (iter.hasNext())
            {
                String key = iter.next();
                Object value = attributes.get(key);
                json.put(key, value);
            }
        }

        return json;
    }

    public void fromJsonPacket(final JSONObject json)
        throws JSONException
    {
        // The product is inferred only when it is not already set, so an instance built by a
        // constructor keeps its product even if the JSON has the other shape.
        if (TextUtils.isEmpty(this.product))
        {
            if (json.has("event_name"))
            {
                this.product = "Product_Carrier";
            }
            else
            {
                this.product = "Product_Scout";
            }
        }

        if (isScout())
        {
            if (json.has("context"))
            {
                context = new ServiceContext();
                context.fromJsonPacket(json.getJSONObject("context"));
            }

            // A missing key resets its field to null rather than keeping the current value. An
            // unknown enum name makes valueOf throw IllegalArgumentException, which this method
            // lets propagate.
            component = (json.has("component") ? json.getString("component") : null);
            type = (json.has("type") ? LogType.valueOf(json.getString("type")) : null);
            priority = (json.has("priority") ? LogPriority.valueOf(json.getString("priority")) : null);
            domain = (json.has("domain") ? LogDomain.valueOf(json.getString("domain")) : null);

            // Attributes are replaced, not merged, so earlier putAttribute calls are discarded.
            attributes = new HashMap<String, Object>();
            if (json.has("attributes"))
            {
                JSONObject attrs = json.getJSONObject("attributes");
                Iterator<?> attrIter = attrs.keys();
                while (attrIter.hasNext())
                {
                    String key = (String) attrIter.next();
                    attributes.put(key, attrs.get(key));
                }
            }
        }
        else if (isCarrier())
        {
            // Every top-level key other than the three fixed ones, which are matched without
            // regard to case, becomes an attribute; this mirrors the flattening in toJsonPacket.
            attributes = new HashMap<String, Object>();
            Iterator<?> iterator = json.keys();
            while (iterator.hasNext())
            {
                String key = (String) iterator.next();
                if (TextUtils.isEmpty(key))
                {
                    continue;
                }
                else if (key.equalsIgnoreCase("event_name"))
                {
                    this.eventName = json.getString("event_name");
                }
                else if (key.equalsIgnoreCase("schema_definition"))
                {
                    this.schemaDefinition = json.getString("schema_definition");
                }
                else if (key.equalsIgnoreCase("log_context"))
                {
                    this.logContext = new LogContext();
                    this.logContext.fromJsonPacket(json.getJSONObject("log_context"));
                }
                else
                {
                    Object value = json.get(key);
                    if (value != null)
                    {
                        this.attributes.put(key, value);
                    }
                }
            }
        }

        // Read for both products, although toJsonPacket writes it only for Scout events. In
        // Carrier JSON this key would also have been copied into attributes above.
        optimizePayLoad = json.has("optimizePayLoad") && json.getBoolean("optimizePayLoad");
    }

    // Parcelable methods

    /** {@inheritDoc} */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /** {@inheritDoc} */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        // Events cannot be written into a Parcel; any attempt to parcel one throws.
        throw new UnsupportedOperationException();
    }
}
