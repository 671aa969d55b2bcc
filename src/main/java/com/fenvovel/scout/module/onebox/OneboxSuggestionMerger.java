/*
 * Combines local and backend suggestions into one list, then drops duplicates. With both lists
 * present, the order is local entries other than keyword history, then all backend entries, then
 * local keyword history; with only one list, it is copied as is. Duplicate removal compares entity
 * payloads by entityId and keeps one per id, preferring home or work, then favorite, then the
 * earlier position. It also drops keyword-item payloads whose keyword matches an earlier category
 * label, ignoring case.
 */
package com.fenvovel.scout.module.onebox;

import com.fenvovel.scout.data.vo.CategoryNode;
import com.fenvovel.scout.data.vo.OneboxKeywordItem;
import com.fenvovel.scout.service.module.entity.vo.Entity;

import java.util.ArrayList;

public final class OneboxSuggestionMerger {

    /**
     * Either input may be null, and two nulls give an empty list. Example: local [home A, history
     * "cafe"] and backend [category Cafe] merge to [home A, category Cafe, history cafe], and the
     * history row is then removed as a match.
     */
    public static ArrayList<OneboxSuggestion> mergeSuggestions(ArrayList<OneboxSuggestion> localSuggestion,
            ArrayList<OneboxSuggestion> backendSuggestion) {
        ArrayList<OneboxSuggestion> mergedSuggestion = new ArrayList<OneboxSuggestion>();
        if (backendSuggestion != null) {
            if (localSuggestion != null) {
                for (OneboxSuggestion localOneboxSuggestion : localSuggestion) {
                    if (localOneboxSuggestion.type != SuggestionType.keywordHistory) {
                        mergedSuggestion.add(localOneboxSuggestion);
                    }
                }
            }
            mergedSuggestion.addAll(backendSuggestion);
        } else if (localSuggestion != null) {
            mergedSuggestion.addAll(localSuggestion);
        }
        // Keyword history is moved to the end only when both lists exist; with the local list
        // alone it keeps its original position.
        if (backendSuggestion != null && localSuggestion != null) {
            for (OneboxSuggestion localOneboxSuggestion : localSuggestion) {
                if (localOneboxSuggestion.type == SuggestionType.keywordHistory) {
                    mergedSuggestion.add(localOneboxSuggestion);
                }
            }
        }
        return removeDuplicates(mergedSuggestion);
    }

    /**
     * Works in place and returns the same list; indexes are adjusted after each removal so no
     * element is skipped.
     */
    private static ArrayList<OneboxSuggestion> removeDuplicates(ArrayList<OneboxSuggestion> mergedSuggestion) {
        for (int i = 0; i < mergedSuggestion.size(); i++) {
            OneboxSuggestion firstOneboxSuggestion = mergedSuggestion.get(i);
            if (firstOneboxSuggestion.payload instanceof Entity) {
                boolean flag = false;
                Entity firstEntity = (Entity) firstOneboxSuggestion.payload;
                for (int j = i + 1; j < mergedSuggestion.size(); j++) {
                    OneboxSuggestion secondOneboxSuggestion = mergedSuggestion.get(j);
                    if (secondOneboxSuggestion.payload instanceof Entity) {
                        Entity secondEntity = (Entity) secondOneboxSuggestion.payload;
                        // Only later entries are compared, so each pair is settled while the
                        // earlier one is at i.
                        if (secondEntity != null && secondEntity.entityId != null && secondEntity.entityId.equals(firstEntity.entityId)) {
                            // Home and work win over favorites, favorites win over the rest
                            if (firstOneboxSuggestion.type == SuggestionType.home || firstOneboxSuggestion.type == SuggestionType.work) {
                                // j-- offsets the shift caused by the removal, so the element that
                                // moves into j is still checked.
                                mergedSuggestion.remove(j--);
                            } else {
                                if (secondOneboxSuggestion.type == SuggestionType.home || secondOneboxSuggestion.type == SuggestionType.work) {
                                    // The entry at i loses; flag then steps i back so the element
                                    // that moved into i is examined next.
                                    mergedSuggestion.remove(i);
                                    flag = true;
                                    break;
                                }
                                if (firstOneboxSuggestion.type == SuggestionType.favorite) {
                                    mergedSuggestion.remove(j--);
                                } else if (secondOneboxSuggestion.type == SuggestionType.favorite) {
                                    // Example: [recent E, favorite E] removes the recent entry at
                                    // 0, then rechecks index 0, which now holds the favorite.
                                    mergedSuggestion.remove(i);
                                    flag = true;
                                    break;
                                } else {
                                    mergedSuggestion.remove(j--);
                                }
                            }
                        }
                    }
                }

                if (flag) {
                    i--;
                    continue;
                }
            }
            else if (firstOneboxSuggestion.payload instanceof CategoryNode) {
                CategoryNode firstCategoryNode = (CategoryNode) firstOneboxSuggestion.payload;
                for (int j = i + 1; j < mergedSuggestion.size(); j++) {
                    OneboxSuggestion secondOneboxSuggestion = mergedSuggestion.get(j);
                    // Only keyword items after a category are removed; a keyword placed before the
                    // category survives.
                    if(secondOneboxSuggestion.payload instanceof OneboxKeywordItem){
                    	OneboxKeywordItem secondKeywordItem = (OneboxKeywordItem)secondOneboxSuggestion.payload;
                    	if(firstCategoryNode.displayLabel.equalsIgnoreCase(secondKeywordItem.keyword)){
                    		mergedSuggestion.remove(j--);
                    	}
                    }
                    
                }

            }
        }

        return mergedSuggestion;
    }

}
