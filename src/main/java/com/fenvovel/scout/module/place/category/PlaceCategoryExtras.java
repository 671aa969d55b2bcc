package com.fenvovel.scout.module.place.category;

/**
 * All place-category-relevant extra infos which are passed in Intent start this activity
 */
enum PlaceCategoryExtras
{
    /**
     * Key for the CategoryNode whose children a PlaceCategoryActivity shows.
     */
    parentCategory;
}
