package com.fenvovel.map;

public final class EnumIndexMap
{
  public static final int[] indexMap = new int[Mode.values().length];

  static
  {
    try
    {
      indexMap[Mode.DEFAULT - 1] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
  }
}
