package com.fenvovel.core.media.rule;

/**
 * The data of one spoken prompt, turned into audio by its {@link RulePlayer}.
 */
public abstract class Rule
{
}
