/*
 * Defines a callback that can rewrite an autocomplete result, and getCompletionText simply
 * delegates to completeText.
 */
package com.fenvovel.scout.widget;

public interface CompletionListener
{
    public String completeText(int textAutoCompleteId, String userInput);

    default String getCompletionText(int textAutoCompleteId, String userInput) { return completeText(textAutoCompleteId, userInput); }
}
