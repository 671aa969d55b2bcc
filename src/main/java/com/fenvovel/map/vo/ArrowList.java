/*
 * Public mutable wrapper around a list of Arrow values, starting empty.
 */
package com.fenvovel.map.vo;

import java.util.ArrayList;
import java.util.List;

public final class ArrowList {
  public List<Arrow> arrows = new ArrayList();
}
