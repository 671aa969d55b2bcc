/*
 * Maps search intent strings to enum constants and back; toString returns the string value rather
 * than the constant name.
 */
package com.fenvovel.scout.service.module.entity.vo;

public enum SearchIntent {
    SearchIntent_Around("around"),
    SearchIntent_Recommend("recommend"),
    SearchIntent_Unknown("");

    private String value;

    private SearchIntent(String val)
    {
        value = val;
    }

    public final String getValue() {
        return value;
    }

    public final String toString(){
        return getValue();
    }

    /**
     * Matching is exact and case-sensitive, and val must be non-null. For example, "around" gives
     * SearchIntent_Around, while "Around" or any unlisted string falls through to
     * SearchIntent_Unknown.
     */
    public static SearchIntent fromString(String val){
        if((val.equals(SearchIntent.SearchIntent_Around.getValue()))){
            return SearchIntent.SearchIntent_Around;
        }

        if((val.equals(SearchIntent.SearchIntent_Recommend.getValue()))){
            return SearchIntent.SearchIntent_Recommend;
        }

        return SearchIntent.SearchIntent_Unknown;
    }
}
