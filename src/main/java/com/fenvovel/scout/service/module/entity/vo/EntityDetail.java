/*
 * Pairs an Entity with a FacetLocal and the available facet names, either built from a v4 entity
 * or restored from an Android Parcel. The converting constructor builds the Entity from the same
 * v4 object. It also keeps its own FacetLocal and facet list beside the ones inside that Entity.
 * toJsonPacket produces an empty JSONObject, so toString yields "{}".
 */
package com.fenvovel.scout.service.module.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.foundation.vo.JsonPacket;
import com.fenvovel.scout.service.module.entity.vo.v4.FacetLocal;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * EntityDetail
 * <p>
 * Model class represents an detail of an entity which includes all the facets.
 *
 */
public class EntityDetail implements JsonPacket {
    
    public Entity entity;
    public FacetLocal facet;
	public ArrayList<String> availableFacets;
    
    public static final Parcelable.Creator<EntityDetail> CREATOR = new EntityDetailCreator();
    
    public EntityDetail() {
        availableFacets = new ArrayList<String>();
    }
    
    /**
     * Reads entity, then facet, then the name list, the order writeToParcel writes them in.
     */
    protected EntityDetail(Parcel in) {
        entity = in.readParcelable(Entity.class.getClassLoader());

        facet = in.readParcelable(FacetLocal.class.getClassLoader());

        availableFacets = new ArrayList<String>();
        in.readStringList(availableFacets);
    }

    /**
     * Runs the no-argument constructor first, then replaces its empty availableFacets with the v4
     * entity's list.
     */
    public EntityDetail(com.fenvovel.entity.service.model.v4.Entity entity) {
        this();
        
        this.entity = new Entity(entity);
        
        facet = new FacetLocal(entity.getFacet());

        availableFacets = (ArrayList<String>) entity.getAvailableFacets();
    }

    /**
     * Has an empty body; the only caller is fromJsonPacket, which therefore does nothing either.
     */
    public static void init() {
    }

    public static void fromJsonPacket() { init(); }
    
    @Override
    public JSONObject toJsonPacket() {
        return new JSONObject();
    }
    
    public String toString() {
        return toJsonPacket().toString();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(entity, flags);
        out.writeParcelable(facet, flags);
        out.writeStringList(availableFacets);
    }
}
