/*
 * Unit tests for the static merge, which takes a local suggestion list and a backend list that may
 * be null and returns one ordered list. They fix the order by type: local entities first, then
 * backend suggestions, then keyword history. They also fix the rule that entries with the same
 * entity id collapse to one, where home outranks favorite and favorite outranks recent.
 */
package com.fenvovel.scout.module.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenvovel.scout.data.vo.OneboxKeywordItem;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class OneboxSuggestionMergerTest {

    /**
     * Builds an entity suggestion whose only set field is the id, which is what lets two entries
     * with the same id count as duplicates here.
     */
    private static OneboxSuggestion entity(SuggestionType type, String id) {
        Entity entity = new Entity();
        entity.entityId = id;
        return new OneboxSuggestion(type, entity);
    }

    @Test
    public void backendGoesAfterLocalAndKeywordHistoryLast() {
        OneboxKeywordItem keyword = new OneboxKeywordItem();
        keyword.keyword = "coffee";
        OneboxSuggestion history = new OneboxSuggestion(SuggestionType.keywordHistory, keyword);
        OneboxSuggestion favorite = entity(SuggestionType.favorite, "7");
        OneboxSuggestion backend = entity(SuggestionType.backendSuggestion, "9");

        ArrayList<OneboxSuggestion> merged = OneboxSuggestionMerger.mergeSuggestions(
                new ArrayList<>(Arrays.asList(history, favorite)), new ArrayList<>(Arrays.asList(backend)));

        // The input order was history, then favorite. The output moves favorite first, backend
        // second and history last.
        assertEquals(Arrays.asList(favorite, backend, history), merged);
    }

    @Test
    public void duplicateEntityKeepsHomeThenFavorite() {
        OneboxSuggestion recent = entity(SuggestionType.recent, "1");
        OneboxSuggestion favorite = entity(SuggestionType.favorite, "1");
        OneboxSuggestion home = entity(SuggestionType.home, "1");

        // A null backend list is accepted. Recent and favorite share id 1, so only one entry
        // survives, and identity is checked to prove it is the favorite object itself.
        ArrayList<OneboxSuggestion> merged = OneboxSuggestionMerger.mergeSuggestions(
                new ArrayList<>(Arrays.asList(recent, favorite)), null);
        assertEquals(1, merged.size());
        assertSame(favorite, merged.get(0));

        // A home entry that comes in the backend list still beats a favorite with the same id, and
        // the favorite and recent entries are both dropped.
        merged = OneboxSuggestionMerger.mergeSuggestions(
                new ArrayList<>(Arrays.asList(favorite, recent)), new ArrayList<>(Arrays.asList(home)));
        assertEquals(Arrays.asList(home), merged);
    }
}
