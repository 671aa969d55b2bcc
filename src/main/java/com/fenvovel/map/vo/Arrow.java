/*
 * Mutable arrow value: a list of styled paths, a reversed flag and a turn type.
 */
package com.fenvovel.map.vo;

import java.util.ArrayList;
import java.util.List;

public final class Arrow {
  public List<StyledPath> paths = new ArrayList();
  public boolean reversed = false;
  public ArrowTurnType turnType;

  public Arrow() {
    // Set here so turnType is not null right after construction.
    this.turnType = ArrowTurnType.eArrowTurnType_Unspecified;
  }
}
