/*
 * Checks each class name in the stream before the class is loaded. Names starting with [,
 * java.lang. or java.util. resolve as usual, and any other name throws InvalidClassException.
 */
package com.fenvovel.core.storage;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * An ObjectInputStream that reads back only the kinds of objects the stores write: arrays,
 * boxed values, strings and the java.util collections. Any other class is refused.
 */
public class SafeObjectInputStream extends ObjectInputStream
{
    public SafeObjectInputStream(InputStream in) throws IOException
    {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
    {
        String name = desc.getName();
        // Array class names start with [, for example [B for byte[].
        if (name.startsWith("[") || name.startsWith("java.lang.") || name.startsWith("java.util."))
        {
            return super.resolveClass(desc);
        }
        // The readers in KeyValueStore and ObjectStore catch this exception and treat the file as
        // empty or null.
        throw new InvalidClassException(name, "not allowed");
    }
}
