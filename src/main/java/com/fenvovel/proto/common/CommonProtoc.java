/*
 * Builds, once per class load, the protobuf runtime's description of seven message types and keeps
 * it in static fields. A static initializer hands a serialized descriptor, one byte per character,
 * to the protobuf library. The library parses and validates it, then calls back into an assigner.
 * The assigner stores the resulting file descriptor, picks out each message descriptor by its
 * position, and pairs it with a reflection accessor table bound to the matching message and
 * builder classes. The fields are package-private, so only code in this package can read them, and
 * they stay null until the initializer has run; getDescriptor returns the stored file descriptor.
 */
package com.fenvovel.proto.common;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * The class is final and its only constructor is private, so it serves purely as a holder of
 * static state and is never instantiated or subclassed.
 */
public final class CommonProtoc {
    /**
     * Not set at declaration: the assigner callback fills it during the static block. It is
     * therefore null until the protobuf library has built the file, and every message lookup
     * inside the callback reads through it via getDescriptor.
     */
    static FileDescriptor descriptor;
    /**
     * Each descriptor field holds one message type taken by index from the file descriptor. The
     * fields are declared in name order but filled in descriptor order; this one comes from index
     * 1.
     */
    static Descriptor internal_static_com_fenvovel_proto_Address_descriptor;
    /**
     * Each accessor table is built immediately after its descriptor field is set, because the
     * table constructor takes that descriptor to learn which fields to resolve and in what order;
     * built earlier, it would receive null.
     */
    static FieldAccessorTable internal_static_com_fenvovel_proto_Address_fieldAccessorTable;
    /**
     * Filled from message index 5.
     */
    static Descriptor internal_static_com_fenvovel_proto_Currency_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_Currency_fieldAccessorTable;
    /**
     * Filled from message index 4.
     */
    static Descriptor internal_static_com_fenvovel_proto_Facet_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_Facet_fieldAccessorTable;
    /**
     * Filled from message index 0, the first lookup the callback makes.
     */
    static Descriptor internal_static_com_fenvovel_proto_LatLon_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_LatLon_fieldAccessorTable;
    /**
     * Filled from message index 6, the last lookup the callback makes.
     */
    static Descriptor internal_static_com_fenvovel_proto_NameValuePair_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_NameValuePair_fieldAccessorTable;
    /**
     * Filled from message index 3.
     */
    static Descriptor internal_static_com_fenvovel_proto_SearchQuery_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_SearchQuery_fieldAccessorTable;
    /**
     * Filled from message index 2.
     */
    static Descriptor internal_static_com_fenvovel_proto_Street_descriptor;
    static FieldAccessorTable internal_static_com_fenvovel_proto_Street_fieldAccessorTable;

