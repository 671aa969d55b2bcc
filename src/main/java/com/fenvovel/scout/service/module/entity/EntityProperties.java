/*
 * Properties that answer a fixed set of entity service keys from code instead of from the loaded
 * settings, building full URLs from the configured ENTITY base. Any key outside the map falls
 * through to the inherited lookup unchanged.
 */
package com.fenvovel.scout.service.module.entity;

import com.fenvovel.foundation.util.InterpolatingProperties;

import java.util.HashMap;

public final class EntityProperties extends InterpolatingProperties {

	private HashMap<String, String> urls;
    
    /**
     * Keys here are answered by getProperty as the "ENTITY" base plus this suffix when the value is a path
     * starting with "/"; other values are returned as they are.
     */
    public EntityProperties() {
    	
    	urls = new HashMap<String, String>();
    	
    	urls.put("service.entity.cloud.search.url", "/entity/v1/search");
    		
    	urls.put("service.entity.cloud.detail.url", "/entity/v1/entityDetail");
    	
    	urls.put("service.entity.cloud.suggestion.url", "/entity/v1/suggestions");
    
    	urls.put("service.entity.cloud.facet.url", "/entity/v1/facet");
    	
    	urls.put("service.map.embedded.preferSearch", "false");
    	
    	urls.put("service.entity.cloud.driving_search.url", "/entity/v3/driving_search");
    	
    	urls.put("service.entity.cloud.brand_search.url", "/entity/v3/driving_filter_search");
    }
	
	@Override
	public final String getProperty(String name) {
        String urlSegment = urls.get(name);
        
        if (urlSegment == null) {
        	return super.getProperty(name);
        }
        
        // The preferSearch entry is a plain value, so it comes back as "false" without any base.
        if (!urlSegment.startsWith("/")) {
        	return urlSegment;
        }
        
        // Example: with ENTITY set to B, the search key yields B/entity/v1/search. If ENTITY is
        // unset, append writes the text "null" in front of the path.
        String baseUrl = super.getProperty("ENTITY");
        StringBuffer b = new StringBuffer();
        b.append(baseUrl).append(urlSegment);
        return b.toString();
    }
}
