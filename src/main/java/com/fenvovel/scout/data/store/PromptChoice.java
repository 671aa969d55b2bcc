/*
 * Three choices, Later, Never and Default, with no other members.
 */
package com.fenvovel.scout.data.store;

public enum PromptChoice {
    Later,
    Never,
    Default
}
