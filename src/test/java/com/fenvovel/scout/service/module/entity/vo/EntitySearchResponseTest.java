package com.fenvovel.scout.service.module.entity.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.fenvovel.entity.bindings.android.cloud.converter.SearchResponseConverter;
import com.fenvovel.entity.service.model.json.EntityJsonConverter;
import com.fenvovel.foundation.vo.CountryCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EntitySearchResponseTest {

    private static final String ANSWER = "{\"status\":{\"code\":\"12200\",\"message\":\"OK\"},"
            + "\"results\":[{\"id\":\"101\",\"type\":\"place\",\"distance\":120,\"available_facets\":[\"rating\"],"
            + "\"place\":{\"name\":\"Blue Cup\",\"category\":[{\"id\":\"cafe\",\"name\":\"Cafe\"}],"
            + "\"phone\":[{\"name\":\"Fax\",\"value\":\"1\"},{\"name\":\"Phone\",\"value\":\"555\"}],"
            + "\"address\":[{\"formatted_address\":\"1 Main St\",\"city\":\"Springfield\",\"country\":\"US\","
            + "\"geo_coordinates\":{\"latitude\":37.51,\"longitude\":-122.26}}]}},"
            + "{\"id\":\"a-2\",\"type\":\"address\",\"address\":{\"formatted_address\":\"2 Oak Ave\",\"country\":\"USA\","
            + "\"county\":\"Clark\",\"geo_coordinates\":{\"latitude\":37.6,\"longitude\":-122.3}}}],"
            + "\"has_more\":true,\"action_urls\":[{\"name\":\"next-page\",\"value\":\"/v4/search/json?context=abc\"}]}";

    /** The service's answer becomes the ranked result list the screens show, and survives an Intent. */
    @Test
    public void searchAnswerBecomesResultList() {
        com.fenvovel.entity.service.model.v4.EntitySearchResponse answer =
                EntityJsonConverter.fromJson(ANSWER, com.fenvovel.entity.service.model.v4.EntitySearchResponse.class);
        SearchResponseConverter.setPaginationContext(answer);

        EntitySearchResponse response = new EntitySearchResponse(answer);

        assertEquals(ResponseStatus2.OK.value(), response.status.status);
        assertTrue(response.hasMore);
        assertEquals("abc", response.nextPageContext);
        assertEquals(2, response.searchResults.size());

        SearchResult place = response.searchResults.get(0);
        assertEquals(120, place.rank);
        assertEquals("Blue Cup", place.entity.name);
        assertEquals("555", place.entity.phoneNumber);
        assertEquals(EntityKind.POI, place.entity.entityKind);
        assertEquals("cafe", place.entity.categories.get(0));
        assertEquals("1 Main St", place.entity.displayAddress.formattedAddress);
        assertEquals(CountryCode.US, place.entity.displayAddress.country);
        assertEquals(-122.26, place.entity.location.lon, 1e-9);

        Entity address = response.searchResults.get(1).entity;
        assertEquals(EntityKind.Address, address.entityKind);
        assertEquals("Clark", address.displayAddress.extraLocality);
        assertEquals(CountryCode.US, address.displayAddress.country);

        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EntitySearchResponse copy = EntitySearchResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, copy.searchResults.size());
        assertEquals("Blue Cup", copy.searchResults.get(0).entity.name);
        assertEquals(120, copy.searchResults.get(0).rank);
        assertEquals("2 Oak Ave", copy.searchResults.get(1).entity.displayAddress.formattedAddress);
        assertEquals("abc", copy.nextPageContext);
    }
}
