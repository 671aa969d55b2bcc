package com.fenvovel.proto.common;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code CurrencyCode}
 */
public enum CurrencyCode
  implements ProtocolMessageEnum {
  /**
   * <code>AED = 784;</code>
   */
  AED(0, 784),
  /**
   * <code>AFN = 971;</code>
   */
  AFN(1, 971),
  /**
   * <code>ALL = 8;</code>
   */
  ALL(2, 8),
  /**
   * <code>AMD = 51;</code>
   */
  AMD(3, 51),
  /**
   * <code>ANG = 532;</code>
   */
  ANG(4, 532),
  /**
   * <code>AOA = 973;</code>
   */
  AOA(5, 973),
  /**
   * <code>ARS = 32;</code>
   */
  ARS(6, 32),
  /**
   * <code>AUD = 36;</code>
   */
  AUD(7, 36),
  /**
   * <code>AWG = 533;</code>
   */
  AWG(8, 533),
  /**
   * <code>AZN = 944;</code>
   */
  AZN(9, 944),
  /**
   * <code>BAM = 977;</code>
   */
  BAM(10, 977),
  /**
   * <code>BBD = 52;</code>
   */
  BBD(11, 52),
  /**
   * <code>BDT = 50;</code>
   */
  BDT(12, 50),
  /**
   * <code>BGN = 975;</code>
   */
  BGN(13, 975),
  /**
   * <code>BHD = 48;</code>
   */
  BHD(14, 48),
  /**
   * <code>BIF = 108;</code>
   */
  BIF(15, 108),
  /**
   * <code>BMD = 60;</code>
   */
  BMD(16, 60),
  /**
   * <code>BND = 96;</code>
   */
  BND(17, 96),
  /**
   * <code>BOB = 68;</code>
   */
  BOB(18, 68),
  /**
   * <code>BOV = 984;</code>
   */
  BOV(19, 984),
  /**
   * <code>BRL = 986;</code>
   */
  BRL(20, 986),
  /**
   * <code>BTN = 64;</code>
   */
  BTN(21, 64),
  /**
   * <code>BWP = 72;</code>
   */
  BWP(22, 72),
  /**
   * <code>BYR = 974;</code>
   */
  BYR(23, 974),
  /**
   * <code>BZD = 84;</code>
   */
  BZD(24, 84),
  /**
   * <code>CAD = 124;</code>
   */
  CAD(25, 124),
  /**
   * <code>CDF = 976;</code>
   */
  CDF(26, 976),
  /**
   * <code>CHE = 947;</code>
   */
  CHE(27, 947),
  /**
   * <code>CHF = 756;</code>
   */
  CHF(28, 756),
  /**
   * <code>CHW = 948;</code>
   */
  CHW(29, 948),
  /**
   * <code>CLF = 990;</code>
   */
  CLF(30, 990),
  /**
   * <code>CLP = 152;</code>
   */
  CLP(31, 152),
  /**
   * <code>CNY = 156;</code>
   */
  CNY(32, 156),
  /**
   * <code>COP = 170;</code>
   */
  COP(33, 170),
  /**
   * <code>COU = 970;</code>
   */
  COU(34, 970),
  /**
   * <code>CRC = 188;</code>
   */
  CRC(35, 188),
  /**
   * <code>CUC = 931;</code>
   */
  CUC(36, 931),
  /**
   * <code>CUP = 192;</code>
   */
  CUP(37, 192),
  /**
   * <code>CVE = 132;</code>
   */
  CVE(38, 132),
  /**
   * <code>CZK = 203;</code>
   */
  CZK(39, 203),
  /**
   * <code>DJF = 262;</code>
   */
  DJF(40, 262),
  /**
   * <code>DKK = 208;</code>
   */
  DKK(41, 208),
  /**
   * <code>DOP = 214;</code>
   */
  DOP(42, 214),
  /**
   * <code>DZD = 12;</code>
   */
  DZD(43, 12),
  /**
   * <code>EGP = 818;</code>
   */
  EGP(44, 818),
  /**
   * <code>ERN = 232;</code>
   */
  ERN(45, 232),
  /**
   * <code>ETB = 230;</code>
   */
  ETB(46, 230),
  /**
   * <code>EUR = 978;</code>
   */
  EUR(47, 978),
  /**
   * <code>FJD = 242;</code>
   */
  FJD(48, 242),
  /**
   * <code>FKP = 238;</code>
   */
  FKP(49, 238),
  /**
   * <code>GBP = 826;</code>
   */
  GBP(50, 826),
  /**
   * <code>GEL = 981;</code>
   */
  GEL(51, 981),
  /**
   * <code>GHS = 936;</code>
   */
  GHS(52, 936),
  /**
   * <code>GIP = 292;</code>
   */
  GIP(53, 292),
  /**
   * <code>GMD = 270;</code>
   */
  GMD(54, 270),
  /**
   * <code>GNF = 324;</code>
   */
  GNF(55, 324),
  /**
   * <code>GTQ = 320;</code>
   */
  GTQ(56, 320),
  /**
   * <code>GYD = 328;</code>
   */
  GYD(57, 328),
  /**
   * <code>HKD = 344;</code>
   */
  HKD(58, 344),
  /**
   * <code>HNL = 340;</code>
   */
  HNL(59, 340),
  /**
   * <code>HRK = 191;</code>
   */
  HRK(60, 191),
  /**
   * <code>HTG = 332;</code>
   */
  HTG(61, 332),
  /**
   * <code>HUF = 348;</code>
   */
  HUF(62, 348),
  /**
   * <code>IDR = 360;</code>
   */
  IDR(63, 360),
  /**
   * <code>ILS = 376;</code>
   */
  ILS(64, 376),
  /**
   * <code>INR = 356;</code>
   */
  INR(65, 356),
  /**
   * <code>IQD = 368;</code>
   */
  IQD(66, 368),
  /**
   * <code>IRR = 364;</code>
   */
  IRR(67, 364),
  /**
   * <code>ISK = 352;</code>
   */
  ISK(68, 352),
  /**
   * <code>JMD = 388;</code>
   */
  JMD(69, 388),
  /**
   * <code>JOD = 400;</code>
   */
  JOD(70, 400),
  /**
   * <code>JPY = 392;</code>
   */
  JPY(71, 392),
  /**
   * <code>KES = 404;</code>
   */
  KES(72, 404),
  /**
   * <code>KGS = 417;</code>
   */
  KGS(73, 417),
  /**
   * <code>KHR = 116;</code>
   */
  KHR(74, 116),
  /**
   * <code>KMF = 174;</code>
   */
  KMF(75, 174),
  /**
   * <code>KPW = 408;</code>
   */
  KPW(76, 408),
  /**
   * <code>KRW = 410;</code>
   */
  KRW(77, 410),
  /**
   * <code>KWD = 414;</code>
   */
  KWD(78, 414),
  /**
   * <code>KYD = 136;</code>
   */
  KYD(79, 136),
  /**
   * <code>KZT = 398;</code>
   */
  KZT(80, 398),
  /**
   * <code>LAK = 418;</code>
   */
  LAK(81, 418),
  /**
   * <code>LBP = 422;</code>
   */
  LBP(82, 422),
  /**
   * <code>LKR = 144;</code>
   */
  LKR(83, 144),
  /**
   * <code>LRD = 430;</code>
   */
  LRD(84, 430),
  /**
   * <code>LSL = 426;</code>
   */
  LSL(85, 426),
  /**
   * <code>LTL = 440;</code>
   */
  LTL(86, 440),
  /**
   * <code>LVL = 428;</code>
   */
  LVL(87, 428),
  /**
   * <code>LYD = 434;</code>
   */
  LYD(88, 434),
  /**
   * <code>MAD = 504;</code>
   */
  MAD(89, 504),
  /**
   * <code>MDL = 498;</code>
   */
  MDL(90, 498),
  /**
   * <code>MGA = 969;</code>
   */
  MGA(91, 969),
  /**
   * <code>MKD = 807;</code>
   */
  MKD(92, 807),
  /**
   * <code>MMK = 104;</code>
   */
  MMK(93, 104),
  /**
   * <code>MNT = 496;</code>
   */
  MNT(94, 496),
  /**
   * <code>MOP = 446;</code>
   */
  MOP(95, 446),
  /**
   * <code>MRO = 478;</code>
   */
  MRO(96, 478),
  /**
   * <code>MUR = 480;</code>
   */
  MUR(97, 480),
  /**
   * <code>MVR = 462;</code>
   */
  MVR(98, 462),
  /**
   * <code>MWK = 454;</code>
   */
  MWK(99, 454),
  /**
   * <code>MXN = 484;</code>
   */
  MXN(100, 484),
  /**
   * <code>MXV = 979;</code>
   */
  MXV(101, 979),
  /**
   * <code>MYR = 458;</code>
   */
  MYR(102, 458),
  /**
   * <code>MZN = 943;</code>
   */
  MZN(103, 943),
  /**
   * <code>NAD = 516;</code>
   */
  NAD(104, 516),
  /**
   * <code>NGN = 566;</code>
   */
  NGN(105, 566),
  /**
   * <code>NIO = 558;</code>
   */
  NIO(106, 558),
  /**
   * <code>NOK = 578;</code>
   */
  NOK(107, 578),
  /**
   * <code>NPR = 524;</code>
   */
  NPR(108, 524),
  /**
   * <code>NZD = 554;</code>
   */
  NZD(109, 554),
  /**
   * <code>OMR = 512;</code>
   */
  OMR(110, 512),
  /**
   * <code>PAB = 590;</code>
   */
  PAB(111, 590),
  /**
   * <code>PEN = 604;</code>
   */
  PEN(112, 604),
  /**
   * <code>PGK = 598;</code>
   */
  PGK(113, 598),
  /**
   * <code>PHP = 608;</code>
   */
  PHP(114, 608),
  /**
   * <code>PKR = 586;</code>
   */
  PKR(115, 586),
  /**
   * <code>PLN = 985;</code>
   */
  PLN(116, 985),
  /**
   * <code>PYG = 600;</code>
   */
  PYG(117, 600),
  /**
   * <code>QAR = 634;</code>
   */
  QAR(118, 634),
  /**
   * <code>RON = 946;</code>
   */
  RON(119, 946),
  /**
   * <code>RSD = 941;</code>
   */
  RSD(120, 941),
  /**
   * <code>RUB = 643;</code>
   */
  RUB(121, 643),
  /**
   * <code>RWF = 646;</code>
   */
  RWF(122, 646),
  /**
   * <code>SAR = 682;</code>
   */
  SAR(123, 682),
  /**
   * <code>SBD = 90;</code>
   */
  SBD(124, 90),
  /**
   * <code>SCR = 690;</code>
   */
  SCR(125, 690),
  /**
   * <code>SDG = 938;</code>
   */
  SDG(126, 938),
  /**
   * <code>SEK = 752;</code>
   */
  SEK(127, 752),
  /**
   * <code>SGD = 702;</code>
   */
  SGD(128, 702),
  /**
   * <code>SHP = 654;</code>
   */
  SHP(129, 654),
  /**
   * <code>SLL = 694;</code>
   */
  SLL(130, 694),
  /**
   * <code>SOS = 706;</code>
   */
  SOS(131, 706),
  /**
   * <code>SRD = 968;</code>
   */
  SRD(132, 968),
  /**
   * <code>SSP = 728;</code>
   */
  SSP(133, 728),
  /**
   * <code>STD = 678;</code>
   */
  STD(134, 678),
  /**
   * <code>SYP = 760;</code>
   */
  SYP(135, 760),
  /**
   * <code>SZL = 748;</code>
   */
  SZL(136, 748),
  /**
   * <code>THB = 764;</code>
   */
  THB(137, 764),
  /**
   * <code>TJS = 972;</code>
   */
  TJS(138, 972),
  /**
   * <code>TMT = 934;</code>
   */
  TMT(139, 934),
  /**
   * <code>TND = 788;</code>
   */
  TND(140, 788),
  /**
   * <code>TOP = 776;</code>
   */
  TOP(141, 776),
  /**
   * <code>TRY = 949;</code>
   */
  TRY(142, 949),
  /**
   * <code>TTD = 780;</code>
   */
  TTD(143, 780),
  /**
   * <code>TWD = 901;</code>
   */
  TWD(144, 901),
  /**
   * <code>TZS = 834;</code>
   */
  TZS(145, 834),
  /**
   * <code>UAH = 980;</code>
   */
  UAH(146, 980),
  /**
   * <code>UGX = 800;</code>
   */
  UGX(147, 800),
  /**
   * <code>USD = 840;</code>
   */
  USD(148, 840),
  /**
   * <code>USN = 997;</code>
   */
  USN(149, 997),
  /**
   * <code>USS = 998;</code>
   */
  USS(150, 998),
  /**
   * <code>UYI = 940;</code>
   */
  UYI(151, 940),
  /**
   * <code>UYU = 858;</code>
   */
  UYU(152, 858),
  /**
   * <code>UZS = 860;</code>
   */
  UZS(153, 860),
  /**
   * <code>VEF = 937;</code>
   */
  VEF(154, 937),
  /**
   * <code>VND = 704;</code>
   */
  VND(155, 704),
  /**
   * <code>VUV = 548;</code>
   */
  VUV(156, 548),
  /**
   * <code>WST = 882;</code>
   */
  WST(157, 882),
  /**
   * <code>XAF = 950;</code>
   */
  XAF(158, 950),
  /**
   * <code>XAG = 961;</code>
   */
  XAG(159, 961),
  /**
   * <code>XAU = 959;</code>
   */
  XAU(160, 959),
  /**
   * <code>XBA = 955;</code>
   */
  XBA(161, 955),
  /**
   * <code>XBB = 956;</code>
   */
  XBB(162, 956),
  /**
   * <code>XBC = 957;</code>
   */
  XBC(163, 957),
  /**
   * <code>XBD = 958;</code>
   */
  XBD(164, 958),
  /**
   * <code>XCD = 951;</code>
   */
  XCD(165, 951),
  /**
   * <code>XDR = 960;</code>
   */
  XDR(166, 960),
  /**
   * <code>XOF = 952;</code>
   */
  XOF(167, 952),
  /**
   * <code>XPD = 964;</code>
   */
  XPD(168, 964),
  /**
   * <code>XPF = 953;</code>
   */
  XPF(169, 953),
  /**
   * <code>XPT = 962;</code>
   */
  XPT(170, 962),
  /**
   * <code>YER = 886;</code>
   */
  YER(171, 886),
  /**
   * <code>ZAR = 710;</code>
   */
  ZAR(172, 710),
  /**
   * <code>ZMW = 967;</code>
   */
  ZMW(173, 967);

  /**
   * <code>AED = 784;</code>
   */
  public final static int AED_VALUE = 784;
  /**
   * <code>AFN = 971;</code>
   */
  public final static int AFN_VALUE = 971;
  /**
   * <code>ALL = 8;</code>
   */
  public final static int ALL_VALUE = 8;
  /**
   * <code>AMD = 51;</code>
   */
  public final static int AMD_VALUE = 51;
  /**
   * <code>ANG = 532;</code>
   */
  public final static int ANG_VALUE = 532;
  /**
   * <code>AOA = 973;</code>
   */
  public final static int AOA_VALUE = 973;
  /**
   * <code>ARS = 32;</code>
   */
  public final static int ARS_VALUE = 32;
  /**
   * <code>AUD = 36;</code>
   */
  public final static int AUD_VALUE = 36;
  /**
   * <code>AWG = 533;</code>
   */
  public final static int AWG_VALUE = 533;
  /**
   * <code>AZN = 944;</code>
   */
  public final static int AZN_VALUE = 944;
  /**
   * <code>BAM = 977;</code>
   */
  public final static int BAM_VALUE = 977;
  /**
   * <code>BBD = 52;</code>
   */
  public final static int BBD_VALUE = 52;
  /**
   * <code>BDT = 50;</code>
   */
  public final static int BDT_VALUE = 50;
  /**
   * <code>BGN = 975;</code>
   */
  public final static int BGN_VALUE = 975;
  /**
   * <code>BHD = 48;</code>
   */
  public final static int BHD_VALUE = 48;
  /**
   * <code>BIF = 108;</code>
   */
  public final static int BIF_VALUE = 108;
  /**
   * <code>BMD = 60;</code>
   */
  public final static int BMD_VALUE = 60;
  /**
   * <code>BND = 96;</code>
   */
  public final static int BND_VALUE = 96;
  /**
   * <code>BOB = 68;</code>
   */
  public final static int BOB_VALUE = 68;
  /**
   * <code>BOV = 984;</code>
   */
  public final static int BOV_VALUE = 984;
  /**
   * <code>BRL = 986;</code>
   */
  public final static int BRL_VALUE = 986;
  /**
   * <code>BTN = 64;</code>
   */
  public final static int BTN_VALUE = 64;
  /**
   * <code>BWP = 72;</code>
   */
  public final static int BWP_VALUE = 72;
  /**
   * <code>BYR = 974;</code>
   */
  public final static int BYR_VALUE = 974;
  /**
   * <code>BZD = 84;</code>
   */
  public final static int BZD_VALUE = 84;
  /**
   * <code>CAD = 124;</code>
   */
  public final static int CAD_VALUE = 124;
  /**
   * <code>CDF = 976;</code>
   */
  public final static int CDF_VALUE = 976;
  /**
   * <code>CHE = 947;</code>
   */
  public final static int CHE_VALUE = 947;
  /**
   * <code>CHF = 756;</code>
   */
  public final static int CHF_VALUE = 756;
  /**
   * <code>CHW = 948;</code>
   */
  public final static int CHW_VALUE = 948;
  /**
   * <code>CLF = 990;</code>
   */
  public final static int CLF_VALUE = 990;
  /**
   * <code>CLP = 152;</code>
   */
  public final static int CLP_VALUE = 152;
  /**
   * <code>CNY = 156;</code>
   */
  public final static int CNY_VALUE = 156;
  /**
   * <code>COP = 170;</code>
   */
  public final static int COP_VALUE = 170;
  /**
   * <code>COU = 970;</code>
   */
  public final static int COU_VALUE = 970;
  /**
   * <code>CRC = 188;</code>
   */
  public final static int CRC_VALUE = 188;
  /**
   * <code>CUC = 931;</code>
   */
  public final static int CUC_VALUE = 931;
  /**
   * <code>CUP = 192;</code>
   */
  public final static int CUP_VALUE = 192;
  /**
   * <code>CVE = 132;</code>
   */
  public final static int CVE_VALUE = 132;
  /**
   * <code>CZK = 203;</code>
   */
  public final static int CZK_VALUE = 203;
  /**
   * <code>DJF = 262;</code>
   */
  public final static int DJF_VALUE = 262;
  /**
   * <code>DKK = 208;</code>
   */
  public final static int DKK_VALUE = 208;
  /**
   * <code>DOP = 214;</code>
   */
  public final static int DOP_VALUE = 214;
  /**
   * <code>DZD = 12;</code>
   */
  public final static int DZD_VALUE = 12;
  /**
   * <code>EGP = 818;</code>
   */
  public final static int EGP_VALUE = 818;
  /**
   * <code>ERN = 232;</code>
   */
  public final static int ERN_VALUE = 232;
  /**
   * <code>ETB = 230;</code>
   */
  public final static int ETB_VALUE = 230;
  /**
   * <code>EUR = 978;</code>
   */
  public final static int EUR_VALUE = 978;
  /**
   * <code>FJD = 242;</code>
   */
  public final static int FJD_VALUE = 242;
  /**
   * <code>FKP = 238;</code>
   */
  public final static int FKP_VALUE = 238;
  /**
   * <code>GBP = 826;</code>
   */
  public final static int GBP_VALUE = 826;
  /**
   * <code>GEL = 981;</code>
   */
  public final static int GEL_VALUE = 981;
  /**
   * <code>GHS = 936;</code>
   */
  public final static int GHS_VALUE = 936;
  /**
   * <code>GIP = 292;</code>
   */
  public final static int GIP_VALUE = 292;
  /**
   * <code>GMD = 270;</code>
   */
  public final static int GMD_VALUE = 270;
  /**
   * <code>GNF = 324;</code>
   */
  public final static int GNF_VALUE = 324;
  /**
   * <code>GTQ = 320;</code>
   */
  public final static int GTQ_VALUE = 320;
  /**
   * <code>GYD = 328;</code>
   */
  public final static int GYD_VALUE = 328;
  /**
   * <code>HKD = 344;</code>
   */
  public final static int HKD_VALUE = 344;
  /**
   * <code>HNL = 340;</code>
   */
  public final static int HNL_VALUE = 340;
  /**
   * <code>HRK = 191;</code>
   */
  public final static int HRK_VALUE = 191;
  /**
   * <code>HTG = 332;</code>
   */
  public final static int HTG_VALUE = 332;
  /**
   * <code>HUF = 348;</code>
   */
  public final static int HUF_VALUE = 348;
  /**
   * <code>IDR = 360;</code>
   */
  public final static int IDR_VALUE = 360;
  /**
   * <code>ILS = 376;</code>
   */
  public final static int ILS_VALUE = 376;
  /**
   * <code>INR = 356;</code>
   */
  public final static int INR_VALUE = 356;
  /**
   * <code>IQD = 368;</code>
   */
  public final static int IQD_VALUE = 368;
  /**
   * <code>IRR = 364;</code>
   */
  public final static int IRR_VALUE = 364;
  /**
   * <code>ISK = 352;</code>
   */
  public final static int ISK_VALUE = 352;
  /**
   * <code>JMD = 388;</code>
   */
  public final static int JMD_VALUE = 388;
  /**
   * <code>JOD = 400;</code>
   */
  public final static int JOD_VALUE = 400;
  /**
   * <code>JPY = 392;</code>
   */
  public final static int JPY_VALUE = 392;
  /**
   * <code>KES = 404;</code>
   */
  public final static int KES_VALUE = 404;
  /**
   * <code>KGS = 417;</code>
   */
  public final static int KGS_VALUE = 417;
  /**
   * <code>KHR = 116;</code>
   */
  public final static int KHR_VALUE = 116;
  /**
   * <code>KMF = 174;</code>
   */
  public final static int KMF_VALUE = 174;
  /**
   * <code>KPW = 408;</code>
   */
  public final static int KPW_VALUE = 408;
  /**
   * <code>KRW = 410;</code>
   */
  public final static int KRW_VALUE = 410;
  /**
   * <code>KWD = 414;</code>
   */
  public final static int KWD_VALUE = 414;
  /**
   * <code>KYD = 136;</code>
   */
  public final static int KYD_VALUE = 136;
  /**
   * <code>KZT = 398;</code>
   */
  public final static int KZT_VALUE = 398;
  /**
   * <code>LAK = 418;</code>
   */
  public final static int LAK_VALUE = 418;
  /**
   * <code>LBP = 422;</code>
   */
  public final static int LBP_VALUE = 422;
  /**
   * <code>LKR = 144;</code>
   */
  public final static int LKR_VALUE = 144;
  /**
   * <code>LRD = 430;</code>
   */
  public final static int LRD_VALUE = 430;
  /**
   * <code>LSL = 426;</code>
   */
  public final static int LSL_VALUE = 426;
  /**
   * <code>LTL = 440;</code>
   */
  public final static int LTL_VALUE = 440;
  /**
   * <code>LVL = 428;</code>
   */
  public final static int LVL_VALUE = 428;
  /**
   * <code>LYD = 434;</code>
   */
  public final static int LYD_VALUE = 434;
  /**
   * <code>MAD = 504;</code>
   */
  public final static int MAD_VALUE = 504;
  /**
   * <code>MDL = 498;</code>
   */
  public final static int MDL_VALUE = 498;
  /**
   * <code>MGA = 969;</code>
   */
  public final static int MGA_VALUE = 969;
  /**
   * <code>MKD = 807;</code>
   */
  public final static int MKD_VALUE = 807;
  /**
   * <code>MMK = 104;</code>
   */
  public final static int MMK_VALUE = 104;
  /**
   * <code>MNT = 496;</code>
   */
  public final static int MNT_VALUE = 496;
  /**
   * <code>MOP = 446;</code>
   */
  public final static int MOP_VALUE = 446;
  /**
   * <code>MRO = 478;</code>
   */
  public final static int MRO_VALUE = 478;
  /**
   * <code>MUR = 480;</code>
   */
  public final static int MUR_VALUE = 480;
  /**
   * <code>MVR = 462;</code>
   */
  public final static int MVR_VALUE = 462;
  /**
   * <code>MWK = 454;</code>
   */
  public final static int MWK_VALUE = 454;
  /**
   * <code>MXN = 484;</code>
   */
  public final static int MXN_VALUE = 484;
  /**
   * <code>MXV = 979;</code>
   */
  public final static int MXV_VALUE = 979;
  /**
   * <code>MYR = 458;</code>
   */
  public final static int MYR_VALUE = 458;
  /**
   * <code>MZN = 943;</code>
   */
  public final static int MZN_VALUE = 943;
  /**
   * <code>NAD = 516;</code>
   */
  public final static int NAD_VALUE = 516;
  /**
   * <code>NGN = 566;</code>
   */
  public final static int NGN_VALUE = 566;
  /**
   * <code>NIO = 558;</code>
   */
  public final static int NIO_VALUE = 558;
  /**
   * <code>NOK = 578;</code>
   */
  public final static int NOK_VALUE = 578;
  /**
   * <code>NPR = 524;</code>
   */
  public final static int NPR_VALUE = 524;
  /**
   * <code>NZD = 554;</code>
   */
  public final static int NZD_VALUE = 554;
  /**
   * <code>OMR = 512;</code>
   */
  public final static int OMR_VALUE = 512;
  /**
   * <code>PAB = 590;</code>
   */
  public final static int PAB_VALUE = 590;
  /**
   * <code>PEN = 604;</code>
   */
  public final static int PEN_VALUE = 604;
  /**
   * <code>PGK = 598;</code>
   */
  public final static int PGK_VALUE = 598;
  /**
   * <code>PHP = 608;</code>
   */
  public final static int PHP_VALUE = 608;
  /**
   * <code>PKR = 586;</code>
   */
  public final static int PKR_VALUE = 586;
  /**
   * <code>PLN = 985;</code>
   */
  public final static int PLN_VALUE = 985;
  /**
   * <code>PYG = 600;</code>
   */
  public final static int PYG_VALUE = 600;
  /**
   * <code>QAR = 634;</code>
   */
  public final static int QAR_VALUE = 634;
  /**
   * <code>RON = 946;</code>
   */
  public final static int RON_VALUE = 946;
  /**
   * <code>RSD = 941;</code>
   */
  public final static int RSD_VALUE = 941;
  /**
   * <code>RUB = 643;</code>
   */
  public final static int RUB_VALUE = 643;
  /**
   * <code>RWF = 646;</code>
   */
  public final static int RWF_VALUE = 646;
  /**
   * <code>SAR = 682;</code>
   */
  public final static int SAR_VALUE = 682;
  /**
   * <code>SBD = 90;</code>
   */
  public final static int SBD_VALUE = 90;
  /**
   * <code>SCR = 690;</code>
   */
  public final static int SCR_VALUE = 690;
  /**
   * <code>SDG = 938;</code>
   */
  public final static int SDG_VALUE = 938;
  /**
   * <code>SEK = 752;</code>
   */
  public final static int SEK_VALUE = 752;
  /**
   * <code>SGD = 702;</code>
   */
  public final static int SGD_VALUE = 702;
  /**
   * <code>SHP = 654;</code>
   */
  public final static int SHP_VALUE = 654;
  /**
   * <code>SLL = 694;</code>
   */
  public final static int SLL_VALUE = 694;
  /**
   * <code>SOS = 706;</code>
   */
  public final static int SOS_VALUE = 706;
  /**
   * <code>SRD = 968;</code>
   */
  public final static int SRD_VALUE = 968;
  /**
   * <code>SSP = 728;</code>
   */
  public final static int SSP_VALUE = 728;
  /**
   * <code>STD = 678;</code>
   */
  public final static int STD_VALUE = 678;
  /**
   * <code>SYP = 760;</code>
   */
  public final static int SYP_VALUE = 760;
  /**
   * <code>SZL = 748;</code>
   */
  public final static int SZL_VALUE = 748;
  /**
   * <code>THB = 764;</code>
   */
  public final static int THB_VALUE = 764;
  /**
   * <code>TJS = 972;</code>
   */
  public final static int TJS_VALUE = 972;
  /**
   * <code>TMT = 934;</code>
   */
  public final static int TMT_VALUE = 934;
  /**
   * <code>TND = 788;</code>
   */
  public final static int TND_VALUE = 788;
  /**
   * <code>TOP = 776;</code>
   */
  public final static int TOP_VALUE = 776;
  /**
   * <code>TRY = 949;</code>
   */
  public final static int TRY_VALUE = 949;
  /**
   * <code>TTD = 780;</code>
   */
  public final static int TTD_VALUE = 780;
  /**
   * <code>TWD = 901;</code>
   */
  public final static int TWD_VALUE = 901;
  /**
   * <code>TZS = 834;</code>
   */
  public final static int TZS_VALUE = 834;
  /**
   * <code>UAH = 980;</code>
   */
  public final static int UAH_VALUE = 980;
  /**
   * <code>UGX = 800;</code>
   */
  public final static int UGX_VALUE = 800;
  /**
   * <code>USD = 840;</code>
   */
  public final static int USD_VALUE = 840;
  /**
   * <code>USN = 997;</code>
   */
  public final static int USN_VALUE = 997;
  /**
   * <code>USS = 998;</code>
   */
  public final static int USS_VALUE = 998;
  /**
   * <code>UYI = 940;</code>
   */
  public final static int UYI_VALUE = 940;
  /**
   * <code>UYU = 858;</code>
   */
  public final static int UYU_VALUE = 858;
  /**
   * <code>UZS = 860;</code>
   */
  public final static int UZS_VALUE = 860;
  /**
   * <code>VEF = 937;</code>
   */
  public final static int VEF_VALUE = 937;
  /**
   * <code>VND = 704;</code>
   */
  public final static int VND_VALUE = 704;
  /**
   * <code>VUV = 548;</code>
   */
  public final static int VUV_VALUE = 548;
  /**
   * <code>WST = 882;</code>
   */
  public final static int WST_VALUE = 882;
  /**
   * <code>XAF = 950;</code>
   */
  public final static int XAF_VALUE = 950;
  /**
   * <code>XAG = 961;</code>
   */
  public final static int XAG_VALUE = 961;
  /**
   * <code>XAU = 959;</code>
   */
  public final static int XAU_VALUE = 959;
  /**
   * <code>XBA = 955;</code>
   */
  public final static int XBA_VALUE = 955;
  /**
   * <code>XBB = 956;</code>
   */
  public final static int XBB_VALUE = 956;
  /**
   * <code>XBC = 957;</code>
   */
  public final static int XBC_VALUE = 957;
  /**
   * <code>XBD = 958;</code>
   */
  public final static int XBD_VALUE = 958;
  /**
   * <code>XCD = 951;</code>
   */
  public final static int XCD_VALUE = 951;
  /**
   * <code>XDR = 960;</code>
   */
  public final static int XDR_VALUE = 960;
  /**
   * <code>XOF = 952;</code>
   */
  public final static int XOF_VALUE = 952;
  /**
   * <code>XPD = 964;</code>
   */
  public final static int XPD_VALUE = 964;
  /**
   * <code>XPF = 953;</code>
   */
  public final static int XPF_VALUE = 953;
  /**
   * <code>XPT = 962;</code>
   */
  public final static int XPT_VALUE = 962;
  /**
   * <code>YER = 886;</code>
   */
  public final static int YER_VALUE = 886;
  /**
   * <code>ZAR = 710;</code>
   */
  public final static int ZAR_VALUE = 710;
  /**
   * <code>ZMW = 967;</code>
   */
  public final static int ZMW_VALUE = 967;

  /**
   * Returns the wire number, for example 784 for AED. This differs from index, which is the
   * declaration position (0 for AED).
   */
  @Override
  public final int getNumber() {
    return value;
  }

  /**
   * Maps a wire number back to its constant, for example 978 to EUR and 840 to USD. Any number
   * that is not listed, including 0 and negative numbers, returns null rather than throwing, so
   * callers must handle null, such as a value received from a newer schema.
   */
  public static CurrencyCode valueOf(int value) {
    switch (value) {
      case 784:
        return AED;
      case 971:
        return AFN;
      case 8:
        return ALL;
      case 51:
        return AMD;
      case 532:
        return ANG;
      case 973:
        return AOA;
      case 32:
        return ARS;
      case 36:
        return AUD;
      case 533:
        return AWG;
      case 944:
        return AZN;
      case 977:
        return BAM;
      case 52:
        return BBD;
      case 50:
        return BDT;
      case 975:
        return BGN;
      case 48:
        return BHD;
      case 108:
        return BIF;
      case 60:
        return BMD;
      case 96:
        return BND;
      case 68:
        return BOB;
      case 984:
        return BOV;
      case 986:
        return BRL;
      case 64:
        return BTN;
      case 72:
        return BWP;
      case 974:
        return BYR;
      case 84:
        return BZD;
      case 124:
        return CAD;
      case 976:
        return CDF;
      case 947:
        return CHE;
      case 756:
        return CHF;
      case 948:
        return CHW;
      case 990:
        return CLF;
      case 152:
        return CLP;
      case 156:
        return CNY;
      case 170:
        return COP;
      case 970:
        return COU;
      case 188:
        return CRC;
      case 931:
        return CUC;
      case 192:
        return CUP;
      case 132:
        return CVE;
      case 203:
        return CZK;
      case 262:
        return DJF;
      case 208:
        return DKK;
      case 214:
        return DOP;
      case 12:
        return DZD;
      case 818:
        return EGP;
      case 232:
        return ERN;
      case 230:
        return ETB;
      case 978:
        return EUR;
      case 242:
        return FJD;
      case 238:
        return FKP;
      case 826:
        return GBP;
      case 981:
        return GEL;
      case 936:
        return GHS;
      case 292:
        return GIP;
      case 270:
        return GMD;
      case 324:
        return GNF;
      case 320:
        return GTQ;
      case 328:
        return GYD;
      case 344:
        return HKD;
      case 340:
        return HNL;
      case 191:
        return HRK;
      case 332:
        return HTG;
      case 348:
        return HUF;
      case 360:
        return IDR;
      case 376:
        return ILS;
      case 356:
        return INR;
      case 368:
        return IQD;
      case 364:
        return IRR;
      case 352:
        return ISK;
      case 388:
        return JMD;
      case 400:
        return JOD;
      case 392:
        return JPY;
      case 404:
        return KES;
      case 417:
        return KGS;
      case 116:
        return KHR;
      case 174:
        return KMF;
      case 408:
        return KPW;
      case 410:
        return KRW;
      case 414:
        return KWD;
      case 136:
        return KYD;
      case 398:
        return KZT;
      case 418:
        return LAK;
      case 422:
        return LBP;
      case 144:
        return LKR;
      case 430:
        return LRD;
      case 426:
        return LSL;
      case 440:
        return LTL;
      case 428:
        return LVL;
      case 434:
        return LYD;
      case 504:
        return MAD;
      case 498:
        return MDL;
      case 969:
        return MGA;
      case 807:
        return MKD;
      case 104:
        return MMK;
      case 496:
        return MNT;
      case 446:
        return MOP;
      case 478:
        return MRO;
      case 480:
        return MUR;
      case 462:
        return MVR;
      case 454:
        return MWK;
      case 484:
        return MXN;
      case 979:
        return MXV;
      case 458:
        return MYR;
      case 943:
        return MZN;
      case 516:
        return NAD;
      case 566:
        return NGN;
      case 558:
        return NIO;
      case 578:
        return NOK;
      case 524:
        return NPR;
      case 554:
        return NZD;
      case 512:
        return OMR;
      case 590:
        return PAB;
      case 604:
        return PEN;
      case 598:
        return PGK;
      case 608:
        return PHP;
      case 586:
        return PKR;
      case 985:
        return PLN;
      case 600:
        return PYG;
      case 634:
        return QAR;
      case 946:
        return RON;
      case 941:
        return RSD;
      case 643:
        return RUB;
      case 646:
        return RWF;
      case 682:
        return SAR;
      case 90:
        return SBD;
      case 690:
        return SCR;
      case 938:
        return SDG;
      case 752:
        return SEK;
      case 702:
        return SGD;
      case 654:
        return SHP;
      case 694:
        return SLL;
      case 706:
        return SOS;
      case 968:
        return SRD;
      case 728:
        return SSP;
      case 678:
        return STD;
      case 760:
        return SYP;
      case 748:
        return SZL;
      case 764:
        return THB;
      case 972:
        return TJS;
      case 934:
        return TMT;
      case 788:
        return TND;
      case 776:
        return TOP;
      case 949:
        return TRY;
      case 780:
        return TTD;
      case 901:
        return TWD;
      case 834:
        return TZS;
      case 980:
        return UAH;
      case 800:
        return UGX;
      case 840:
        return USD;
      case 997:
        return USN;
      case 998:
        return USS;
      case 940:
        return UYI;
      case 858:
        return UYU;
      case 860:
        return UZS;
      case 937:
        return VEF;
      case 704:
        return VND;
      case 548:
        return VUV;
      case 882:
        return WST;
      case 950:
        return XAF;
      case 961:
        return XAG;
      case 959:
        return XAU;
      case 955:
        return XBA;
      case 956:
        return XBB;
      case 957:
        return XBC;
      case 958:
        return XBD;
      case 951:
        return XCD;
      case 960:
        return XDR;
      case 952:
        return XOF;
      case 964:
        return XPD;
      case 953:
        return XPF;
      case 962:
        return XPT;
      case 886:
        return YER;
      case 710:
        return ZAR;
      case 967:
        return ZMW;
      // An unknown number gives null, so an unrecognized value read off the wire does not stop
      // decoding here.
      default:
        return null;
    }
  }

  /**
   * Exposes the shared lookup instance. Every call returns the same object.
   */
  public static EnumLiteMap<CurrencyCode> internalGetValueMap() {
    return internalValueMap;
  }

  /**
   * The number-to-constant lookup used by the protobuf runtime. It delegates to valueOf(int), so
   * it also returns null for numbers that are not listed.
   */
  private static EnumLiteMap<CurrencyCode> internalValueMap =
      new EnumLiteMap<CurrencyCode>() {
        @Override
        public CurrencyCode findValueByNumber(int number) {
          return CurrencyCode.valueOf(number);
        }
      };

  @Override
  public final EnumValueDescriptor getValueDescriptor() {
    // Looks up this constant's value descriptor by its index, so index must be the position of the
    // matching value within the type's descriptor list. For example, EUR has index 47 and reads
    // entry 47.
    return getDescriptor().getValues().get(index);
  }

  /**
   * Returns the same type descriptor for every constant, since all of them belong to one enum
   * type.
   */
  @Override
  public final EnumDescriptor getDescriptorForType() {
    return getDescriptor();
  }

  public static final EnumDescriptor getDescriptor() {
    // This enum is taken to be the first enum type (position 0) in the CommonProtoc file
    // descriptor. Declaring another enum ahead of it in that file would shift the position, and
    // every descriptor lookup here would then point at the wrong type.
    return CommonProtoc.getDescriptor().getEnumTypes().get(0);
  }

  /**
   * Ordered by index, not by wire number. Position 0 is AED and position 173 is ZMW, which matches
   * the first argument of each constant. A new constant must be appended here at the position
   * equal to its index.
   */
  private static final CurrencyCode[] VALUES = {
      AED, AFN, ALL, AMD, ANG, AOA, ARS, AUD, AWG, AZN, 
      BAM, BBD, BDT, BGN, BHD, BIF, BMD, BND, BOB, BOV, 
      BRL, BTN, BWP, BYR, BZD, CAD, CDF, CHE, CHF, CHW, 
      CLF, CLP, CNY, COP, COU, CRC, CUC, CUP, CVE, CZK, 
      DJF, DKK, DOP, DZD, EGP, ERN, ETB, EUR, FJD, FKP, 
      GBP, GEL, GHS, GIP, GMD, GNF, GTQ, GYD, HKD, HNL, 
      HRK, HTG, HUF, IDR, ILS, INR, IQD, IRR, ISK, JMD, 
      JOD, JPY, KES, KGS, KHR, KMF, KPW, KRW, KWD, KYD, 
      KZT, LAK, LBP, LKR, LRD, LSL, LTL, LVL, LYD, MAD, 
      MDL, MGA, MKD, MMK, MNT, MOP, MRO, MUR, MVR, MWK, 
      MXN, MXV, MYR, MZN, NAD, NGN, NIO, NOK, NPR, NZD, 
      OMR, PAB, PEN, PGK, PHP, PKR, PLN, PYG, QAR, RON, 
      RSD, RUB, RWF, SAR, SBD, SCR, SDG, SEK, SGD, SHP, 
      SLL, SOS, SRD, SSP, STD, SYP, SZL, THB, TJS, TMT, 
      TND, TOP, TRY, TTD, TWD, TZS, UAH, UGX, USD, USN, 
      USS, UYI, UYU, UZS, VEF, VND, VUV, WST, XAF, XAG, 
      XAU, XBA, XBB, XBC, XBD, XCD, XDR, XOF, XPD, XPF, 
      XPT, YER, ZAR, ZMW, 
  };

  public static CurrencyCode valueOf(EnumValueDescriptor desc) {
    // Rejects a value descriptor that belongs to any other enum type by comparing identity with
    // this type's descriptor; without the check an index from another enum could return an
    // unrelated currency or run past the end of VALUES.
    if (desc.getType() != getDescriptor()) {
      throw new IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    // Uses the descriptor's position (a) as an index into VALUES, so VALUES must list the
    // constants in the same order as their index arguments, 0 through 173; reordering either one
    // would return the wrong constant without any error.
    return VALUES[desc.getIndex()];
  }

  /**
   * Position of this constant in declaration order. Both VALUES and the descriptor list are
   * indexed by it.
   */
  private final int index;
  /**
   * Number written on the wire. Each number is distinct, so valueOf(int) finds exactly one
   * constant for any listed number.
   */
  private final int value;
  /**
   * Each constant passes its declaration position as index and its wire number as value. Both must
   * stay consistent with VALUES, with the descriptor and with the valueOf(int) switch.
   */
  CurrencyCode(int index, int value) {
    this.index = index;
    this.value = value;
  }


}
