/*
 * Holds an int array with one slot per MapServiceType value; class loading sets one slot to 1 and
 * ignores a NoSuchFieldError.
 */
package com.fenvovel.map;

public final class EnumIndexMap
{
  public static final int[] indexMap = new int[MapServiceType.values().length];
  /** The same array as indexMap. */
  public static final int[] mapping = indexMap;

  static
  {
    try
    {
      indexMap[MapServiceType.DEFAULT - 1] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
  }
}
