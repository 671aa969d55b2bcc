package com.fenvovel.scout.data.store;

final class ExtraStoreHolder
{
    // Here is the instance holder
    public final static ExtraStore INSTANCE = new ExtraStore();
}
