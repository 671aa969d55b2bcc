package com.fenvovel.map;

final class ByteIndex
{
  /**
   * Returns the first offset entry after {@code index} that is not -1,
   * or the data length if there is none.
   */
  static int findNextOffset(byte[] data, int index, int count)
  {
    int offset;
    if (index + 1 != count)
    {
      do
      {
        index++;
        offset = readIntLE(data, index * 4 + 1);
      }
      while ((index < count - 1) && (offset == -1));
      if (offset == -1)
        offset = data.length;
      return offset;
    }
    offset = data.length;
    return offset;
  }

  static int readIntLE(byte[] data, int offset)
  {
    return data[offset] & 0xFF | data[offset + 1] << 8 & 0xFF00 | data[offset + 2] << 24 >>> 8 | data[offset + 3] << 24;
  }
}
