/*
 * Holds a fixed table of int ids as public static final fields in a final class that cannot be
 * instantiated, so callers read the fields by name and there are no methods to call. Most fields
 * get their value in the declaration, which makes them compile-time constants. Five are blank
 * finals that the static initializer at the end assigns. The hexadecimal number in a field's name,
 * written in decimal, is the value it holds. Every name shares the high half 0x7F13 and differs
 * only in the low 16 bits. Declarations are not in numeric order and the low halves have gaps, so
 * the class cannot be walked as a contiguous range of ids.
 */
package app.resources;

/** Resource ids; each constant is named after its hexadecimal value. */
public final class ResourceIds {
  /**
   * The name splits into the shared high half 0x7F13 and the low half 0x0022. 0x7F130000 is
   * 2131951616 and 0x22 is 34, so the field holds 2131951616 + 34 = 2131951650. Computing each
   * value the same way keeps name and value in step.
   */
  public static final int ID_7F130022 = 2131951650;
  
  /**
   * The value comes from a constant expression in the declaration, so this is a compile-time
   * constant. The compiler copies 2131951698 into each class that reads it. If the number changes
   * here, those classes keep the old value until they are recompiled.
   */
  public static final int ID_7F130052 = 2131951698;
  
  /**
   * Because it is a compile-time constant, this field can be a case label in a switch over an int
   * id and can appear inside other constant expressions. The five blank finals further down cannot
   * be used either way.
   */
  public static final int ID_7F1300CE = 2131951822;
  
  public static final int ID_7F13015F = 2131951967;
  
  public static final int ID_7F1301D2 = 2131952082;
  
  public static final int ID_7F1302FB = 2131952379;
  
  public static final int ID_7F13032F = 2131952431;
  
  public static final int ID_7F130023 = 2131951651;
  
  public static final int ID_7F130053 = 2131951699;
  
  public static final int ID_7F1300CF = 2131951823;
  
  public static final int ID_7F130160 = 2131951968;
  
  public static final int ID_7F1301D3 = 2131952083;
  
  public static final int ID_7F130301 = 2131952385;
  
  public static final int ID_7F130330 = 2131952432;
  
  public static final int ID_7F130024 = 2131951652;
  
  public static final int ID_7F130054 = 2131951700;
  
  public static final int ID_7F1300D0 = 2131951824;
  
  public static final int ID_7F130161 = 2131951969;
  
  public static final int ID_7F1301D8 = 2131952088;
  
  public static final int ID_7F130302 = 2131952386;
  
  public static final int ID_7F130331 = 2131952433;
  
  public static final int ID_7F130025 = 2131951653;
  
  /**
   * Fields follow no numeric order. Low half 0x9B sits here, while 0x93 to 0x96 are declared after
   * it. Finding a value means searching the whole class, not just a neighbourhood.
   */
  public static final int ID_7F13009B = 2131951771;
  
  public static final int ID_7F1300D1 = 2131951825;
  
  public static final int ID_7F130162 = 2131951970;
  
  public static final int ID_7F1301D9 = 2131952089;
  
  public static final int ID_7F1302FC = 2131952380;
  
  public static final int ID_7F130332 = 2131952434;
  
  public static final int ID_7F130026 = 2131951654;
  
  public static final int ID_7F130093 = 2131951763;
  
  public static final int ID_7F1300D2 = 2131951826;
  
  public static final int ID_7F130164 = 2131951972;
  
  public static final int ID_7F1301DB = 2131952091;
  
  public static final int ID_7F1302FD = 2131952381;
  
  public static final int ID_7F130333 = 2131952435;
  
  public static final int ID_7F130027 = 2131951655;
  
  public static final int ID_7F130094 = 2131951764;
  
  public static final int ID_7F1300D3 = 2131951827;
  
  public static final int ID_7F130165 = 2131951973;
  
  public static final int ID_7F1301DE = 2131952094;
  
  public static final int ID_7F1302FE = 2131952382;
  
  public static final int ID_7F130334 = 2131952436;
  
  public static final int ID_7F130028 = 2131951656;
  
  public static final int ID_7F130095 = 2131951765;
  
  public static final int ID_7F1300D4 = 2131951828;
  
  public static final int ID_7F1301A4 = 2131952036;
  
  public static final int ID_7F1301E0 = 2131952096;
  
