package com.fenvovel.scout.data.audio.rule;

import com.fenvovel.core.media.rule.Rule;

/**
 * Audio prompt rule, which indicates the routines to combine primitive audio clips.
 */
public class AudioRule extends Rule {
    /** Type of audio rule. See {@link RuleType}. */
    public RuleType type;

    /**
     * The type fixes which player AudioRuleFactory creates, so subclasses must pass their own
     * constant.
     */
    public AudioRule(RuleType type) {
        this.type = type;
    }

    public void copyAliasesToFields() {
    }
}
