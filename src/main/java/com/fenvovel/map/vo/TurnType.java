/*
 * Turn maneuvers, each tied to a fixed integer code that does not follow declaration order and
 * leaves gaps. value() gives the code, valueOf(int) finds a constant by code, and isValid(String)
 * tests a constant name.
 */
package com.fenvovel.map.vo;

public enum TurnType {
  L2L_CONTINUE(0),
  L2L_TURN_SLIGHT_RIGHT(1),
  L2L_TURN_RIGHT(2),
  L2L_TURN_HARD_RIGHT(3),
  L2L_U_TURN(4),
  L2L_TURN_HARD_LEFT(5),
  L2L_TURN_LEFT(6),
  L2L_TURN_SLIGHT_LEFT(7),
  /**
   * Codes jump from 7 to 10, so 8 and 9 have no constant.
   */
  R2H_ENTER_LEFT(10),
  R2H_ENTER_RIGHT(11),
  H2R_EXIT_LEFT(12),
  H2R_EXIT_RIGHT(13),
  /**
   * Code 60 is declared between codes 13 and 14, so its ordinal is 12; code and ordinal cannot
   * stand in for each other.
   */
  H2R_EXIT_MIDDLE(60),
  H2H_MERGE_LEFT(14),
  H2H_MERGE_RIGHT(15),
  H2H_MERGE_AHEAD(16),
  DESTINATION_LEFT(17),
  DESTINATION_RIGHT(18),
  DESTINATION_AHEAD(19),
  ROUNDABOUT_ENTER(20),
  ROUNDABOUT_EXIT(21),
  STAY_LEFT(26),
  STAY_RIGHT(27),
  STAY_MIDDLE(61),
  MULIT_FORK_STAY_LEFT(76),
  MULIT_FORK_STAY_RIGHT(77),
  F2Z_ENTER_LEFT(62),
  F2Z_ENTER_RIGHT(113),
  Z2F_EXIT_RIGHT(114),
  Z2F_EXIT_LEFT(63),
  H2H_EXIT_LEFT(67),
  H2H_EXIT_RIGHT(70),
  L2H_ENTER(88),
  DESTINATION_INCOMPLETE_AHEAD(80),
  DESTINATION_INCOMPLETE_SLIGHT_RIGHT(81),
  DESTINATION_INCOMPLETE_RIGHT(82),
  DESTINATION_INCOMPLETE_HARD_RIGHT(83),
  DESTINATION_INCOMPLETE_BACK(84),
  DESTINATION_INCOMPLETE_HARD_LEFT(85),
  DESTINATION_INCOMPLETE_LEFT(86),
  DESTINATION_INCOMPLETE_SLIGHT_LEFT(87),
  VIA_POINT_LEFT(97),
  VIA_POINT_RIGHT(98),
  VIA_POINT_AHEAD(99),
  ENTER_FERRY(50),
  EXIT_FERRY(51),
  LEFT_U_TURN(120),
  RIGHT_U_TURN(121);

  private int code;

  private TurnType(int code) {
    this.code = code;
  }

  public int value() {
    return this.code;
  }

  /**
   * Linear scan over all constants by code; valueOf(60) returns H2R_EXIT_MIDDLE and valueOf(8)
   * returns null.
   */
  public static TurnType valueOf(int aCode) {
    TurnType[] all;
    int count = (all = values()).length;

    for (int index = 0; index < count; ++index) {
      TurnType rt = all[index];
      if (rt.value() == aCode) {
        return rt;
      }
    }

    return null;
  }

  /**
   * Matches constant names ignoring case, so "l2l_u_turn" is valid; a null name matches nothing
   * and gives false.
   */
  public static boolean isValid(String name) {
    TurnType[] all;
    int count = (all = values()).length;

    for (int index = 0; index < count; ++index) {
      TurnType variant = all[index];
      if (variant.name().equalsIgnoreCase(name)) {
        return true;
      }
    }

    return false;
  }
}