  public static final int ID_7F1302FF = 2131952383;
  
  public static final int ID_7F130335 = 2131952437;
  
  public static final int ID_7F130029 = 2131951657;
  
  public static final int ID_7F130096 = 2131951766;
  
  public static final int ID_7F1300D5 = 2131951829;
  
  public static final int ID_7F1301A5 = 2131952037;
  
  /**
   * The low half jumps from 0x1A4 range entries to 0x222 within the same row of declarations. Rows
   * mix widely separated ids rather than grouping nearby ones.
   */
  public static final int ID_7F130222 = 2131952162;
  
  public static final int ID_7F130300 = 2131952384;
  
  public static final int ID_7F130336 = 2131952438;
  
  public static final int ID_7F13002A = 2131951658;
  
  public static final int ID_7F13009E = 2131951774;
  
  public static final int ID_7F1300D6 = 2131951830;
  
  public static final int ID_7F1301A6 = 2131952038;
  
  public static final int ID_7F130223 = 2131952163;
  
  public static final int ID_7F130303 = 2131952387;
  
  public static final int ID_7F130337 = 2131952439;
  
  public static final int ID_7F13002B = 2131951659;
  
  public static final int ID_7F13009F = 2131951775;
  
  public static final int ID_7F1300D7 = 2131951831;
  
  public static final int ID_7F1301A7 = 2131952039;
  
  public static final int ID_7F130224 = 2131952164;
  
  public static final int ID_7F130304 = 2131952388;
  
  public static final int ID_7F130338 = 2131952440;
  
  public static final int ID_7F13002C = 2131951660;
  
  public static final int ID_7F1300A0 = 2131951776;
  
  public static final int ID_7F1300D8 = 2131951832;
  
  public static final int ID_7F1301A8 = 2131952040;
  
  public static final int ID_7F13028B = 2131952267;
  
  public static final int ID_7F130305 = 2131952389;
  
  public static final int ID_7F130339 = 2131952441;
  
  public static final int ID_7F13002D = 2131951661;
  
  public static final int ID_7F1300A1 = 2131951777;
  
  public static final int ID_7F1300D9 = 2131951833;
  
  public static final int ID_7F1301A9 = 2131952041;
  
  public static final int ID_7F13028C = 2131952268;
  
  public static final int ID_7F130306 = 2131952390;
  
  /**
   * 0x033A is the largest low half in the class. 2131951616 + 826 = 2131952442, well under
   * Integer.MAX_VALUE (2147483647). So every value here fits in a positive int and the top bit is
   * never set.
   */
  public static final int ID_7F13033A = 2131952442;
  
  public static final int ID_7F13002E = 2131951662;
  
  public static final int ID_7F1300A6 = 2131951782;
  
  public static final int ID_7F1300DA = 2131951834;
  
  public static final int ID_7F1301AA = 2131952042;
  
  public static final int ID_7F13028D = 2131952269;
  
  public static final int ID_7F130307 = 2131952391;
  
  public static final int ID_7F13002F = 2131951663;
  
  public static final int ID_7F1300A7 = 2131951783;
  
  public static final int ID_7F1300DB = 2131951835;
  
  public static final int ID_7F1301AB = 2131952043;
  
  public static final int ID_7F13028E = 2131952270;
  
  public static final int ID_7F130308 = 2131952392;
  
  public static final int ID_7F130030 = 2131951664;
  
  public static final int ID_7F1300A8 = 2131951784;
  
  public static final int ID_7F1300DC = 2131951836;
  
  public static final int ID_7F1301AC = 2131952044;
  
  public static final int ID_7F13028F = 2131952271;
  
  public static final int ID_7F130309 = 2131952393;
  
  public static final int ID_7F130031 = 2131951665;
  
  public static final int ID_7F1300A9 = 2131951785;
  
  public static final int ID_7F1300DD = 2131951837;
  
  public static final int ID_7F1301AD = 2131952045;
  
  public static final int ID_7F130290 = 2131952272;
  
  public static final int ID_7F13030A = 2131952394;
  
  public static final int ID_7F130032 = 2131951666;
  
  public static final int ID_7F1300AA = 2131951786;
  
  public static final int ID_7F1300DE = 2131951838;
  
  public static final int ID_7F1301AE = 2131952046;
  
  public static final int ID_7F130291 = 2131952273;
  
