/*
 * Wraps entity service calls and entity construction. fetchEntityDetails splits an id list into
 * batches of 20, sends each through requestEntityDetails, and collects the details, turning any
 * failed batch into a null overall result. getEventStartTime reads an event facet's start time
 * from the user item cache, and createEntity builds a placeholder entity whose address street is
 * the formatted coordinates.
 */
package com.fenvovel.scout.util;

import com.fenvovel.foundation.vo.Address;
import com.fenvovel.foundation.vo.Facet;
import com.fenvovel.foundation.vo.LatLon;
import com.fenvovel.foundation.vo.Street;
import com.fenvovel.scout.app2.ContextManager;
import com.fenvovel.scout.data.store.UserItemCache;
import com.fenvovel.scout.service.ServiceLocator;
import com.fenvovel.scout.service.module.entity.EntityException2;
import com.fenvovel.scout.service.module.entity.vo.Entity;
import com.fenvovel.scout.service.module.entity.vo.EntityDetail;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailRequest;
import com.fenvovel.scout.service.module.entity.vo.EntityDetailResponse;
import com.fenvovel.scout.service.module.entity.vo.ResponseStatus2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity helper code.
 */
public final class EntityHelper
{
	/**
	 * Fetch existing entity details from the server.
	 * 
	 * @param entityIds a list of entity ids
	 * @return the fetched entity detail list, or {@code null} on failure
	 */
	public static ArrayList<EntityDetail> fetchEntityDetails(List<String> entityIds)
    {
        ArrayList<EntityDetail> result = new ArrayList<EntityDetail>();

        ArrayList<String> idsToSync = new ArrayList<String>();
        // Ids are buffered until 20 are collected and then sent; 45 ids go out as 20, 20, then the
        // remaining 5 after the loop.
        for (String id : entityIds)
        {
            idsToSync.add(id);
            // request at most 20 items at a time
            if (idsToSync.size() < 20)
            {
                continue;
            }

            ArrayList<EntityDetail> fetched = requestEntityDetails(idsToSync);
            if (fetched == null)
            {
                // this is a failure response
                result.clear();
                // Clearing the buffer makes the trailing batch below skip, which matters because
                // result is null after this point and result.clear() there would throw.
                idsToSync.clear();
                result = null;
                break;
            }
            else
            {
                for (EntityDetail d : fetched)
                {
                    result.add(d);
                }
                idsToSync.clear();
            }
        }
        // Sends the leftover ids of a final partial batch; an empty input list sends no request
        // and returns an empty list.
        if (idsToSync.size() > 0)
        {
            ArrayList<EntityDetail> fetched = requestEntityDetails(idsToSync);
            if (fetched == null)
            {
                // this is a failure response
                result.clear();
                idsToSync.clear();
                result = null;
            }
            else
            {
                for (EntityDetail d : fetched)
                {
                    result.add(d);
                }
            }
        }

        return result;
    }

    private static ArrayList<EntityDetail> requestEntityDetails(ArrayList<String> entityIds)
    {
        EntityDetailRequest request = new EntityDetailRequest();
        request.context = ContextManager.getInstance().createServiceContext("syncEntity");
        request.entityIds = entityIds;
        try
        {
			EntityDetailResponse response = ServiceLocator.getInstance().getEntityService().getEntityDetails(request);
			// OK, Updated and PartialSuccess all count as success, so a partial response still
			// returns its details; any other status, a null status, or an EntityException2 returns
			// null, which the caller treats as failure.
			if (response.status != null && 
	            		(response.status.status == ResponseStatus2.OK.value() || 
	            		 response.status.status == ResponseStatus2.Updated.value() ||
	            		 response.status.status == ResponseStatus2.PartialSuccess.value())) {
	            return response.entityDetails;
	        }
        } catch (EntityException2 e) {
			e.printStackTrace();
		}
        return null;
    }

    
	public static long getEventStartTime(Entity entity) {
		long l = -1L;
		Facet eventFacet = UserItemCache.getInstance().getEventFacet(entity);
		if (eventFacet != null) {
			try {
				JSONObject eventData = new JSONObject(eventFacet.facetData);
				long startTime = eventData.optLong("event_start_time", -1L);
				// Facet data holds seconds; a positive value is scaled to milliseconds, e.g. 1500
				// becomes 1500000, while a missing, zero, negative or unparsable value, or no
				// event facet, yields -1.
				if (startTime > 0) {
					l = startTime * 1000L;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return l;
	}
	
	public static Entity createEntity(LatLon pos, String reverseGeocodedAddress) {
		if (pos != null) {
			Entity entity = new Entity();
			Street street = new Street();
			// US symbols force a dot as the decimal separator, and the pattern keeps exactly five
			// decimals, so 37.123456 is shown as 37.12346.
			DecimalFormat df = new DecimalFormat(".00000", new DecimalFormatSymbols(Locale.US));
			street.formattedName = "lat " + df.format(pos.lat) + ", lon " + df.format(pos.lon);
			Address addr = new Address();
			addr.street = street;
			entity.displayAddress = addr;
			entity.location = pos;
			// The name falls back to the coordinate string, so the entity always has a non-null
			// name; a null position returns null instead of an entity.
			if(reverseGeocodedAddress != null) {
				entity.name = reverseGeocodedAddress;
			} else {
			    entity.name = street.formattedName;
			}
			return entity;
		}
		return null;
	}


}
