package com.fenvovel.map.engine;

/**
 * The entity data of an EntityLitePickable.
 */
final class EntityLiteData
{
    /* The entity id. */
    String id;

    /* Whether the entity is grouped. */
    boolean grouped;

    /* The actual ids. */
    String[] actualIds;

    /* The categories. */
    int[] categories;

    /* The brands. */
    int[] brands;

    /**
     * The pickable this data belongs to.
     */
    final AnnotationPickable owner;

    /**
     * @param owner The AnnotationPickable instance to attach.
     */
    EntityLiteData(final AnnotationPickable owner)
    {
        this.owner = owner;
    }
}