  public static final int ID_7F13030B = 2131952395;
  
  public static final int ID_7F130033 = 2131951667;
  
  public static final int ID_7F1300AF = 2131951791;
  
  public static final int ID_7F1300DF = 2131951839;
  
  public static final int ID_7F1301AF = 2131952047;
  
  public static final int ID_7F130292 = 2131952274;
  
  public static final int ID_7F13030C = 2131952396;
  
  public static final int ID_7F130034 = 2131951668;
  
  public static final int ID_7F1300AB = 2131951787;
  
  public static final int ID_7F1300E0 = 2131951840;
  
  public static final int ID_7F1301B0 = 2131952048;
  
  public static final int ID_7F130293 = 2131952275;
  
  public static final int ID_7F13030D = 2131952397;
  
  public static final int ID_7F130035 = 2131951669;
  
  public static final int ID_7F1300AC = 2131951788;
  
  public static final int ID_7F1300E1 = 2131951841;
  
  public static final int ID_7F1301B1 = 2131952049;
  
  /**
   * 0x225 is declared here, while 0x222 to 0x224 appear earlier. Of the neighbours 0x226 to 0x233,
   * several are assigned in the static initializer instead.
   */
  public static final int ID_7F130225 = 2131952165;
  
  public static final int ID_7F13030E = 2131952398;
  
  public static final int ID_7F130036 = 2131951670;
  
  public static final int ID_7F1300AD = 2131951789;
  
  public static final int ID_7F1300E2 = 2131951842;
  
  public static final int ID_7F1301B2 = 2131952050;
  
  /**
   * This is a blank final with no initializer. Java requires exactly one assignment before class
   * initialization ends, and the static block gives it 2131952166 (0x226 is 550, 2131951616 +
   * 550). It is not a compile-time constant, so readers load it at run time and it cannot be a
   * switch case label.
   */
  public static final int ID_7F130226;
  
  public static final int ID_7F13030F = 2131952399;
  
  public static final int ID_7F130037 = 2131951671;
  
  public static final int ID_7F1300AE = 2131951790;
  
  public static final int ID_7F1300E3 = 2131951843;
  
  public static final int ID_7F1301B3 = 2131952051;
  
  public static final int ID_7F130227 = 2131952167;
  
  public static final int ID_7F130310 = 2131952400;
  
  public static final int ID_7F130038 = 2131951672;
  
  public static final int ID_7F1300B0 = 2131951792;
  
  public static final int ID_7F1300E4 = 2131951844;
  
  public static final int ID_7F1301B4 = 2131952052;
  
  public static final int ID_7F130228 = 2131952168;
  
  public static final int ID_7F130311 = 2131952401;
  
  public static final int ID_7F130039 = 2131951673;
  
  public static final int ID_7F1300B1 = 2131951793;
  
  public static final int ID_7F1300E5 = 2131951845;
  
  public static final int ID_7F1301B5 = 2131952053;
  
  public static final int ID_7F130229 = 2131952169;
  
  public static final int ID_7F130312 = 2131952402;
  
  public static final int ID_7F13003A = 2131951674;
  
  public static final int ID_7F1300B2 = 2131951794;
  
  public static final int ID_7F1300E6 = 2131951846;
  
  public static final int ID_7F1301B6 = 2131952054;
  
  public static final int ID_7F13022C = 2131952172;
  
  public static final int ID_7F130313 = 2131952403;
  
  public static final int ID_7F13003B = 2131951675;
  
  public static final int ID_7F1300B3 = 2131951795;
  
  public static final int ID_7F1300E7 = 2131951847;
  
  public static final int ID_7F1301B7 = 2131952055;
  
  public static final int ID_7F13022A = 2131952170;
  
  public static final int ID_7F130314 = 2131952404;
  
  /**
   * The low half is 0x0000, so this holds 2131951616, the base that every other value in the class
   * is offset from. ID_7F130001 below is that base plus one.
   */
  public static final int ID_7F130000 = 2131951616;
  
  public static final int ID_7F13003C = 2131951676;
  
  public static final int ID_7F1300B4 = 2131951796;
  
  public static final int ID_7F1300E8 = 2131951848;
  
  public static final int ID_7F1301B8 = 2131952056;
  
  public static final int ID_7F13022B = 2131952171;
  
  public static final int ID_7F130315 = 2131952405;
  
