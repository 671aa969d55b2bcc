/*
 * Place part of an Entity: one name, and lists for everything else, so a place can hold several
 * addresses, categories and name-value pairs of phones, emails, websites and logo urls.
 */
package com.fenvovel.entity.service.model.v4;

import com.fenvovel.entity.service.model.common.Address;
import com.fenvovel.entity.service.model.common.Category;
import com.fenvovel.entity.service.model.common.NameValue;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

/**
 * The place data of an entity.
 */
@Getter
@Setter
public class EntityPlace {
    private String name;

    private List<Address> address;

    private List<NameValue> phone;

    private List<NameValue> email;

    private List<NameValue> website;

    private List<NameValue> logoUrl;

    private List<Category> category;

}
