/*
 * Decodes a byte array into three in-memory lists (longs, strings and nested child readers) in the
 * constructor, and toByteArray writes those lists back in the same layout. The lists are filled
 * only once, so a reader never changes after construction. Children are parsed recursively, each
 * from its own length-prefixed slice of the parent's bytes. A read error is caught and printed,
 * and the node keeps whatever it had read before the failure.
 */
package com.fenvovel.scout.module.personalpoi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads one node of the old app's binary records: a list of longs, a list of strings and a list
 * of child nodes. The node is stored as the long count and the longs, the string count and each
 * string (its UTF-8 length, -1 for null, then the bytes), then the child count and each child
 * (its length, then its bytes). Reads past the end give 0, null or no child.
 */
public final class BinaryReader {
    private final ArrayList<Long> longs = new ArrayList<Long>();
    private final ArrayList<String> strings = new ArrayList<String>();
    private final ArrayList<BinaryReader> children = new ArrayList<BinaryReader>();

    /**
     * A null array gives an empty node: all three counts are 0, and toByteArray writes three zero
     * ints, which is 12 bytes.
     */
    public BinaryReader(byte[] data) {
        if (data == null) {
            return;
        }
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        try {
            // Counts and lengths are big-endian ints, as DataInputStream reads them; a negative
            // count makes its loop run zero times.
            int longCount = in.readInt();
            for (int i = 0; i < longCount; i++) {
                longs.add(in.readLong());
            }
            int stringCount = in.readInt();
            for (int i = 0; i < stringCount; i++) {
                // A negative length becomes a null entry, so -1 as written by toByteArray reads
                // back as null.
                int len = in.readInt();
                if (len < 0) {
                    strings.add(null);
                } else {
                    // If a length exceeds the bytes left, readFully throws EOFException, which is
                    // caught below; for example, a length of 3 with 2 bytes left ends the parse
                    // and keeps only the strings already read.
                    byte[] b = new byte[len];
                    in.readFully(b);
                    strings.add(new String(b, "UTF-8"));
                }
            }
            int childCount = in.readInt();
            for (int i = 0; i < childCount; i++) {
                byte[] b = new byte[in.readInt()];
                in.readFully(b);
                // The child catches its own read errors in its constructor, so a damaged child is
                // kept as a partial node and the parent goes on to the next child.
                children.add(new BinaryReader(b));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public long getLong(int index) {
        // Only the upper bound is checked, so an index at or past the count returns 0, the same
        // value as a stored 0.
        return index < longs.size() ? longs.get(index) : 0;
    }

    public int getLongCount() {
        return longs.size();
    }

    public String getString(int index) {
        // An index past the end returns null, which looks the same as a stored null string.
        return index < strings.size() ? strings.get(index) : null;
    }

    public int getStringCount() {
        return strings.size();
    }

    public BinaryReader getChild(int index) {
        // An index past the end returns null; callers must check for it before using the child.
        return index < children.size() ? children.get(index) : null;
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * Children are re-serialised recursively and length-prefixed, so the output parses again with
     * new BinaryReader; for example, a node with one long and nothing else gives 4 + 8 + 4 + 4 =
     * 20 bytes.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(longs.size());
            for (long l : longs) {
                out.writeLong(l);
            }
            out.writeInt(strings.size());
            for (String s : strings) {
                if (s == null) {
                    out.writeInt(-1);
                } else {
                    byte[] b = s.getBytes("UTF-8");
                    out.writeInt(b.length);
                    out.write(b);
                }
            }
            out.writeInt(children.size());
            for (BinaryReader child : children) {
                byte[] b = child.toByteArray();
                out.writeInt(b.length);
                out.write(b);
            }
        } catch (IOException e) {
            // The output goes to an in-memory buffer, so whatever was written before an exception
            // is still returned below.
            e.printStackTrace();
        }
        return bytes.toByteArray();
    }
}