  public static final int ID_7F130001 = 2131951617;
  
  public static final int ID_7F13003D = 2131951677;
  
  public static final int ID_7F1300B5 = 2131951797;
  
  public static final int ID_7F1300E9 = 2131951849;
  
  public static final int ID_7F1301B9 = 2131952057;
  
  public static final int ID_7F13022D = 2131952173;
  
  public static final int ID_7F130316 = 2131952406;
  
  /**
   * There is no field for 0x7F130002. Stepping from a neighbour's value by one can reach an id
   * that has no constant here.
   */
  public static final int ID_7F130003 = 2131951619;
  
  public static final int ID_7F13003E = 2131951678;
  
  public static final int ID_7F1300B6 = 2131951798;
  
  public static final int ID_7F1300EA = 2131951850;
  
  public static final int ID_7F1301BA = 2131952058;
  
  public static final int ID_7F13022E = 2131952174;
  
  public static final int ID_7F130317 = 2131952407;
  
  public static final int ID_7F130004 = 2131951620;
  
  public static final int ID_7F13003F = 2131951679;
  
  public static final int ID_7F1300B7 = 2131951799;
  
  public static final int ID_7F1300EB = 2131951851;
  
  public static final int ID_7F1301BB = 2131952059;
  
  public static final int ID_7F130231 = 2131952177;
  
  public static final int ID_7F130318 = 2131952408;
  
  /**
   * This is a blank final assigned in the static initializer. The low half is 0x5, so the value
   * set there is 2131951616 + 5 = 2131951621. It is read at run time, not inlined into callers.
   */
  public static final int ID_7F130005;
  
  public static final int ID_7F130040 = 2131951680;
  
  public static final int ID_7F1300B8 = 2131951800;
  
  public static final int ID_7F1300EC = 2131951852;
  
  public static final int ID_7F1301BC = 2131952060;
  
  public static final int ID_7F13022F = 2131952175;
  
  public static final int ID_7F130319 = 2131952409;
  
  /**
   * The low halves skip from 0x0005 to 0x0009, so no fields exist for 0x0006 through 0x0008.
   */
  public static final int ID_7F130009 = 2131951625;
  
  public static final int ID_7F130045 = 2131951685;
  
  public static final int ID_7F1300B9 = 2131951801;
  
  public static final int ID_7F130147 = 2131951943;
  
  public static final int ID_7F1301BD = 2131952061;
  
  public static final int ID_7F130230 = 2131952176;
  
  public static final int ID_7F13031A = 2131952410;
  
  public static final int ID_7F13000A = 2131951626;
  
  public static final int ID_7F130046 = 2131951686;
  
  public static final int ID_7F1300BA = 2131951802;
  
  public static final int ID_7F130148 = 2131951944;
  
  public static final int ID_7F1301BE = 2131952062;
  
  /**
   * This is a blank final, like its neighbour ID_7F130233 below. 0x232 is 562, so the static
   * initializer sets 2131951616 + 562 = 2131952178. It cannot serve as a switch case label.
   */
  public static final int ID_7F130232;
  
  public static final int ID_7F13031B = 2131952411;
  
  public static final int ID_7F13000B = 2131951627;
  
  public static final int ID_7F130047 = 2131951687;
  
  public static final int ID_7F1300BB = 2131951803;
  
  public static final int ID_7F13014D = 2131951949;
  
  public static final int ID_7F1301BF = 2131952063;
  
  /**
   * This is a blank final. The static initializer sets it to 2131952179, one above ID_7F130232,
   * matching the low halves 0x232 and 0x233.
   */
  public static final int ID_7F130233;
  
  public static final int ID_7F13031C = 2131952412;
  
  public static final int ID_7F13000C = 2131951628;
  
  public static final int ID_7F13006F = 2131951727;
  
  public static final int ID_7F1300BC = 2131951804;
  
  public static final int ID_7F13014E = 2131951950;
  
  public static final int ID_7F1301C0 = 2131952064;
  
  public static final int ID_7F130234 = 2131952180;
  
  public static final int ID_7F13031D = 2131952413;
  
  public static final int ID_7F13000D = 2131951629;
  
  public static final int ID_7F130070 = 2131951728;
  
  public static final int ID_7F1300BD = 2131951805;
  
  public static final int ID_7F13014F = 2131951951;
  
