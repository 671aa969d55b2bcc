package com.fenvovel.scout.data.vo.logevent;

/**
 * The possible entity event types that can be logged for an entity.
 */
public enum EntityEventType {

    Impression("EntityImpression"),
    Detail("EntityDetail"),
    MapView("EntityMapView"),
    Drive("EntityDrive"),
    Call("EntityPhoneCall"),
    AddToMyPlaces("EntityAddedToMyPlaces"),
    Shared("EntityShared"),
    /**
     * The label spelling "EntityExpendedView" is the logged value and is what fromString matches,
     * so correcting it changes both.
     */
    ExpandedView("EntityExpendedView"),
    FacetImpression("FacetImpression"),
    FacetDetail("FacetDetail"),
    FacetPagination("FacetPagination"),
    unknown("unknown");

    private final String label;

    /**
     * Constructor for this enum.
     *
     * @param label The String label of the event type.
     */
    EntityEventType(String label) {
        this.label = label;
    }

    /**
     * Get the EntityEventType value that maps to the passed in value.
     *
     * @param value The passed in value to convert to an EntityEventType value.
     * @return The EntityEventType that maps to the passed in value.  Returns
     * unknown if no matching value is found.
     */
    public static EntityEventType fromString(String value) {
        if (value != null) {
            for (EntityEventType entityEventType : EntityEventType.values()) {
                // Matches the label case-insensitively, not the constant name. "entityimpression"
                // returns Impression, while "Impression" returns unknown.
                if (value.equalsIgnoreCase(entityEventType.label)) {
                    return entityEventType;
                }
            }
        }
        return EntityEventType.unknown;
    }

    /**
     * Return the String that represents the EntityEventType instance.
     * @return The instance's String representation.
     */
    @Override
    public final String toString() {
        // Returns the label instead of the constant name, so valueOf(toString()) fails for every
        // constant except the last.
        return label;
    }
}
