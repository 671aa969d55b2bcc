/*
 * Defines a protobuf enum of 243 two-letter constants, each carrying two numbers: its position in
 * declaration order (index, 0 to 242) and its wire number (value, 1 to 245, with 104 and 166
 * unused). getNumber and valueOf(int) convert between constants and wire numbers through the
 * switch. getValueDescriptor and valueOf(EnumValueDescriptor) convert between constants and
 * descriptor values through the index and the VALUES array. That descriptor side works only while
 * the enum type at position 1 of CommonProtoc.getDescriptor().getEnumTypes() lists its values in
 * the same order as the constants here. internalValueMap and VALUES are static state shared by
 * every caller, built once during class initialization after all constants exist.
 */
package com.fenvovel.proto.common;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Implementing ProtocolMessageEnum lets protobuf code treat these constants as enum values, each
 * answering getNumber, getValueDescriptor and getDescriptorForType. Each constant is built with
 * (index, value), and the two drift apart at two gaps in the wire numbers. So neither ordinal()
 * nor index can stand in for the wire number, and code that stores or sends one of these must use
 * getNumber.
 */
public enum Country
  implements ProtocolMessageEnum
{
  /**
   * The first argument is the index and must equal the constant's declaration position; the second
   * is the wire number. Both schemes start here: AD has index 0 and number 1. Up to IM(102, 103)
   * the number is always the index plus one.
   */
  AD(0, 1), 
  AE(1, 2), 
  AF(2, 3), 
  AG(3, 4), 
  AI(4, 5), 
  AL(5, 6), 
  AM(6, 7), 
  AN(7, 8), 
  AO(8, 9), 
  AQ(9, 10), 
  AR(10, 11), 
  AS(11, 12), 
  AT(12, 13), 
  AU(13, 14), 
  AW(14, 15), 
  AX(15, 16), 
  AZ(16, 17), 
  BA(17, 18), 
  BB(18, 19), 
  BD(19, 20), 
  BE(20, 21), 
  BF(21, 22), 
  BG(22, 23), 
  BH(23, 24), 
  BI(24, 25), 
  BJ(25, 26), 
  BL(26, 27), 
  BM(27, 28), 
  BN(28, 29), 
  BO(29, 30), 
  BR(30, 31), 
  BS(31, 32), 
  BT(32, 33), 
  BV(33, 34), 
  BW(34, 35), 
  BY(35, 36), 
  BZ(36, 37), 
  CA(37, 38), 
  CC(38, 39), 
  CD(39, 40), 
  CF(40, 41), 
  CG(41, 42), 
  CH(42, 43), 
  CI(43, 44), 
  CK(44, 45), 
  CL(45, 46), 
  CM(46, 47), 
  CN(47, 48), 
  CO(48, 49), 
  CR(49, 50), 
  CU(50, 51), 
  CV(51, 52), 
  CX(52, 53), 
  CY(53, 54), 
  CZ(54, 55), 
  DE(55, 56), 
  DJ(56, 57), 
  DK(57, 58), 
  DM(58, 59), 
  DO(59, 60), 
  DZ(60, 61), 
  EC(61, 62), 
  EE(62, 63), 
  EG(63, 64), 
  EH(64, 65), 
  ER(65, 66), 
  ES(66, 67), 
  ET(67, 68), 
  FI(68, 69), 
  FJ(69, 70), 
  FK(70, 71), 
  FM(71, 72), 
  FO(72, 73), 
  FR(73, 74), 
  GA(74, 75), 
  GB(75, 76), 
  GD(76, 77), 
  GE(77, 78), 
  GF(78, 79), 
  GG(79, 80), 
  GH(80, 81), 
  GI(81, 82), 
  GL(82, 83), 
  GM(83, 84), 
  GN(84, 85), 
  GP(85, 86), 
  GQ(86, 87), 
  GR(87, 88), 
  GS(88, 89), 
  GT(89, 90), 
  GU(90, 91), 
  GW(91, 92), 
  GY(92, 93), 
  HK(93, 94), 
  HM(94, 95), 
  HN(95, 96), 
  HR(96, 97), 
  HT(97, 98), 
  HU(98, 99), 
  ID(99, 100), 
  IE(100, 101), 
  IL(101, 102), 
  IM(102, 103), 
  /**
   * Wire number 104 is skipped, so from IO on the number is the index plus two: IO is index 103,
   * number 105. No constant has number 104, and valueOf(104) returns null.
   */
  IO(103, 105), 
  IQ(104, 106), 
  IR(105, 107), 
  IS(106, 108), 
  IT(107, 109), 
  JE(108, 110), 
  JM(109, 111), 
  JO(110, 112), 
  JP(111, 113), 
  KE(112, 114), 
  KG(113, 115), 
  KH(114, 116), 
  KI(115, 117), 
  KM(116, 118), 
  KN(117, 119), 
  KP(118, 120), 
  KR(119, 121), 
  KW(120, 122), 
  KY(121, 123), 
  KZ(122, 124), 
  LA(123, 125), 
  LB(124, 126), 
  LC(125, 127), 
  LI(126, 128), 
  LK(127, 129), 
  LR(128, 130), 
  LS(129, 131), 
  LT(130, 132), 
  LU(131, 133), 
  LV(132, 134), 
  LY(133, 135), 
  MA(134, 136), 
  MC(135, 137), 
  MD(136, 138), 
  ME(137, 139), 
  MF(138, 140), 
  MG(139, 141), 
  MH(140, 142), 
  MK(141, 143), 
  ML(142, 144), 
  MM(143, 145), 
  MN(144, 146), 
  MO(145, 147), 
  MP(146, 148), 
  MQ(147, 149), 
  MR(148, 150), 
  MS(149, 151), 
  MT(150, 152), 
  MU(151, 153), 
  MV(152, 154), 
  MW(153, 155), 
  MX(154, 156), 
  MY(155, 157), 
  MZ(156, 158), 
  NA(157, 159), 
  NC(158, 160), 
  NE(159, 161), 
  NF(160, 162), 
  NG(161, 163), 
  NI(162, 164), 
  NL(163, 165), 
  /**
   * Wire number 166 is skipped as well, so from NP on the number is the index plus three. NP is
   * index 164, number 167, and the last constant ZM is index 242, number 245.
   */
  NP(164, 167), 
  NR(165, 168), 
  NU(166, 169), 
  NZ(167, 170), 
  OM(168, 171), 
  PA(169, 172), 
  PE(170, 173), 
  PF(171, 174), 
  PG(172, 175), 
  PH(173, 176), 
  PK(174, 177), 
  PL(175, 178), 
  PM(176, 179), 
  PN(177, 180), 
  PR(178, 181), 
  PS(179, 182), 
  PT(180, 183), 
  PW(181, 184), 
  PY(182, 185), 
  QA(183, 186), 
  RE(184, 187), 
  RO(185, 188), 
  RS(186, 189), 
  RU(187, 190), 
  RW(188, 191), 
  SA(189, 192), 
  SB(190, 193), 
  SC(191, 194), 
  SD(192, 195), 
  SE(193, 196), 
  SG(194, 197), 
  SH(195, 198), 
  SI(196, 199), 
  SJ(197, 200), 
  SK(198, 201), 
  SL(199, 202), 
  SM(200, 203), 
  SN(201, 204), 
  SO(202, 205), 
  SR(203, 206), 
  ST(204, 207), 
  SV(205, 208), 
  SY(206, 209), 
  SZ(207, 210), 
  TC(208, 211), 
  TD(209, 212), 
  TF(210, 213), 
  TG(211, 214), 
  TH(212, 215), 
  TJ(213, 216), 
  TK(214, 217), 
  TL(215, 218), 
  TM(216, 219), 
  TN(217, 220), 
  TO(218, 221), 
  TR(219, 222), 
  TT(220, 223), 
  TV(221, 224), 
  TW(222, 225), 
  TZ(223, 226), 
  UA(224, 227), 
  UG(225, 228), 
  UM(226, 229), 
  US(227, 230), 
  UY(228, 231), 
  UZ(229, 232), 
  VA(230, 233), 
  VC(231, 234), 
  VE(232, 235), 
  VG(233, 236), 
  VI(234, 237), 
  VN(235, 238), 
  VU(236, 239), 
  WF(237, 240), 
  WS(238, 241), 
  YE(239, 242), 
  YT(240, 243), 
  ZA(241, 244), 
  /**
   * ZM ends the list, giving 243 constants. A new constant needs the next index, an unused wire
   * number, a switch case in valueOf(int), a slot at the same position in VALUES and a descriptor
   * value at that position. Without all of these, one of the lookups falls out of step with the
   * others; a matching _VALUE field keeps that set complete.
   */
  ZM(242, 245);
  
  /**
   * These int fields repeat each constant's wire number as compile-time constants. Callers can use
   * them, for example, as case labels in a switch on a raw number read off the wire. Each must
   * equal the second constructor argument of the constant it names, and nothing in this class
   * compares the two.
   */
  public static final int AD_VALUE = 1;
  public static final int AE_VALUE = 2;
  public static final int AF_VALUE = 3;
  public static final int AG_VALUE = 4;
  public static final int AI_VALUE = 5;
  public static final int AL_VALUE = 6;
  public static final int AM_VALUE = 7;
  public static final int AN_VALUE = 8;
  public static final int AO_VALUE = 9;
  public static final int AQ_VALUE = 10;
  public static final int AR_VALUE = 11;
  public static final int AS_VALUE = 12;
  public static final int AT_VALUE = 13;
  public static final int AU_VALUE = 14;
  public static final int AW_VALUE = 15;
  public static final int AX_VALUE = 16;
  public static final int AZ_VALUE = 17;
  public static final int BA_VALUE = 18;
  public static final int BB_VALUE = 19;
  public static final int BD_VALUE = 20;
  public static final int BE_VALUE = 21;
  public static final int BF_VALUE = 22;
  public static final int BG_VALUE = 23;
  public static final int BH_VALUE = 24;
  public static final int BI_VALUE = 25;
  public static final int BJ_VALUE = 26;
  public static final int BL_VALUE = 27;
  public static final int BM_VALUE = 28;
  public static final int BN_VALUE = 29;
  public static final int BO_VALUE = 30;
  public static final int BR_VALUE = 31;
  public static final int BS_VALUE = 32;
  public static final int BT_VALUE = 33;
  public static final int BV_VALUE = 34;
  public static final int BW_VALUE = 35;
  public static final int BY_VALUE = 36;
  public static final int BZ_VALUE = 37;
  public static final int CA_VALUE = 38;
  public static final int CC_VALUE = 39;
  public static final int CD_VALUE = 40;
  public static final int CF_VALUE = 41;
  public static final int CG_VALUE = 42;
  public static final int CH_VALUE = 43;
  public static final int CI_VALUE = 44;
  public static final int CK_VALUE = 45;
  public static final int CL_VALUE = 46;
  public static final int CM_VALUE = 47;
  public static final int CN_VALUE = 48;
  public static final int CO_VALUE = 49;
  public static final int CR_VALUE = 50;
  public static final int CU_VALUE = 51;
  public static final int CV_VALUE = 52;
  public static final int CX_VALUE = 53;
  public static final int CY_VALUE = 54;
  public static final int CZ_VALUE = 55;
  public static final int DE_VALUE = 56;
  public static final int DJ_VALUE = 57;
  public static final int DK_VALUE = 58;
  public static final int DM_VALUE = 59;
  public static final int DO_VALUE = 60;
  public static final int DZ_VALUE = 61;
  public static final int EC_VALUE = 62;
  public static final int EE_VALUE = 63;
  public static final int EG_VALUE = 64;
  public static final int EH_VALUE = 65;
  public static final int ER_VALUE = 66;
  public static final int ES_VALUE = 67;
  public static final int ET_VALUE = 68;
  public static final int FI_VALUE = 69;
  public static final int FJ_VALUE = 70;
  public static final int FK_VALUE = 71;
  public static final int FM_VALUE = 72;
  public static final int FO_VALUE = 73;
  public static final int FR_VALUE = 74;
  public static final int GA_VALUE = 75;
  public static final int GB_VALUE = 76;
  public static final int GD_VALUE = 77;
  public static final int GE_VALUE = 78;
  public static final int GF_VALUE = 79;
  public static final int GG_VALUE = 80;
  public static final int GH_VALUE = 81;
  public static final int GI_VALUE = 82;
  public static final int GL_VALUE = 83;
  public static final int GM_VALUE = 84;
  public static final int GN_VALUE = 85;
  public static final int GP_VALUE = 86;
  public static final int GQ_VALUE = 87;
  public static final int GR_VALUE = 88;
  public static final int GS_VALUE = 89;
  public static final int GT_VALUE = 90;
  public static final int GU_VALUE = 91;
  public static final int GW_VALUE = 92;
  public static final int GY_VALUE = 93;
  public static final int HK_VALUE = 94;
  public static final int HM_VALUE = 95;
  public static final int HN_VALUE = 96;
  public static final int HR_VALUE = 97;
  public static final int HT_VALUE = 98;
  public static final int HU_VALUE = 99;
  public static final int ID_VALUE = 100;
  public static final int IE_VALUE = 101;
  public static final int IL_VALUE = 102;
  public static final int IM_VALUE = 103;
  /**
   * IO_VALUE is 105 because no constant has 104, so the sequence jumps by two after IM_VALUE.
   */
  public static final int IO_VALUE = 105;
  public static final int IQ_VALUE = 106;
  public static final int IR_VALUE = 107;
  public static final int IS_VALUE = 108;
  public static final int IT_VALUE = 109;
  public static final int JE_VALUE = 110;
  public static final int JM_VALUE = 111;
  public static final int JO_VALUE = 112;
  public static final int JP_VALUE = 113;
  public static final int KE_VALUE = 114;
  public static final int KG_VALUE = 115;
  public static final int KH_VALUE = 116;
  public static final int KI_VALUE = 117;
  public static final int KM_VALUE = 118;
  public static final int KN_VALUE = 119;
  public static final int KP_VALUE = 120;
  public static final int KR_VALUE = 121;
  public static final int KW_VALUE = 122;
  public static final int KY_VALUE = 123;
  public static final int KZ_VALUE = 124;
  public static final int LA_VALUE = 125;
  public static final int LB_VALUE = 126;
  public static final int LC_VALUE = 127;
  public static final int LI_VALUE = 128;
  public static final int LK_VALUE = 129;
  public static final int LR_VALUE = 130;
  public static final int LS_VALUE = 131;
  public static final int LT_VALUE = 132;
  public static final int LU_VALUE = 133;
  public static final int LV_VALUE = 134;
  public static final int LY_VALUE = 135;
  public static final int MA_VALUE = 136;
  public static final int MC_VALUE = 137;
  public static final int MD_VALUE = 138;
  public static final int ME_VALUE = 139;
  public static final int MF_VALUE = 140;
  public static final int MG_VALUE = 141;
  public static final int MH_VALUE = 142;
  public static final int MK_VALUE = 143;
  public static final int ML_VALUE = 144;
  public static final int MM_VALUE = 145;
  public static final int MN_VALUE = 146;
  public static final int MO_VALUE = 147;
  public static final int MP_VALUE = 148;
  public static final int MQ_VALUE = 149;
  public static final int MR_VALUE = 150;
  public static final int MS_VALUE = 151;
  public static final int MT_VALUE = 152;
  public static final int MU_VALUE = 153;
  public static final int MV_VALUE = 154;
  public static final int MW_VALUE = 155;
  public static final int MX_VALUE = 156;
  public static final int MY_VALUE = 157;
  public static final int MZ_VALUE = 158;
  public static final int NA_VALUE = 159;
  public static final int NC_VALUE = 160;
  public static final int NE_VALUE = 161;
  public static final int NF_VALUE = 162;
  public static final int NG_VALUE = 163;
  public static final int NI_VALUE = 164;
  public static final int NL_VALUE = 165;
  /**
   * NP_VALUE is 167 because no constant has 166, matching the second gap in the declarations.
   */
  public static final int NP_VALUE = 167;
  public static final int NR_VALUE = 168;
  public static final int NU_VALUE = 169;
  public static final int NZ_VALUE = 170;
  public static final int OM_VALUE = 171;
  public static final int PA_VALUE = 172;
  public static final int PE_VALUE = 173;
  public static final int PF_VALUE = 174;
  public static final int PG_VALUE = 175;
  public static final int PH_VALUE = 176;
  public static final int PK_VALUE = 177;
  public static final int PL_VALUE = 178;
  public static final int PM_VALUE = 179;
  public static final int PN_VALUE = 180;
  public static final int PR_VALUE = 181;
  public static final int PS_VALUE = 182;
  public static final int PT_VALUE = 183;
  public static final int PW_VALUE = 184;
  public static final int PY_VALUE = 185;
  public static final int QA_VALUE = 186;
  public static final int RE_VALUE = 187;
  public static final int RO_VALUE = 188;
  public static final int RS_VALUE = 189;
  public static final int RU_VALUE = 190;
  public static final int RW_VALUE = 191;
  public static final int SA_VALUE = 192;
  public static final int SB_VALUE = 193;
  public static final int SC_VALUE = 194;
  public static final int SD_VALUE = 195;
  public static final int SE_VALUE = 196;
  public static final int SG_VALUE = 197;
  public static final int SH_VALUE = 198;
  public static final int SI_VALUE = 199;
  public static final int SJ_VALUE = 200;
  public static final int SK_VALUE = 201;
  public static final int SL_VALUE = 202;
  public static final int SM_VALUE = 203;
  public static final int SN_VALUE = 204;
  public static final int SO_VALUE = 205;
  public static final int SR_VALUE = 206;
  public static final int ST_VALUE = 207;
  public static final int SV_VALUE = 208;
  public static final int SY_VALUE = 209;
  public static final int SZ_VALUE = 210;
  public static final int TC_VALUE = 211;
  public static final int TD_VALUE = 212;
  public static final int TF_VALUE = 213;
  public static final int TG_VALUE = 214;
  public static final int TH_VALUE = 215;
  public static final int TJ_VALUE = 216;
  public static final int TK_VALUE = 217;
  public static final int TL_VALUE = 218;
  public static final int TM_VALUE = 219;
  public static final int TN_VALUE = 220;
  public static final int TO_VALUE = 221;
  public static final int TR_VALUE = 222;
  public static final int TT_VALUE = 223;
  public static final int TV_VALUE = 224;
  public static final int TW_VALUE = 225;
  public static final int TZ_VALUE = 226;
  public static final int UA_VALUE = 227;
  public static final int UG_VALUE = 228;
  public static final int UM_VALUE = 229;
  public static final int US_VALUE = 230;
  public static final int UY_VALUE = 231;
  public static final int UZ_VALUE = 232;
  public static final int VA_VALUE = 233;
  public static final int VC_VALUE = 234;
  public static final int VE_VALUE = 235;
  public static final int VG_VALUE = 236;
  public static final int VI_VALUE = 237;
  public static final int VN_VALUE = 238;
  public static final int VU_VALUE = 239;
  public static final int WF_VALUE = 240;
  public static final int WS_VALUE = 241;
  public static final int YE_VALUE = 242;
  public static final int YT_VALUE = 243;
  public static final int ZA_VALUE = 244;
  public static final int ZM_VALUE = 245;
  /**
   * A shared anonymous EnumLiteMap lets protobuf code turn a wire number into a constant without
   * naming this class. It keeps no table of its own, so it always agrees with valueOf(int),
   * including returning null for numbers such as 0, 104 or 246.
   */
  private static EnumLiteMap<Country> internalValueMap = new EnumLiteMap<Country>()
  {
    // The argument is a raw wire number, never an index, so 105 finds IO and 103 finds IM.
    public Country findValueByNumber(int number)
    {
      // Java picks the int overload here over the built-in valueOf(String) by the argument type,
      // so this is the switch lookup, not a lookup by name.
      return Country.valueOf(number);
    }
  };
  /**
   * Position of this constant both in declaration order and in the descriptor's list of values. It
   * equals ordinal() for every constant, because the first arguments run 0 to 242 in declaration
   * order. getValueDescriptor uses it to pick the descriptor value.
   */
  private final int index;
  /**
   * Wire number returned by getNumber and matched by the switch in valueOf(int). It exceeds index
   * by one, two or three, depending on how many of the gaps at 104 and 166 come before the
   * constant.
   */
  private final int value;
  
  /**
   * Runs once per constant during class initialization, before any static field declared after the
   * constants. That order means internalValueMap and VALUES see fully built constants and never
   * hold null slots.
   */
  private Country(int index, int value)
  {
    this.index = index;
    this.value = value;
  }
  
  /**
   * Returns the wire number, not the ordinal or index. For example, NZ.getNumber() gives 170 while
   * its index is 167, because both gaps lie before it. Being final, it cannot be overridden by a
   * constant-specific body.
   */
  public final int getNumber()
  {
    return this.value;
  }
  
  /**
   * Maps a wire number back to its constant with one switch case per constant. For any number
   * without a constant (0, negatives, 104, 166 and anything above 245) it returns null rather than
   * throwing, so callers must check the result before use. It sits beside the implicit Enum
   * valueOf(String), which takes the constant's name instead.
   */
  public static Country valueOf(int number)
  {
    Country country;
    switch (number)
    {
    // Case 1 starts the run where the number is the index plus one, so up to 103, case n selects
    // the constant at VALUES[n - 1].
    case 1: 
      country = AD;
      break;
    case 2: 
      country = AE;
      break;
    case 3: 
      country = AF;
      break;
    case 4: 
      country = AG;
      break;
    case 5: 
      country = AI;
      break;
    case 6: 
      country = AL;
      break;
    case 7: 
      country = AM;
      break;
    case 8: 
      country = AN;
      break;
    case 9: 
      country = AO;
      break;
    case 10: 
      country = AQ;
      break;
    case 11: 
      country = AR;
      break;
    case 12: 
      country = AS;
      break;
    case 13: 
      country = AT;
      break;
    case 14: 
      country = AU;
      break;
    case 15: 
      country = AW;
      break;
    case 16: 
      country = AX;
      break;
    case 17: 
      country = AZ;
      break;
    case 18: 
      country = BA;
      break;
    case 19: 
      country = BB;
      break;
    case 20: 
      country = BD;
      break;
    case 21: 
      country = BE;
      break;
    case 22: 
      country = BF;
      break;
    case 23: 
      country = BG;
      break;
    case 24: 
      country = BH;
      break;
    case 25: 
      country = BI;
      break;
    case 26: 
      country = BJ;
      break;
    case 27: 
      country = BL;
      break;
    case 28: 
      country = BM;
      break;
    case 29: 
      country = BN;
      break;
    case 30: 
      country = BO;
      break;
    case 31: 
      country = BR;
      break;
    case 32: 
      country = BS;
      break;
    case 33: 
      country = BT;
      break;
    case 34: 
      country = BV;
      break;
    case 35: 
      country = BW;
      break;
    case 36: 
      country = BY;
      break;
    case 37: 
      country = BZ;
      break;
    case 38: 
      country = CA;
      break;
    case 39: 
      country = CC;
      break;
    case 40: 
      country = CD;
      break;
    case 41: 
      country = CF;
      break;
    case 42: 
      country = CG;
      break;
    case 43: 
      country = CH;
      break;
    case 44: 
      country = CI;
      break;
    case 45: 
      country = CK;
      break;
    case 46: 
      country = CL;
      break;
    case 47: 
      country = CM;
      break;
    case 48: 
      country = CN;
      break;
    case 49: 
      country = CO;
      break;
    case 50: 
      country = CR;
      break;
    case 51: 
      country = CU;
      break;
    case 52: 
      country = CV;
      break;
    case 53: 
      country = CX;
      break;
    case 54: 
      country = CY;
      break;
    case 55: 
      country = CZ;
      break;
    case 56: 
      country = DE;
      break;
    case 57: 
      country = DJ;
      break;
    case 58: 
      country = DK;
      break;
    case 59: 
      country = DM;
      break;
    case 60: 
      country = DO;
      break;
    case 61: 
      country = DZ;
      break;
    case 62: 
      country = EC;
      break;
    case 63: 
      country = EE;
      break;
    case 64: 
      country = EG;
      break;
    case 65: 
      country = EH;
      break;
    case 66: 
      country = ER;
      break;
    case 67: 
      country = ES;
      break;
    case 68: 
      country = ET;
      break;
    case 69: 
      country = FI;
      break;
    case 70: 
      country = FJ;
      break;
    case 71: 
      country = FK;
      break;
    case 72: 
      country = FM;
      break;
    case 73: 
      country = FO;
      break;
    case 74: 
      country = FR;
      break;
    case 75: 
      country = GA;
      break;
    case 76: 
      country = GB;
      break;
    case 77: 
      country = GD;
      break;
    case 78: 
      country = GE;
      break;
    case 79: 
      country = GF;
      break;
    case 80: 
      country = GG;
      break;
    case 81: 
      country = GH;
      break;
    case 82: 
      country = GI;
      break;
    case 83: 
      country = GL;
      break;
    case 84: 
      country = GM;
      break;
    case 85: 
      country = GN;
      break;
    case 86: 
      country = GP;
      break;
    case 87: 
      country = GQ;
      break;
    case 88: 
      country = GR;
      break;
    case 89: 
      country = GS;
      break;
    case 90: 
      country = GT;
      break;
    case 91: 
      country = GU;
      break;
    case 92: 
      country = GW;
      break;
    case 93: 
      country = GY;
      break;
    case 94: 
      country = HK;
      break;
    case 95: 
      country = HM;
      break;
    case 96: 
      country = HN;
      break;
    case 97: 
      country = HR;
      break;
    case 98: 
      country = HT;
      break;
    case 99: 
      country = HU;
      break;
    case 100: 
      country = ID;
      break;
    case 101: 
      country = IE;
      break;
    case 102: 
      country = IL;
      break;
    case 103: 
      country = IM;
      break;
    // No case 104 exists, so 104 reaches the default branch and yields null. From here, case n
    // selects the constant at index n - 2: 105 gives IO at index 103.
    case 105: 
      country = IO;
      break;
    case 106: 
      country = IQ;
      break;
    case 107: 
      country = IR;
      break;
    case 108: 
      country = IS;
      break;
    case 109: 
      country = IT;
      break;
    case 110: 
      country = JE;
      break;
    case 111: 
      country = JM;
      break;
    case 112: 
      country = JO;
      break;
    case 113: 
      country = JP;
      break;
    case 114: 
      country = KE;
      break;
    case 115: 
      country = KG;
      break;
    case 116: 
      country = KH;
      break;
    case 117: 
      country = KI;
      break;
    case 118: 
      country = KM;
      break;
    case 119: 
      country = KN;
      break;
    case 120: 
      country = KP;
      break;
    case 121: 
      country = KR;
      break;
    case 122: 
      country = KW;
      break;
    case 123: 
      country = KY;
      break;
    case 124: 
      country = KZ;
      break;
    case 125: 
      country = LA;
      break;
    case 126: 
      country = LB;
      break;
    case 127: 
      country = LC;
      break;
    case 128: 
      country = LI;
      break;
    case 129: 
      country = LK;
      break;
    case 130: 
      country = LR;
      break;
    case 131: 
      country = LS;
      break;
    case 132: 
      country = LT;
      break;
    case 133: 
      country = LU;
      break;
    case 134: 
      country = LV;
      break;
    case 135: 
      country = LY;
      break;
    case 136: 
      country = MA;
      break;
    case 137: 
      country = MC;
      break;
    case 138: 
      country = MD;
      break;
    case 139: 
      country = ME;
      break;
    case 140: 
      country = MF;
      break;
    case 141: 
      country = MG;
      break;
    case 142: 
      country = MH;
      break;
    case 143: 
      country = MK;
      break;
    case 144: 
      country = ML;
      break;
    case 145: 
      country = MM;
      break;
    case 146: 
      country = MN;
      break;
    case 147: 
      country = MO;
      break;
    case 148: 
      country = MP;
      break;
    case 149: 
      country = MQ;
      break;
    case 150: 
      country = MR;
      break;
    case 151: 
      country = MS;
      break;
    case 152: 
      country = MT;
      break;
    case 153: 
      country = MU;
      break;
    case 154: 
      country = MV;
      break;
    case 155: 
      country = MW;
      break;
    case 156: 
      country = MX;
      break;
    case 157: 
      country = MY;
      break;
    case 158: 
      country = MZ;
      break;
    case 159: 
      country = NA;
      break;
    case 160: 
      country = NC;
      break;
    case 161: 
      country = NE;
      break;
    case 162: 
      country = NF;
      break;
    case 163: 
      country = NG;
      break;
    case 164: 
      country = NI;
      break;
    case 165: 
      country = NL;
      break;
    // Case 166 is absent too, so 166 also yields null. From 167 up, case n gives the constant at
    // index n - 3: 245 gives ZM at index 242.
    case 167: 
      country = NP;
      break;
    case 168: 
      country = NR;
      break;
    case 169: 
      country = NU;
      break;
    case 170: 
      country = NZ;
      break;
    case 171: 
      country = OM;
      break;
    case 172: 
      country = PA;
      break;
    case 173: 
      country = PE;
      break;
    case 174: 
      country = PF;
      break;
    case 175: 
      country = PG;
      break;
    case 176: 
      country = PH;
      break;
    case 177: 
      country = PK;
      break;
    case 178: 
      country = PL;
      break;
    case 179: 
      country = PM;
      break;
    case 180: 
      country = PN;
      break;
    case 181: 
      country = PR;
      break;
    case 182: 
      country = PS;
      break;
    case 183: 
      country = PT;
      break;
    case 184: 
      country = PW;
      break;
    case 185: 
      country = PY;
      break;
    case 186: 
      country = QA;
      break;
    case 187: 
      country = RE;
      break;
    case 188: 
      country = RO;
      break;
    case 189: 
      country = RS;
      break;
    case 190: 
      country = RU;
      break;
    case 191: 
      country = RW;
      break;
    case 192: 
      country = SA;
      break;
    case 193: 
      country = SB;
      break;
    case 194: 
      country = SC;
      break;
    case 195: 
      country = SD;
      break;
    case 196: 
      country = SE;
      break;
    case 197: 
      country = SG;
      break;
    case 198: 
      country = SH;
      break;
    case 199: 
      country = SI;
      break;
    case 200: 
      country = SJ;
      break;
    case 201: 
      country = SK;
      break;
    case 202: 
      country = SL;
      break;
    case 203: 
      country = SM;
      break;
    case 204: 
      country = SN;
      break;
    case 205: 
      country = SO;
      break;
    case 206: 
      country = SR;
      break;
    case 207: 
      country = ST;
      break;
    case 208: 
      country = SV;
      break;
    case 209: 
      country = SY;
      break;
    case 210: 
      country = SZ;
      break;
    case 211: 
      country = TC;
      break;
    case 212: 
      country = TD;
      break;
    case 213: 
      country = TF;
      break;
    case 214: 
      country = TG;
      break;
    case 215: 
      country = TH;
      break;
    case 216: 
      country = TJ;
      break;
    case 217: 
      country = TK;
      break;
    case 218: 
      country = TL;
      break;
    case 219: 
      country = TM;
      break;
    case 220: 
      country = TN;
      break;
    case 221: 
      country = TO;
      break;
    case 222: 
      country = TR;
      break;
    case 223: 
      country = TT;
      break;
    case 224: 
      country = TV;
      break;
    case 225: 
      country = TW;
      break;
    case 226: 
      country = TZ;
      break;
    case 227: 
      country = UA;
      break;
    case 228: 
      country = UG;
      break;
    case 229: 
      country = UM;
      break;
    case 230: 
      country = US;
      break;
    case 231: 
      country = UY;
      break;
    case 232: 
      country = UZ;
      break;
    case 233: 
      country = VA;
      break;
    case 234: 
      country = VC;
      break;
    case 235: 
      country = VE;
      break;
    case 236: 
      country = VG;
      break;
    case 237: 
      country = VI;
      break;
    case 238: 
      country = VN;
      break;
    case 239: 
      country = VU;
      break;
    case 240: 
      country = WF;
      break;
    case 241: 
      country = WS;
      break;
    case 242: 
      country = YE;
      break;
    case 243: 
      country = YT;
      break;
    case 244: 
      country = ZA;
      break;
    case 245: 
      country = ZM;
      break;
    // Any number without a case lands here. Null is the only signal for an unknown value, and it
    // is also what internalValueMap hands to its callers.
    default: 
      country = null;
    }
    // Every branch assigns either a constant or null before this single return, so the method
    // never throws for any int.
    return country;
  }
  
  /**
   * Hands out the shared static map, the same instance on every call. Lookups through it behave
   * exactly like valueOf(int).
   */
  public static EnumLiteMap<Country> internalGetValueMap()
  {
    // The map holds no per-call state, so sharing one instance across threads and callers changes
    // no results.
    return internalValueMap;
  }
  
  /**
   * Finds this constant's descriptor value by position, using index rather than the wire number.
   * For IO that is entry 103 of the descriptor's value list, not entry 105. The result is right
   * only while that list holds the values in the same order as the constants here.
   */
  public final EnumValueDescriptor getValueDescriptor()
  {
    // An index past the end of the value list makes List.get throw IndexOutOfBoundsException
    // rather than return null.
    return (EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
  
  /**
   * Instance form of getDescriptor, required by ProtocolMessageEnum; every constant returns the
   * same type descriptor.
   */
  public final EnumDescriptor getDescriptorForType()
  {
    // Delegating keeps one source for the type, so getDescriptorForType and getDescriptor cannot
    // disagree.
    return getDescriptor();
  }
  
  /**
   * This depends on this type staying at position 1 of the list taken from
   * CommonProtoc.getDescriptor(). If that list changes order, this returns a different type, and
   * the check in valueOf(EnumValueDescriptor) compares against the wrong one.
   */
  public static final EnumDescriptor getDescriptor()
  {
    // Nothing here caches the result. Each call to getValueDescriptor, getDescriptorForType or
    // valueOf(EnumValueDescriptor) repeats this lookup.
    return (EnumDescriptor)CommonProtoc.getDescriptor().getEnumTypes().get(1);
  }
  
  /**
   * This array must list every constant in the same order as the declarations above. Its position
   * is the index, not the wire number: VALUES[103] is IO, whose number is 105. Adding, removing or
   * reordering a constant without updating this array breaks valueOf(EnumValueDescriptor).
   */
  private static final Country[] VALUES = { Country.AD, Country.AE, Country.AF, Country.AG, Country.AI, Country.AL, Country.AM, Country.AN, Country.AO, Country.AQ, Country.AR, Country.AS, Country.AT, Country.AU, Country.AW, Country.AX, Country.AZ, Country.BA, Country.BB, Country.BD, Country.BE, Country.BF, Country.BG, Country.BH, Country.BI, Country.BJ, Country.BL, Country.BM, Country.BN, Country.BO, Country.BR, Country.BS, Country.BT, Country.BV, Country.BW, Country.BY, Country.BZ, Country.CA, Country.CC, Country.CD, Country.CF, Country.CG, Country.CH, Country.CI, Country.CK, Country.CL, Country.CM, Country.CN, Country.CO, Country.CR, Country.CU, Country.CV, Country.CX, Country.CY, Country.CZ, Country.DE, Country.DJ, Country.DK, Country.DM, Country.DO, Country.DZ, Country.EC, Country.EE, Country.EG, Country.EH, Country.ER, Country.ES, Country.ET, Country.FI, Country.FJ, Country.FK, Country.FM, Country.FO, Country.FR, Country.GA, Country.GB, Country.GD, Country.GE, Country.GF, Country.GG, Country.GH, Country.GI, Country.GL, Country.GM, Country.GN, Country.GP, Country.GQ, Country.GR, Country.GS, Country.GT, Country.GU, Country.GW, Country.GY, Country.HK, Country.HM, Country.HN, Country.HR, Country.HT, Country.HU, Country.ID, Country.IE, Country.IL, Country.IM, Country.IO, Country.IQ, Country.IR, Country.IS, Country.IT, Country.JE, Country.JM, Country.JO, Country.JP, Country.KE, Country.KG, Country.KH, Country.KI, Country.KM, Country.KN, Country.KP, Country.KR, Country.KW, Country.KY, Country.KZ, Country.LA, Country.LB, Country.LC, Country.LI, Country.LK, Country.LR, Country.LS, Country.LT, Country.LU, Country.LV, Country.LY, Country.MA, Country.MC, Country.MD, Country.ME, Country.MF, Country.MG, Country.MH, Country.MK, Country.ML, Country.MM, Country.MN, Country.MO, Country.MP, Country.MQ, Country.MR, Country.MS, Country.MT, Country.MU, Country.MV, Country.MW, Country.MX, Country.MY, Country.MZ, Country.NA, Country.NC, Country.NE, Country.NF, Country.NG, Country.NI, Country.NL, Country.NP, Country.NR, Country.NU, Country.NZ, Country.OM, Country.PA, Country.PE, Country.PF, Country.PG, Country.PH, Country.PK, Country.PL, Country.PM, Country.PN, Country.PR, Country.PS, Country.PT, Country.PW, Country.PY, Country.QA, Country.RE, Country.RO, Country.RS, Country.RU, Country.RW, Country.SA, Country.SB, Country.SC, Country.SD, Country.SE, Country.SG, Country.SH, Country.SI, Country.SJ, Country.SK, Country.SL, Country.SM, Country.SN, Country.SO, Country.SR, Country.ST, Country.SV, Country.SY, Country.SZ, Country.TC, Country.TD, Country.TF, Country.TG, Country.TH, Country.TJ, Country.TK, Country.TL, Country.TM, Country.TN, Country.TO, Country.TR, Country.TT, Country.TV, Country.TW, Country.TZ, Country.UA, Country.UG, Country.UM, Country.US, Country.UY, Country.UZ, Country.VA, Country.VC, Country.VE, Country.VG, Country.VI, Country.VN, Country.VU, Country.WF, Country.WS, Country.YE, Country.YT, Country.ZA, Country.ZM };
  
  /**
   * Turns a descriptor value back into its constant, the reverse of getValueDescriptor. It first
   * checks that the value belongs to this enum type, then picks by position. For NP,
   * getValueDescriptor reads entry 164, and passing that value back reads VALUES[164], returning
   * NP, whose wire number is 167. The round trip holds for any constant while the descriptor list
   * and the declarations share one order.
   */
  public static Country valueOf(EnumValueDescriptor descriptor)
  {
    // The comparison is by reference, so a value from any other enum type is rejected even if its
    // names and numbers match. A null descriptor fails here with NullPointerException before the
    // check runs.
    if (descriptor.getType() != getDescriptor()) {
      // Rejection is an unchecked exception, unlike valueOf(int), which answers unknown input with
      // null. Callers that use both lookups need to handle both outcomes.
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    }
    // This lookup is positional. VALUES holds the constants in declaration order, so VALUES[i] is
    // the constant built with index i. An out-of-range descriptor.getIndex() throws
    // ArrayIndexOutOfBoundsException rather than returning null.
    return VALUES[descriptor.getIndex()];
  }
}