    static {
        // The serialized file descriptor is split across several literals, with each character
        // standing for one byte. The library joins the elements before parsing, so the split
        // points carry no meaning, but changing any character changes the parsed schema or makes
        // it invalid. The split also keeps each literal below the class-file size limit for a
        // single string constant. The order of message definitions inside this data fixes the
        // indices used by the get calls in the callback.
        String[] descriptorData = {
                "\n\037com/fenvovel/proto/common.proto\022\022com.f" +
                "envovel.proto\"\"\n\006LatLon\022\013\n\003lat\030\001 \001(\001\022\013\n\003" +
                "lon\030\002 \001(\001\"\323\002\n\007Address\022\031\n\021formatted_addre" +
                "ss\030\001 \001(\t\022\024\n\014house_number\030\002 \001(\t\022\r\n\005suite\030" +
                "\003 \001(\t\022\022\n\nsub_street\030\004 \001(\t\022*\n\006street\030\005 \001(" +
                "\0132\032.com.fenvovel.proto.Street\0220\n\014cross_s" +
                "treet\030\006 \001(\0132\032.com.fenvovel.proto.Street\022" +
                "\024\n\014sub_locality\030\007 \001(\t\022\020\n\010locality\030\010 \001(\t\022" +
                "\014\n\004city\030\t \001(\t\022\016\n\006county\030\n \001(\t\022\r\n\005state\030\013" +
                " \001(\t\022,\n\007country\030\014 \001(\0162\033.com.fenvovel.pro",
                "to.Country\022\023\n\013postal_code\030\r \001(\t\"J\n\006Stree" +
                "t\022\014\n\004dirs\030\001 \003(\t\022\014\n\004body\030\002 \001(\t\022\014\n\004type\030\003 " +
                "\001(\t\022\026\n\016formatted_name\030\004 \001(\t\"/\n\013SearchQue" +
                "ry\022\016\n\006domain\030\001 \003(\t\022\020\n\010category\030\002 \003(\t\")\n\005" +
                "Facet\022\014\n\004type\030\001 \001(\t\022\022\n\nfacet_data\030\002 \001(\t\"" +
                "]\n\010Currency\022\r\n\005value\030\001 \001(\002\0222\n\010iso_code\030\002" +
                " \001(\0162 .com.fenvovel.proto.CurrencyCode\022\016" +
                "\n\006symbol\030\003 \001(\t\",\n\rNameValuePair\022\014\n\004name\030" +
                "\001 \001(\t\022\r\n\005value\030\002 \001(\t*\307\r\n\014CurrencyCode\022\010\n" +
                "\003AED\020\220\006\022\010\n\003AFN\020\313\007\022\007\n\003ALL\020\010\022\007\n\003AMD\0203\022\010\n\003A",
                "NG\020\224\004\022\010\n\003AOA\020\315\007\022\007\n\003ARS\020 \022\007\n\003AUD\020$\022\010\n\003AWG" +
                "\020\225\004\022\010\n\003AZN\020\260\007\022\010\n\003BAM\020\321\007\022\007\n\003BBD\0204\022\007\n\003BDT\020" +
                "2\022\010\n\003BGN\020\317\007\022\007\n\003BHD\0200\022\007\n\003BIF\020l\022\007\n\003BMD\020<\022\007" +
                "\n\003BND\020`\022\007\n\003BOB\020D\022\010\n\003BOV\020\330\007\022\010\n\003BRL\020\332\007\022\007\n\003" +
                "BTN\020@\022\007\n\003BWP\020H\022\010\n\003BYR\020\316\007\022\007\n\003BZD\020T\022\007\n\003CAD" +
                "\020|\022\010\n\003CDF\020\320\007\022\010\n\003CHE\020\263\007\022\010\n\003CHF\020\364\005\022\010\n\003CHW\020" +
                "\264\007\022\010\n\003CLF\020\336\007\022\010\n\003CLP\020\230\001\022\010\n\003CNY\020\234\001\022\010\n\003COP\020" +
                "\252\001\022\010\n\003COU\020\312\007\022\010\n\003CRC\020\274\001\022\010\n\003CUC\020\243\007\022\010\n\003CUP\020" +
                "\300\001\022\010\n\003CVE\020\204\001\022\010\n\003CZK\020\313\001\022\010\n\003DJF\020\206\002\022\010\n\003DKK\020" +
                "\320\001\022\010\n\003DOP\020\326\001\022\007\n\003DZD\020\014\022\010\n\003EGP\020\262\006\022\010\n\003ERN\020\350",
                "\001\022\010\n\003ETB\020\346\001\022\010\n\003EUR\020\322\007\022\010\n\003FJD\020\362\001\022\010\n\003FKP\020\356" +
                "\001\022\010\n\003GBP\020\272\006\022\010\n\003GEL\020\325\007\022\010\n\003GHS\020\250\007\022\010\n\003GIP\020\244" +
                "\002\022\010\n\003GMD\020\216\002\022\010\n\003GNF\020\304\002\022\010\n\003GTQ\020\300\002\022\010\n\003GYD\020\310" +
                "\002\022\010\n\003HKD\020\330\002\022\010\n\003HNL\020\324\002\022\010\n\003HRK\020\277\001\022\010\n\003HTG\020\314" +
                "\002\022\010\n\003HUF\020\334\002\022\010\n\003IDR\020\350\002\022\010\n\003ILS\020\370\002\022\010\n\003INR\020\344" +
                "\002\022\010\n\003IQD\020\360\002\022\010\n\003IRR\020\354\002\022\010\n\003ISK\020\340\002\022\010\n\003JMD\020\204" +
                "\003\022\010\n\003JOD\020\220\003\022\010\n\003JPY\020\210\003\022\010\n\003KES\020\224\003\022\010\n\003KGS\020\241" +
                "\003\022\007\n\003KHR\020t\022\010\n\003KMF\020\256\001\022\010\n\003KPW\020\230\003\022\010\n\003KRW\020\232\003" +
                "\022\010\n\003KWD\020\236\003\022\010\n\003KYD\020\210\001\022\010\n\003KZT\020\216\003\022\010\n\003LAK\020\242\003" +
                "\022\010\n\003LBP\020\246\003\022\010\n\003LKR\020\220\001\022\010\n\003LRD\020\256\003\022\010\n\003LSL\020\252\003",
                "\022\010\n\003LTL\020\270\003\022\010\n\003LVL\020\254\003\022\010\n\003LYD\020\262\003\022\010\n\003MAD\020\370\003" +
                "\022\010\n\003MDL\020\362\003\022\010\n\003MGA\020\311\007\022\010\n\003MKD\020\247\006\022\007\n\003MMK\020h\022" +
                "\010\n\003MNT\020\360\003\022\010\n\003MOP\020\276\003\022\010\n\003MRO\020\336\003\022\010\n\003MUR\020\340\003\022" +
                "\010\n\003MVR\020\316\003\022\010\n\003MWK\020\306\003\022\010\n\003MXN\020\344\003\022\010\n\003MXV\020\323\007\022" +
                "\010\n\003MYR\020\312\003\022\010\n\003MZN\020\257\007\022\010\n\003NAD\020\204\004\022\010\n\003NGN\020\266\004\022" +
                "\010\n\003NIO\020\256\004\022\010\n\003NOK\020\302\004\022\010\n\003NPR\020\214\004\022\010\n\003NZD\020\252\004\022" +
                "\010\n\003OMR\020\200\004\022\010\n\003PAB\020\316\004\022\010\n\003PEN\020\334\004\022\010\n\003PGK\020\326\004\022" +
                "\010\n\003PHP\020\340\004\022\010\n\003PKR\020\312\004\022\010\n\003PLN\020\331\007\022\010\n\003PYG\020\330\004\022" +
                "\010\n\003QAR\020\372\004\022\010\n\003RON\020\262\007\022\010\n\003RSD\020\255\007\022\010\n\003RUB\020\203\005\022" +
                "\010\n\003RWF\020\206\005\022\010\n\003SAR\020\252\005\022\007\n\003SBD\020Z\022\010\n\003SCR\020\262\005\022\010",
                "\n\003SDG\020\252\007\022\010\n\003SEK\020\360\005\022\010\n\003SGD\020\276\005\022\010\n\003SHP\020\216\005\022\010" +
                "\n\003SLL\020\266\005\022\010\n\003SOS\020\302\005\022\010\n\003SRD\020\310\007\022\010\n\003SSP\020\330\005\022\010" +
                "\n\003STD\020\246\005\022\010\n\003SYP\020\370\005\022\010\n\003SZL\020\354\005\022\010\n\003THB\020\374\005\022\010" +
                "\n\003TJS\020\314\007\022\010\n\003TMT\020\246\007\022\010\n\003TND\020\224\006\022\010\n\003TOP\020\210\006\022\010" +
                "\n\003TRY\020\265\007\022\010\n\003TTD\020\214\006\022\010\n\003TWD\020\205\007\022\010\n\003TZS\020\302\006\022\010" +
                "\n\003UAH\020\324\007\022\010\n\003UGX\020\240\006\022\010\n\003USD\020\310\006\022\010\n\003USN\020\345\007\022\010" +
                "\n\003USS\020\346\007\022\010\n\003UYI\020\254\007\022\010\n\003UYU\020\332\006\022\010\n\003UZS\020\334\006\022\010" +
                "\n\003VEF\020\251\007\022\010\n\003VND\020\300\005\022\010\n\003VUV\020\244\004\022\010\n\003WST\020\362\006\022\010" +
                "\n\003XAF\020\266\007\022\010\n\003XAG\020\301\007\022\010\n\003XAU\020\277\007\022\010\n\003XBA\020\273\007\022\010" +
                "\n\003XBB\020\274\007\022\010\n\003XBC\020\275\007\022\010\n\003XBD\020\276\007\022\010\n\003XCD\020\267\007\022\010",
                "\n\003XDR\020\300\007\022\010\n\003XOF\020\270\007\022\010\n\003XPD\020\304\007\022\010\n\003XPF\020\271\007\022\010" +
                "\n\003XPT\020\302\007\022\010\n\003YER\020\366\006\022\010\n\003ZAR\020\306\005\022\010\n\003ZMW\020\307\007*\226" +
                "\020\n\007Country\022\006\n\002AD\020\001\022\006\n\002AE\020\002\022\006\n\002AF\020\003\022\006\n\002AG" +
                "\020\004\022\006\n\002AI\020\005\022\006\n\002AL\020\006\022\006\n\002AM\020\007\022\006\n\002AN\020\010\022\006\n\002AO" +
                "\020\t\022\006\n\002AQ\020\n\022\006\n\002AR\020\013\022\006\n\002AS\020\014\022\006\n\002AT\020\r\022\006\n\002AU" +
                "\020\016\022\006\n\002AW\020\017\022\006\n\002AX\020\020\022\006\n\002AZ\020\021\022\006\n\002BA\020\022\022\006\n\002BB" +
                "\020\023\022\006\n\002BD\020\024\022\006\n\002BE\020\025\022\006\n\002BF\020\026\022\006\n\002BG\020\027\022\006\n\002BH" +
                "\020\030\022\006\n\002BI\020\031\022\006\n\002BJ\020\032\022\006\n\002BL\020\033\022\006\n\002BM\020\034\022\006\n\002BN" +
                "\020\035\022\006\n\002BO\020\036\022\006\n\002BR\020\037\022\006\n\002BS\020 \022\006\n\002BT\020!\022\006\n\002BV" +
                "\020\"\022\006\n\002BW\020#\022\006\n\002BY\020$\022\006\n\002BZ\020%\022\006\n\002CA\020&\022\006\n\002CC",
                "\020\'\022\006\n\002CD\020(\022\006\n\002CF\020)\022\006\n\002CG\020*\022\006\n\002CH\020+\022\006\n\002CI" +
                "\020,\022\006\n\002CK\020-\022\006\n\002CL\020.\022\006\n\002CM\020/\022\006\n\002CN\0200\022\006\n\002CO" +
                "\0201\022\006\n\002CR\0202\022\006\n\002CU\0203\022\006\n\002CV\0204\022\006\n\002CX\0205\022\006\n\002CY" +
                "\0206\022\006\n\002CZ\0207\022\006\n\002DE\0208\022\006\n\002DJ\0209\022\006\n\002DK\020:\022\006\n\002DM" +
                "\020;\022\006\n\002DO\020<\022\006\n\002DZ\020=\022\006\n\002EC\020>\022\006\n\002EE\020?\022\006\n\002EG" +
                "\020@\022\006\n\002EH\020A\022\006\n\002ER\020B\022\006\n\002ES\020C\022\006\n\002ET\020D\022\006\n\002FI" +
                "\020E\022\006\n\002FJ\020F\022\006\n\002FK\020G\022\006\n\002FM\020H\022\006\n\002FO\020I\022\006\n\002FR" +
                "\020J\022\006\n\002GA\020K\022\006\n\002GB\020L\022\006\n\002GD\020M\022\006\n\002GE\020N\022\006\n\002GF" +
                "\020O\022\006\n\002GG\020P\022\006\n\002GH\020Q\022\006\n\002GI\020R\022\006\n\002GL\020S\022\006\n\002GM" +
                "\020T\022\006\n\002GN\020U\022\006\n\002GP\020V\022\006\n\002GQ\020W\022\006\n\002GR\020X\022\006\n\002GS",
                "\020Y\022\006\n\002GT\020Z\022\006\n\002GU\020[\022\006\n\002GW\020\\\022\006\n\002GY\020]\022\006\n\002HK" +
                "\020^\022\006\n\002HM\020_\022\006\n\002HN\020`\022\006\n\002HR\020a\022\006\n\002HT\020b\022\006\n\002HU" +
                "\020c\022\006\n\002ID\020d\022\006\n\002IE\020e\022\006\n\002IL\020f\022\006\n\002IM\020g\022\006\n\002IO" +
                "\020i\022\006\n\002IQ\020j\022\006\n\002IR\020k\022\006\n\002IS\020l\022\006\n\002IT\020m\022\006\n\002JE" +
                "\020n\022\006\n\002JM\020o\022\006\n\002JO\020p\022\006\n\002JP\020q\022\006\n\002KE\020r\022\006\n\002KG" +
                "\020s\022\006\n\002KH\020t\022\006\n\002KI\020u\022\006\n\002KM\020v\022\006\n\002KN\020w\022\006\n\002KP" +
                "\020x\022\006\n\002KR\020y\022\006\n\002KW\020z\022\006\n\002KY\020{\022\006\n\002KZ\020|\022\006\n\002LA" +
                "\020}\022\006\n\002LB\020~\022\006\n\002LC\020\177\022\007\n\002LI\020\200\001\022\007\n\002LK\020\201\001\022\007\n\002" +
                "LR\020\202\001\022\007\n\002LS\020\203\001\022\007\n\002LT\020\204\001\022\007\n\002LU\020\205\001\022\007\n\002LV\020\206" +
                "\001\022\007\n\002LY\020\207\001\022\007\n\002MA\020\210\001\022\007\n\002MC\020\211\001\022\007\n\002MD\020\212\001\022\007\n",
                "\002ME\020\213\001\022\007\n\002MF\020\214\001\022\007\n\002MG\020\215\001\022\007\n\002MH\020\216\001\022\007\n\002MK\020" +
                "\217\001\022\007\n\002ML\020\220\001\022\007\n\002MM\020\221\001\022\007\n\002MN\020\222\001\022\007\n\002MO\020\223\001\022\007" +
                "\n\002MP\020\224\001\022\007\n\002MQ\020\225\001\022\007\n\002MR\020\226\001\022\007\n\002MS\020\227\001\022\007\n\002MT" +
                "\020\230\001\022\007\n\002MU\020\231\001\022\007\n\002MV\020\232\001\022\007\n\002MW\020\233\001\022\007\n\002MX\020\234\001\022" +
                "\007\n\002MY\020\235\001\022\007\n\002MZ\020\236\001\022\007\n\002NA\020\237\001\022\007\n\002NC\020\240\001\022\007\n\002N" +
                "E\020\241\001\022\007\n\002NF\020\242\001\022\007\n\002NG\020\243\001\022\007\n\002NI\020\244\001\022\007\n\002NL\020\245\001" +
                "\022\007\n\002NP\020\247\001\022\007\n\002NR\020\250\001\022\007\n\002NU\020\251\001\022\007\n\002NZ\020\252\001\022\007\n\002" +
                "OM\020\253\001\022\007\n\002PA\020\254\001\022\007\n\002PE\020\255\001\022\007\n\002PF\020\256\001\022\007\n\002PG\020\257" +
                "\001\022\007\n\002PH\020\260\001\022\007\n\002PK\020\261\001\022\007\n\002PL\020\262\001\022\007\n\002PM\020\263\001\022\007\n" +
                "\002PN\020\264\001\022\007\n\002PR\020\265\001\022\007\n\002PS\020\266\001\022\007\n\002PT\020\267\001\022\007\n\002PW\020",
                "\270\001\022\007\n\002PY\020\271\001\022\007\n\002QA\020\272\001\022\007\n\002RE\020\273\001\022\007\n\002RO\020\274\001\022\007" +
                "\n\002RS\020\275\001\022\007\n\002RU\020\276\001\022\007\n\002RW\020\277\001\022\007\n\002SA\020\300\001\022\007\n\002SB" +
                "\020\301\001\022\007\n\002SC\020\302\001\022\007\n\002SD\020\303\001\022\007\n\002SE\020\304\001\022\007\n\002SG\020\305\001\022" +
                "\007\n\002SH\020\306\001\022\007\n\002SI\020\307\001\022\007\n\002SJ\020\310\001\022\007\n\002SK\020\311\001\022\007\n\002S" +
                "L\020\312\001\022\007\n\002SM\020\313\001\022\007\n\002SN\020\314\001\022\007\n\002SO\020\315\001\022\007\n\002SR\020\316\001" +
                "\022\007\n\002ST\020\317\001\022\007\n\002SV\020\320\001\022\007\n\002SY\020\321\001\022\007\n\002SZ\020\322\001\022\007\n\002" +
                "TC\020\323\001\022\007\n\002TD\020\324\001\022\007\n\002TF\020\325\001\022\007\n\002TG\020\326\001\022\007\n\002TH\020\327" +
                "\001\022\007\n\002TJ\020\330\001\022\007\n\002TK\020\331\001\022\007\n\002TL\020\332\001\022\007\n\002TM\020\333\001\022\007\n" +
                "\002TN\020\334\001\022\007\n\002TO\020\335\001\022\007\n\002TR\020\336\001\022\007\n\002TT\020\337\001\022\007\n\002TV\020" +
                "\340\001\022\007\n\002TW\020\341\001\022\007\n\002TZ\020\342\001\022\007\n\002UA\020\343\001\022\007\n\002UG\020\344\001\022\007",
                "\n\002UM\020\345\001\022\007\n\002US\020\346\001\022\007\n\002UY\020\347\001\022\007\n\002UZ\020\350\001\022\007\n\002VA" +
                "\020\351\001\022\007\n\002VC\020\352\001\022\007\n\002VE\020\353\001\022\007\n\002VG\020\354\001\022\007\n\002VI\020\355\001\022" +
                "\007\n\002VN\020\356\001\022\007\n\002VU\020\357\001\022\007\n\002WF\020\360\001\022\007\n\002WS\020\361\001\022\007\n\002Y" +
                "E\020\362\001\022\007\n\002YT\020\363\001\022\007\n\002ZA\020\364\001\022\007\n\002ZM\020\365\001B+\n\031com.f" +
                "envovel.proto.commonB\014CommonProtocP\001"
        };
        // The library invokes this callback once, after it has parsed and validated the data, and
        // passes in the built FileDescriptor. Because the call happens inside this static block,
        // everything it assigns is in place before the class finishes loading.
        InternalDescriptorAssigner assigner = new InternalDescriptorAssigner() {
            // Stores root first because every later lookup goes through getDescriptor, which would
            // return null and throw a NullPointerException if that assignment moved lower. Each
            // following pair takes one message type by position and builds its accessor table.
            // Returning null tells the library that no extension registry is needed.
            @Override
            public final ExtensionRegistry assignDescriptors(FileDescriptor root) {
                CommonProtoc.descriptor = root;
                // getMessageTypes lists top-level messages in the order they are defined in the
                // data. If a message were inserted or reordered there, each index here would point
                // at the wrong type, and table construction would fail or bind the wrong classes.
                CommonProtoc.internal_static_com_fenvovel_proto_LatLon_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes().get(0);
                // The string array gives one camel-case name per field, in the descriptor's field
                // order. The table resolves accessor methods on LatLon and LatLon.Builder from
                // these names, so "Lat" leads to getLat on the message and setLat on the builder.
                // Renaming an entry without renaming those methods breaks resolution while the
                // class is loading.
                CommonProtoc.internal_static_com_fenvovel_proto_LatLon_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_LatLon_descriptor,
                        new String[]{"Lat", "Lon"}, LatLon.class, LatLon.Builder.class);
                // Address is expected at index 1.
                CommonProtoc.internal_static_com_fenvovel_proto_Address_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes().get(1);
                // Thirteen names, one per field, from FormattedAddress through PostalCode. Adding
                // a field to the data therefore means adding its name here at the matching
                // position, and adding the generated accessors to Address and its Builder.
                CommonProtoc.internal_static_com_fenvovel_proto_Address_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_Address_descriptor,
                        new String[]{"FormattedAddress", "HouseNumber", "Suite", "SubStreet", "Street", "CrossStreet",
                        "SubLocality", "Locality", "City", "County", "State", "Country", "PostalCode"}, Address.class,
                        Address.Builder.class);
                // Street is expected at index 2.
                CommonProtoc.internal_static_com_fenvovel_proto_Street_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes().get(2);
                // Four names bound to Street and Street.Builder, in field order.
                CommonProtoc.internal_static_com_fenvovel_proto_Street_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_Street_descriptor,
                        new String[]{"Dirs", "Body", "Type", "FormattedName"}, Street.class, Street.Builder.class);
                // SearchQuery is expected at index 3; the get call is only wrapped onto the next
                // line and is the same positional lookup as the others.
                CommonProtoc.internal_static_com_fenvovel_proto_SearchQuery_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes()
                        .get(3);
                // Two names, Domain and Category, bound to SearchQuery and its Builder.
                CommonProtoc.internal_static_com_fenvovel_proto_SearchQuery_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_SearchQuery_descriptor,
                        new String[]{"Domain", "Category"}, SearchQuery.class, SearchQuery.Builder.class);
                // Facet is expected at index 4.
                CommonProtoc.internal_static_com_fenvovel_proto_Facet_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes().get(4);
                // "Type" also appears in the Street table. A name only has to match accessors
                // within one message, since each table resolves against its own message and
                // builder classes.
                CommonProtoc.internal_static_com_fenvovel_proto_Facet_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_Facet_descriptor,
                        new String[]{"Type", "FacetData"}, Facet.class, Facet.Builder.class);
                // Currency is expected at index 5.
                CommonProtoc.internal_static_com_fenvovel_proto_Currency_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes()
                        .get(5);
                // Three names bound to Currency and Currency.Builder. IsoCode becomes the accessor
                // stem for that field, so the generated getter would be getIsoCode.
                CommonProtoc.internal_static_com_fenvovel_proto_Currency_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_Currency_descriptor,
                        new String[]{"Value", "IsoCode", "Symbol"}, Currency.class, Currency.Builder.class);
                // NameValuePair is expected at index 6, the last of the seven lookups. A message
                // type defined at a higher index in the data would get no descriptor field or
                // accessor table from this callback.
                CommonProtoc.internal_static_com_fenvovel_proto_NameValuePair_descriptor = (Descriptor) CommonProtoc.getDescriptor().getMessageTypes()
                        .get(6);
                // Two names, Name and Value, bound to NameValuePair and its Builder. Value is also
                // used in the Currency table, which is fine because the two tables resolve against
                // different classes.
                CommonProtoc.internal_static_com_fenvovel_proto_NameValuePair_fieldAccessorTable = new FieldAccessorTable(CommonProtoc.internal_static_com_fenvovel_proto_NameValuePair_descriptor,
                        new String[]{"Name", "Value"}, NameValuePair.class, NameValuePair.Builder.class);
                // A non-null registry would make the library parse the data again so that
                // extensions could be recognized. Returning null skips that second pass, so the
                // descriptor built first is the one kept.
                return null;
            }
        };
        // Passes the chunks, an empty dependency array and the callback. With no dependencies,
        // every type the data refers to must be defined inside it, or building throws. An
        // exception here escapes the static initializer as an ExceptionInInitializerError, and
        // later uses of the class in the same run fail with NoClassDefFoundError.
        FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[0], assigner);
    }

    /**
     * Private, so no instance can be created; all access goes through the static members.
     */
    private CommonProtoc() {
    }

    /**
     * The body is empty, so the registry passed in comes back with nothing added, and calling it
     * has no other effect.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Returns the descriptor stored by the callback. A call from outside the class first triggers
     * class initialization, so that caller sees a fully built value. Inside the callback it is
     * called while initialization is still running, and it works there only because root has been
     * stored before the first lookup.
     */
    public static FileDescriptor getDescriptor() {
        return descriptor;
    }
}
