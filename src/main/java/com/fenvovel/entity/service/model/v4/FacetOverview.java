/*
 * Overview facet: a source, a summary text, HTML attribution strings and one keywords string.
 */
package com.fenvovel.entity.service.model.v4;

import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * Overview facet.
 */
@Getter
@Setter
public class FacetOverview {
    private String source;

    private String summary;

    private List<String> htmlAttribution;

    private String keywords;

}