  public static final int ID_7F1301C1 = 2131952065;
  
  public static final int ID_7F130235 = 2131952181;
  
  public static final int ID_7F13031E = 2131952414;
  
  /**
   * ID_7F130010 is declared before ID_7F13000F. The order is harmless because no initializer here
   * reads another field.
   */
  public static final int ID_7F130010 = 2131951632;
  
  public static final int ID_7F130071 = 2131951729;
  
  public static final int ID_7F1300BE = 2131951806;
  
  public static final int ID_7F130150 = 2131951952;
  
  public static final int ID_7F1301C2 = 2131952066;
  
  public static final int ID_7F130238 = 2131952184;
  
  public static final int ID_7F13031F = 2131952415;
  
  /**
   * The value 2131951631 is 2131951616 + 15, matching 0xF. It is one below the ID_7F130010 field
   * declared just above it.
   */
  public static final int ID_7F13000F = 2131951631;
  
  public static final int ID_7F130072 = 2131951730;
  
  public static final int ID_7F1300C4 = 2131951812;
  
  public static final int ID_7F130151 = 2131951953;
  
  public static final int ID_7F1301C3 = 2131952067;
  
  public static final int ID_7F130236 = 2131952182;
  
  public static final int ID_7F130320 = 2131952416;
  
  public static final int ID_7F130014 = 2131951636;
  
  public static final int ID_7F130073 = 2131951731;
  
  public static final int ID_7F1300C5 = 2131951813;
  
  public static final int ID_7F130152 = 2131951954;
  
  /**
   * This is a blank final. 0x1C4 is 452, so the static initializer assigns 2131951616 + 452 =
   * 2131952068. Code that needs it as a compile-time constant cannot use this field.
   */
  public static final int ID_7F1301C4;
  
  public static final int ID_7F130237 = 2131952183;
  
  public static final int ID_7F130321 = 2131952417;
  
  public static final int ID_7F130015 = 2131951637;
  
  public static final int ID_7F130074 = 2131951732;
  
  public static final int ID_7F1300BF = 2131951807;
  
  public static final int ID_7F130153 = 2131951955;
  
  public static final int ID_7F1301C5 = 2131952069;
  
  public static final int ID_7F130239 = 2131952185;
  
  public static final int ID_7F130322 = 2131952418;
  
  public static final int ID_7F130016 = 2131951638;
  
  public static final int ID_7F130075 = 2131951733;
  
  public static final int ID_7F1300C0 = 2131951808;
  
  public static final int ID_7F130154 = 2131951956;
  
  public static final int ID_7F1301C6 = 2131952070;
  
  public static final int ID_7F13023A = 2131952186;
  
  public static final int ID_7F130323 = 2131952419;
  
  public static final int ID_7F130017 = 2131951639;
  
  public static final int ID_7F130048 = 2131951688;
  
  public static final int ID_7F1300C1 = 2131951809;
  
  public static final int ID_7F130155 = 2131951957;
  
  public static final int ID_7F1301C7 = 2131952071;
  
  /**
   * The low halves from 0x2F0 upward run through 0x2FF and on into the 0x300 and 0x330 bands. They
   * are spread across the rightmost declarations of each row.
   */
  public static final int ID_7F1302F0 = 2131952368;
  
  public static final int ID_7F130324 = 2131952420;
  
  public static final int ID_7F130018 = 2131951640;
  
  public static final int ID_7F130049 = 2131951689;
  
  public static final int ID_7F1300C2 = 2131951810;
  
  public static final int ID_7F130156 = 2131951958;
  
  public static final int ID_7F1301C8 = 2131952072;
  
  public static final int ID_7F1302F1 = 2131952369;
  
  public static final int ID_7F130325 = 2131952421;
  
  public static final int ID_7F130019 = 2131951641;
  
  public static final int ID_7F13004A = 2131951690;
  
  public static final int ID_7F1300C3 = 2131951811;
  
  public static final int ID_7F130157 = 2131951959;
  
  public static final int ID_7F1301C9 = 2131952073;
  
  public static final int ID_7F1302F2 = 2131952370;
  
  public static final int ID_7F130326 = 2131952422;
  
  public static final int ID_7F13001A = 2131951642;
  
  public static final int ID_7F13004E = 2131951694;
  
  public static final int ID_7F1300C6 = 2131951814;
  
