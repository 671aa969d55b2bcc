/*
 * Lists country codes as constants, each tied to a fixed integer returned by value().
 * EntityConverter.toCountryCode looks these constants up by exact name through valueOf, so
 * renaming a constant changes which strings it accepts. It maps only CAN, MEX, USA and UNKNOWN to
 * specific foundation codes.
 */
package com.fenvovel.scout.service.module.entity.vo.v4;

/**
 * Three-letter country codes, each with a numeric value.
 */
public enum CountryCode {
    /**
     * Values rise from 1 in declaration order but skip 104 and 166, so from IOT on a value is no
     * longer ordinal() + 1; for example, IOT has ordinal 103 and value 105.
     */
    AND(1), ARE(2), AFG(3), ATG(4), AIA(5), ALB(6), ARM(7), AN(8), AGO(9), ATA(10), ARG(11), ASM(12), AUT(13), AUS(14), ABW(15), ALA(16), AZE(17), BIH(18), BRB(19), BGD(20), BEL(21), BFA(22), BGR(23), BHR(24), BDI(25), BEN(26), BLM(27), BMU(28), BRN(29), BOL(30), BRA(31), BHS(32), BTN(33), BVT(34), BWA(35), BLR(36), BLZ(37), CAN(38), CCK(39), COD(40), CAF(41), OCG(42), CHE(43), CIV(44), COK(45), CHL(46), CMR(47), CHN(48), COL(49), CRI(50), CUB(51), CPV(52), CXR(53), CYP(54), CZE(55), DEU(56), DJI(57), DNK(58),
    DMA(59), DOM(60), DZA(61), ECU(62), EST(63), EGY(64), ESH(65), ERI(66), ESP(67), ETH(68), FIN(69), FJI(70), FLK(71), FSM(72), FRO(73), FRA(74), GAB(75), GBR(76), GRD(77), GEO(78), GUF(79), GGY(80), GHA(81), GIB(82), GRL(83), GMB(84), GIN(85), GLP(86), GNQ(87), GRC(88), SGS(89), GTM(90), GUM(91), GNB(92), GUY(93), HKG(94), HMD(95), HND(96), HRV(97), HTI(98), HUN(99), IDN(100), IRL(101), ISR(102), IMN(103),
    IOT(105), IRQ(106), IRN(107), ISL(108), ITA(109), JEY(110), JAM(111), JOR(112), JPN(113), KEN(114), KGZ(115), KHM(116), KIR(117), COM(118), KNA(119), PRK(120), KOR(121), KWT(122), CYM(123), KAZ(124), LAO(125), LBN(126), LCA(127), LIE(128), LKA(129), LBR(130), LSO(131), LTU(132), LUX(133), LVA(134), LBY(135), MAR(136), MCO(137), MDA(138), MNE(139), MAF(140), MDG(141), MHL(142), MKD(143), MLI(144), MMR(145), MNG(146), MAC(147), MNP(148),
    MTQ(149), MRT(150), MSR(151), MLT(152), MUS(153), MDV(154), MWI(155), MEX(156), MYS(157), MOZ(158), NAM(159), NCL(160), NER(161), NFK(162), NGA(163), NIC(164), NLD(165), NPL(167), NRU(168), NIU(169), NZL(170), OMN(171), PAN(172), PER(173), PYF(174), PNG(175), PHL(176), PAK(177), POL(178), SPM(179), PCN(180), PRI(181), PSE(182), PTR(183), PLW(184), PRY(185), QAT(186), REU(187), ROU(188), SRB(189), RUS(190), RWA(191), SAU(192), SLB(193),
    SYC(194), SDN(195), SWE(196), SGP(197), SHN(198), SVN(199), SJM(200), SVK(201), SLE(202), SMR(203), SEN(204), SOM(205), SUR(206), STP(207), SLV(208), SYR(209), SWZ(210), TCA(211), TCD(212), ATF(213), TGO(214), THA(215), TJK(216), TKL(217), TLS(218), TKM(219), TUN(220), TON(221), TUR(222), TTO(223), TUV(224), TWN(225), TZA(226), UKR(227), UGA(228), UMI(229), USA(230), URY(231), UZB(232), VAT(233), VCT(234), VEN(235), VGB(236),
    /**
     * UNKNOWN stands outside the sequence at 999. A string that matches no constant name makes
     * valueOf throw IllegalArgumentException rather than return UNKNOWN.
     */
    VIR(237), VNM(238), VUT(239), WLF(240), WSM(241), YEM(242), MYT(243), ZAF(244), ZMB(245), UNKNOWN(999);

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private final int value;

    CountryCode(int value) {
        this.value = value;
    }

    /**
     * There is no reverse lookup from number to constant here; because of the gaps, finding a
     * constant by its value means scanning values(), not indexing by value - 1.
     */
    public final int value() {
        return this.value;
    }
}
