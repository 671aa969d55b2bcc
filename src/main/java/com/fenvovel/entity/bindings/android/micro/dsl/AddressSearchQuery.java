/*
 * Builds one query string from up to two address lines, trimming each line and dropping blank
 * ones.
 */
package com.fenvovel.entity.bindings.android.micro.dsl;

/**
 * A structured address query for the embedded search: the street line and the city line.
 */
public class AddressSearchQuery {
    /**
     * Both lines are optional; null and whitespace-only are treated alike.
     */
    private String firstLine;
    private String secondLine;

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    /** The query text: the non-empty lines joined by ", ". */
    public String toQuery() {
        // Example: "  a " and "b" give "a, b"; a blank first line and "b" give "b"; two blank or
        // null lines give "".
        StringBuilder query = new StringBuilder();
        if (firstLine != null && firstLine.trim().length() > 0) {
            query.append(firstLine.trim());
        }
        if (secondLine != null && secondLine.trim().length() > 0) {
            if (query.length() > 0) {
                query.append(", ");
            }
            query.append(secondLine.trim());
        }
        return query.toString();
    }
}
