/*
 * Carries one opaque object per call, which SFServiceContextAdapter reads back when it is a
 * ServiceContext.
 */
package com.fenvovel.entity.bindings.android;

/**
 * The context of one entity service call; the application's own context (its ServiceContext) rides
 * along as the additional context.
 */
public class EntityServiceContext {
    /**
     * May hold any object or null, so readers must check its type before casting.
     */
    private Object additionalContext;

    public Object getAdditionalContext() {
        return additionalContext;
    }

    public void setAdditionalContext(Object additionalContext) {
        this.additionalContext = additionalContext;
    }
}
