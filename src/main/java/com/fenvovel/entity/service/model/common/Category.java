/*
 * Holds an id and a name, read and written by EntityJsonConverter under "id" and "name".
 */
package com.fenvovel.entity.service.model.common;

import lombok.Getter;
import lombok.Setter;

/**
 * A place category.
 */
@Getter
@Setter
public class Category {
    private String id;

    private String name;

}
