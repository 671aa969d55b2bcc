package com.fenvovel.map;

public final class EnumIndexMap
{
  public static final int[] mapping = new int[MapServiceType.values().length];

  static
  {
    try
    {
      mapping[MapServiceType.DEFAULT - 1] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
  }
}
