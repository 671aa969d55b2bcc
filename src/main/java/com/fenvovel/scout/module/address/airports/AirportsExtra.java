package com.fenvovel.scout.module.address.airports;

/**
 * The keys into the Intent extras for the contents of the module. Used with input and output.
 * 
 */
enum AirportsExtra
{
    /**
     * Each key is used as the intent extra name, through name().
     */
    searchTerm, suggestionItems, localSuggestionItems, editingTextField;
}
