/*
 * The next-page and previous-page context strings of a search answer.
 */
package com.fenvovel.entity.service.model.v4;

import lombok.Getter;
import lombok.Setter;

/**
 * Contexts of the next and previous page of a search.
 */
@Getter
@Setter
public class PaginationContext {
    private String nextPageContext;

    private String prevPageContext;

}