  public static final int ID_7F130158 = 2131951960;
  
  public static final int ID_7F1301CA = 2131952074;
  
  public static final int ID_7F1302F3 = 2131952371;
  
  public static final int ID_7F130327 = 2131952423;
  
  public static final int ID_7F13001B = 2131951643;
  
  public static final int ID_7F13004B = 2131951691;
  
  public static final int ID_7F1300C7 = 2131951815;
  
  public static final int ID_7F130159 = 2131951961;
  
  public static final int ID_7F1301CB = 2131952075;
  
  public static final int ID_7F1302F4 = 2131952372;
  
  public static final int ID_7F130328 = 2131952424;
  
  public static final int ID_7F13001C = 2131951644;
  
  public static final int ID_7F13004C = 2131951692;
  
  public static final int ID_7F1300C8 = 2131951816;
  
  public static final int ID_7F13015A = 2131951962;
  
  public static final int ID_7F1301CC = 2131952076;
  
  public static final int ID_7F1302F5 = 2131952373;
  
  public static final int ID_7F130329 = 2131952425;
  
  public static final int ID_7F13001D = 2131951645;
  
  public static final int ID_7F13004D = 2131951693;
  
  public static final int ID_7F1300C9 = 2131951817;
  
  public static final int ID_7F13015B = 2131951963;
  
  public static final int ID_7F1301CD = 2131952077;
  
  public static final int ID_7F1302F6 = 2131952374;
  
  public static final int ID_7F13032A = 2131952426;
  
  public static final int ID_7F13001E = 2131951646;
  
  public static final int ID_7F13004F = 2131951695;
  
  public static final int ID_7F1300CA = 2131951818;
  
  public static final int ID_7F13015C = 2131951964;
  
  public static final int ID_7F1301CE = 2131952078;
  
  public static final int ID_7F1302F7 = 2131952375;
  
  public static final int ID_7F13032B = 2131952427;
  
  public static final int ID_7F13001F = 2131951647;
  
  public static final int ID_7F130050 = 2131951696;
  
  public static final int ID_7F1300CB = 2131951819;
  
  public static final int ID_7F13015D = 2131951965;
  
  public static final int ID_7F1301CF = 2131952079;
  
  public static final int ID_7F1302F8 = 2131952376;
  
  public static final int ID_7F13032C = 2131952428;
  
  public static final int ID_7F130020 = 2131951648;
  
  public static final int ID_7F130051 = 2131951697;
  
  public static final int ID_7F1300CC = 2131951820;
  
  public static final int ID_7F130163 = 2131951971;
  
  public static final int ID_7F1301D0 = 2131952080;
  
  public static final int ID_7F1302F9 = 2131952377;
  
  public static final int ID_7F13032D = 2131952429;
  
  public static final int ID_7F130021 = 2131951649;
  
  public static final int ID_7F130055 = 2131951701;
  
  public static final int ID_7F1300CD = 2131951821;
  
  public static final int ID_7F13015E = 2131951966;
  
  public static final int ID_7F1301D1 = 2131952081;
  
  public static final int ID_7F1302FA = 2131952378;
  
  /**
   * This is the last declared field, with low half 0x32E (2131951616 + 814 = 2131952430). The
   * static block that follows assigns the five blank finals.
   */
  public static final int ID_7F13032E = 2131952430;
  
  static {
    // Java runs this block once, during class initialization. The fields that have initializers
    // are constant variables and already hold their values by then. Each blank final must be
    // assigned exactly once here: leaving one out or assigning it twice is a compile error.
    ID_7F130226 = 2131952166;
    // None of these assignments reads another field, so their order inside the block does not
    // change any result.
    ID_7F130005 = 2131951621;
    // The two consecutive low halves 0x232 and 0x233 give consecutive values, 2131952178 here and
    // 2131952179 on the next line.
    ID_7F130232 = 2131952178;
    ID_7F130233 = 2131952179;
    // 0x1C4 gives 2131952068. It sits between ID_7F1301C3 (2131952067) and ID_7F1301C5
    // (2131952069), which are declared with initializers.
    ID_7F1301C4 = 2131952068;
  }
  
  /**
   * The private constructor means no instance can be created outside the class. Together with the
   * final class modifier, this leaves the static fields as the only way to use it.
   */
  private ResourceIds() {}
}
