/*
 * Common base of the stores. Each store is given a name and must implement clear, reload and
 * commit, and save and flush both lead to commit.
 */
package com.fenvovel.core.storage;

/**
 * Base of the application's persistent stores. A store is named; its name is also the prefix of
 * the keys under which the stores' callers cache its values in memory ({@link #keyPrefix},
 * {@link #cache} and {@link #name} hold the same text).
 */
public abstract class DataStore
{
    public final String name;
    public final String keyPrefix;
    public final String cache;

    protected DataStore(String name)
    {
        this.name = name;
        this.keyPrefix = name;
        this.cache = name;
    }

    /** Drops every value held in memory (the stored copy changes on the next commit). */
    public abstract void clear();

    /** Reads the stored values again, replacing those held in memory. */
    public abstract void reload();

    /** Writes the values held in memory to storage. */
    public abstract void commit();

    /**
     * save and flush only call commit, so a subclass changes all three by overriding commit alone.
     */
    public final void save()
    {
        commit();
    }

    public final void flush()
    {
        commit();
    }
}
