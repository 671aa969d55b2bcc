/*
 * Holds an exit number and the road names that addRoadName collects.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Exit sign of a route edge.
 */
@Getter
@Setter
public class DtsExitSign {
    private String exitNumber;

    private List<String> roadNames;

    /**
     * roadNames stays null until the first add; adding the same name twice keeps both copies.
     */
    public void addRoadName(String roadName) {
        if (roadNames == null) {
            roadNames = new ArrayList<String>();
        }
        roadNames.add(roadName);
    }
}
