/*
 * Converts a Facet from the service model into a Parcelable tree of *Local objects, so that facet
 * details can be passed in a Parcel. Every list starts empty and is replaced only when the source
 * has entries, so readers never meet a null list. writeToParcel and the Parcel constructor must
 * visit the nine fields in the same order: overview, open hours, six typed lists, then price
 * level. Changing one side without the other shifts every later read.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvovel.entity.service.model.common.NameValue;
import com.fenvovel.entity.service.model.common.Price;
import com.fenvovel.entity.service.model.v4.Edge;
import com.fenvovel.entity.service.model.v4.Facet;
import com.fenvovel.entity.service.model.v4.FacetRating;
import com.fenvovel.entity.service.model.v4.Review;

import java.util.ArrayList;
import java.util.List;

public class FacetLocal implements Parcelable {
    public OverviewLocal overview;

    public OpenHoursLocal openHours;
    public List<GasPriceLocal> gasPrices;
    public List<TheaterLocal> theaters;
    public List<RatingLocal> ratings;
    /**
     * Private and filled only from the Facet's extra attributes; it is still written and read so
     * the Parcel layout stays aligned.
     */
    private List<NameValueLocal> extraAttributes;
    public List<EdgeLocal> edges;
    public List<ReviewLocal> reviews;
    /**
     * applyFacet never assigns this field, so it stays null unless restored from a Parcel.
     * writeParcelable writes a null marker, which readParcelable turns back into null.
     */
    private PriceLevelLocal priceLevel;

    /**
     * Creates an empty facet in which all six lists exist but are empty and both single objects
     * are null.
     */
    public FacetLocal() {
        gasPrices = new ArrayList<>();
        theaters = new ArrayList<>();
        ratings = new ArrayList<>();
        extraAttributes = new ArrayList<>();
        edges = new ArrayList<>();
        reviews = new ArrayList<>();
    }

    /**
     * The lists are created before applyFacet runs, so a null Facet, or a Facet with missing or
     * empty lists, still leaves them empty rather than null.
     */
    public FacetLocal(Facet from) {
        gasPrices = new ArrayList<>();
        theaters = new ArrayList<>();
        ratings = new ArrayList<>();
        extraAttributes = new ArrayList<>();
        edges = new ArrayList<>();
        reviews = new ArrayList<>();
        applyFacet(from);
    }

    public static final Creator<FacetLocal> CREATOR = new FacetLocalCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(overview, flags);
        dest.writeParcelable(openHours, flags);
        dest.writeTypedList(gasPrices);
        dest.writeTypedList(theaters);
        dest.writeTypedList(ratings);
        dest.writeTypedList(extraAttributes);
        dest.writeTypedList(edges);
        dest.writeTypedList(reviews);
        dest.writeParcelable(priceLevel, flags);
    }

    //region construct from Parcel
    protected FacetLocal(Parcel in) {
        gasPrices = new ArrayList<>();
        theaters = new ArrayList<>();
        ratings = new ArrayList<>();
        extraAttributes = new ArrayList<>();
        edges = new ArrayList<>();
        reviews = new ArrayList<>();

        overview = in.readParcelable(OverviewLocal.class.getClassLoader());
        openHours = in.readParcelable(OpenHoursLocal.class.getClassLoader());
        in.readTypedList(gasPrices, GasPriceLocal.CREATOR);
        in.readTypedList(theaters, TheaterLocal.CREATOR);
        in.readTypedList(ratings, RatingLocal.CREATOR);
        in.readTypedList(extraAttributes, NameValueLocal.CREATOR);
        in.readTypedList(edges, EdgeLocal.CREATOR);
        in.readTypedList(reviews, ReviewLocal.CREATOR);
        // This is read last because it is written last.
        priceLevel = in.readParcelable(PriceLevelLocal.class.getClassLoader());
    }
    //endregion

    private void applyFacet(Facet from) {
        if (from != null) {
            if (from.getOverview() != null) {
                this.overview = new OverviewLocal(from.getOverview());
            }

            if (from.getOpenHours() != null) {
                this.openHours = new OpenHoursLocal(from.getOpenHours());
            }

            // Example: a facet with 3 prices gives a list of capacity 3 holding 3 GasPriceLocal
            // objects in the same order.
            if (from.getGasPrice() != null && !from.getGasPrice().isEmpty()) {
                gasPrices = new ArrayList<>(from.getGasPrice().size());
                for (Price price : from.getGasPrice()) {
                    gasPrices.add(new GasPriceLocal(price));
                }
            }

            // The source holds a single theater, so theaters ends up with at most one element.
            if (from.getTheater() != null) {
                theaters.add(new TheaterLocal(from.getTheater()));
            }

            if (from.getRating() != null && !from.getRating().isEmpty()) {
                ratings = new ArrayList<>(from.getRating().size());
                for (FacetRating rating : from.getRating()) {
                    ratings.add(new RatingLocal(rating));
                }
            }

            if (from.getExtraAttributes() != null && !from.getExtraAttributes().isEmpty()) {
                extraAttributes = new ArrayList<>(from.getExtraAttributes().size());
                for (NameValue item : from.getExtraAttributes()) {
                    extraAttributes.add(new NameValueLocal(item));
                }
            }

            if (from.getEdges() != null && !from.getEdges().isEmpty()) {
                edges = new ArrayList<>(from.getEdges().size());
                for (Edge edge : from.getEdges()) {
                    edges.add(new EdgeLocal(edge));
                }
            }

            if (from.getReviews() != null && !from.getReviews().isEmpty()) {
                reviews = new ArrayList<>(from.getReviews().size());
                for (Review review : from.getReviews()) {
                    reviews.add(new ReviewLocal(review));
                }
            }
        }
    }
}
