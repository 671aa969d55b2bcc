/*
 * Fills a search response's pagination context from its action URLs. Entries named next-page and
 * prev-page, matched without regard to case, have their token cut from the URL, and both tokens
 * are stored together on the same response.
 */
package com.fenvovel.entity.bindings.android.cloud.converter;

import com.fenvovel.entity.service.model.common.NameValue;
import com.fenvovel.entity.service.model.v4.EntitySearchResponse;
import com.fenvovel.entity.service.model.v4.PaginationContext;

public class SearchResponseConverter {

	public static void setPaginationContext(EntitySearchResponse response) {
		if (response != null && response.getActionUrls() != null) {
			String prevContext = null;
			String nextContext = null;

			// If a name repeats, the later entry overwrites the earlier token.
			for (NameValue nv : response.getActionUrls()) {
				if (NEXT_PAGE.equalsIgnoreCase(nv.getName())) {
					nextContext = parsePageContext(nv.getValue());
				} else if (PREV_PAGE.equalsIgnoreCase(nv.getName())) {
					prevContext = parsePageContext(nv.getValue());
				}
			}

			// When neither token is found, the response keeps whatever pagination context it
			// already had.
			if (prevContext != null || nextContext != null) {
				PaginationContext pagination = new PaginationContext();
				pagination.setPrevPageContext(prevContext);
				pagination.setNextPageContext(nextContext);
				response.setPaginationContext(pagination);
			}
		}
	}

	private static String parsePageContext(String actionUrl) {
		String context = null;
		int position = actionUrl.indexOf(CONTEXT);
		// The token is everything after the first "context=", so "q?context=abc" gives "abc". A
		// missing marker, or one at index 0, leaves null.
		if (position > 0) {
			context = actionUrl.substring(position + CONTEXT.length());
		}
		return context;
	}

	private static final String NEXT_PAGE = "next-page";
	private static final String PREV_PAGE = "prev-page";
	private static final String CONTEXT = "context=";

}
