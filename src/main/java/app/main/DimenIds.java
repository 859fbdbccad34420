/*
 * Holds a table of private static int fields whose names carry a hexadecimal number and whose
 * initializers give that same number in decimal. Each value equals 0x7F070000 (2131165184) plus
 * the last three hex digits of its name. The class has no methods, and all values are assigned by
 * the static initializer when the class loads.
 */
package app.main;

/**
 * Final, with only the implicit no-argument constructor; every field is static, so instances hold
 * no state.
 */
public final class DimenIds
{
  /**
   * Example: 0x7F070065 is 0x7F070000 plus 0x65, and 2131165184 + 101 = 2131165285.
   */
  private static int ID_7F070065 = 2131165285;
  private static int ID_7F070066 = 2131165286;
  private static int ID_7F070064 = 2131165284;
  /**
   * The fields are static but not final, so they are not compile-time constants; their values come
   * from the class initializer rather than being inlined at use sites.
   */
  private static int ID_7F07006A = 2131165290;
  private static int ID_7F07006B = 2131165291;
  private static int ID_7F070061 = 2131165281;
  private static int ID_7F07006C = 2131165292;
  private static int ID_7F070062 = 2131165282;
  private static int ID_7F070069 = 2131165289;
  private static int ID_7F070063 = 2131165283;
  private static int ID_7F07006D = 2131165293;
  /**
   * Declaration order does not follow hex order: 0x5F comes before 0x5D and 0x5E here, so look an
   * entry up by name, not by position.
   */
  private static int ID_7F07005F = 2131165279;
  private static int ID_7F07005D = 2131165277;
  private static int ID_7F07005E = 2131165278;
  private static int ID_7F07005B = 2131165275;
  private static int ID_7F07005C = 2131165276;
  /**
   * 0x39 is 57, and 2131165184 + 57 = 2131165241.
   */
  private static int ID_7F070039 = 2131165241;
  private static int ID_7F070067 = 2131165287;
  private static int ID_7F070024 = 2131165220;
  private static int ID_7F070022 = 2131165218;
  private static int ID_7F07003D = 2131165245;
  private static int ID_7F07001F = 2131165215;
  private static int ID_7F07003B = 2131165243;
  private static int ID_7F070046 = 2131165254;
  private static int ID_7F070037 = 2131165239;
  private static int ID_7F070068 = 2131165288;
  private static int ID_7F07003C = 2131165244;
  private static int ID_7F070038 = 2131165240;
  private static int ID_7F07003A = 2131165242;
  private static int ID_7F070036 = 2131165238;
  private static int ID_7F070035 = 2131165237;
  private static int ID_7F07003F = 2131165247;
  private static int ID_7F07003E = 2131165246;
  private static int ID_7F07006E = 2131165294;
  private static int ID_7F070045 = 2131165253;
  private static int ID_7F070042 = 2131165250;
  private static int ID_7F070044 = 2131165252;
  private static int ID_7F070023 = 2131165219;
  private static int ID_7F070020 = 2131165216;
  private static int ID_7F070021 = 2131165217;
  private static int ID_7F070043 = 2131165251;
  private static int ID_7F07004C = 2131165260;
  private static int ID_7F07004D = 2131165261;
  private static int ID_7F070055 = 2131165269;
  private static int ID_7F07004E = 2131165262;
  private static int ID_7F070058 = 2131165272;
  private static int ID_7F07004B = 2131165259;
  private static int ID_7F07001E = 2131165214;
  private static int ID_7F070056 = 2131165270;
  private static int ID_7F070057 = 2131165271;
  /**
   * 0x0E is 14, giving 2131165184 + 14 = 2131165198.
   */
  private static int ID_7F07000E = 2131165198;
  private static int ID_7F070028 = 2131165224;
  private static int ID_7F07002B = 2131165227;
  private static int ID_7F07002A = 2131165226;
  /**
   * Offset 0x01 gives 2131165185, one above the base value.
   */
  private static int ID_7F070001 = 2131165185;
  private static int ID_7F07001B = 2131165211;
  private static int ID_7F070026 = 2131165222;
  private static int ID_7F070025 = 2131165221;
  private static int ID_7F07002E = 2131165230;
  private static int ID_7F070060 = 2131165280;
  private static int ID_7F070014 = 2131165204;
  private static int ID_7F070050 = 2131165264;
  private static int ID_7F070052 = 2131165266;
  /**
   * 0x8D is 141, and 2131165184 + 141 = 2131165325.
   */
  private static int ID_7F07008D = 2131165325;
  private static int ID_7F070016 = 2131165206;
  private static int ID_7F070071 = 2131165297;
  private static int ID_7F070051 = 2131165265;
  private static int ID_7F070017 = 2131165207;
  private static int ID_7F070070 = 2131165296;
  /**
   * 0xA2 is 162, giving 2131165346.
   */
  private static int ID_7F0700A2 = 2131165346;
  private static int ID_7F07008B = 2131165323;
  private static int ID_7F07004A = 2131165258;
  private static int ID_7F0700AC = 2131165356;
  private static int ID_7F070041 = 2131165249;
  private static int ID_7F0700AD = 2131165357;
  private static int ID_7F070040 = 2131165248;
  private static int ID_7F0700AE = 2131165358;
  private static int ID_7F0700B5 = 2131165365;
  private static int ID_7F0700C1 = 2131165377;
  private static int ID_7F0700A9 = 2131165353;
  private static int ID_7F070009 = 2131165193;
  /**
   * 0xD2 is 210, giving 2131165394.
   */
  private static int ID_7F0700D2 = 2131165394;
  private static int ID_7F070088 = 2131165320;
  private static int ID_7F070089 = 2131165321;
  private static int ID_7F07008A = 2131165322;
  private static int ID_7F0700AA = 2131165354;
  private static int ID_7F0700A6 = 2131165350;
  private static int ID_7F070010 = 2131165200;
  /**
   * Here the offsets pass 0xFF. 0x139 is 313, giving 2131165497. The 0x7F07 prefix stays the same
   * because no offset in this table reaches 0x10000.
   */
  private static int ID_7F070139 = 2131165497;
  private static int ID_7F07013A = 2131165498;
  private static int ID_7F070138 = 2131165496;
  private static int ID_7F070142 = 2131165506;
  private static int ID_7F070140 = 2131165504;
  private static int ID_7F070141 = 2131165505;
  private static int ID_7F07013F = 2131165503;
  private static int ID_7F070135 = 2131165493;
  private static int ID_7F070143 = 2131165507;
  private static int ID_7F070136 = 2131165494;
  private static int ID_7F07013E = 2131165502;
  private static int ID_7F070137 = 2131165495;
  private static int ID_7F070144 = 2131165508;
  private static int ID_7F07013B = 2131165499;
  private static int ID_7F070133 = 2131165491;
  private static int ID_7F070131 = 2131165489;
  private static int ID_7F070132 = 2131165490;
  private static int ID_7F07012F = 2131165487;
  private static int ID_7F070130 = 2131165488;
  /**
   * 0x10D is 256 + 13 = 269, so the value is 2131165453.
   */
  private static int ID_7F07010D = 2131165453;
  private static int ID_7F07013C = 2131165500;
  private static int ID_7F0700F8 = 2131165432;
  private static int ID_7F0700F6 = 2131165430;
  private static int ID_7F070111 = 2131165457;
  private static int ID_7F0700F3 = 2131165427;
  private static int ID_7F07010F = 2131165455;
  private static int ID_7F07011A = 2131165466;
  private static int ID_7F07010B = 2131165451;
  private static int ID_7F07013D = 2131165501;
  private static int ID_7F070110 = 2131165456;
  private static int ID_7F07010C = 2131165452;
  private static int ID_7F07010E = 2131165454;
  private static int ID_7F07010A = 2131165450;
  private static int ID_7F070109 = 2131165449;
  private static int ID_7F070113 = 2131165459;
  private static int ID_7F070112 = 2131165458;
  private static int ID_7F070145 = 2131165509;
  private static int ID_7F070119 = 2131165465;
  private static int ID_7F070116 = 2131165462;
  private static int ID_7F070118 = 2131165464;
  private static int ID_7F0700F7 = 2131165431;
  private static int ID_7F0700F4 = 2131165428;
  private static int ID_7F0700F5 = 2131165429;
  private static int ID_7F070117 = 2131165463;
  private static int ID_7F070120 = 2131165472;
  private static int ID_7F070121 = 2131165473;
  private static int ID_7F070129 = 2131165481;
  private static int ID_7F070122 = 2131165474;
  private static int ID_7F07012C = 2131165484;
  private static int ID_7F07011F = 2131165471;
  private static int ID_7F0700F2 = 2131165426;
  private static int ID_7F07012A = 2131165482;
  private static int ID_7F07012B = 2131165483;
  private static int ID_7F0700E2 = 2131165410;
  private static int ID_7F0700FC = 2131165436;
  private static int ID_7F0700FF = 2131165439;
  private static int ID_7F0700FE = 2131165438;
  private static int ID_7F0700D6 = 2131165398;
  private static int ID_7F0700EF = 2131165423;
  private static int ID_7F0700FA = 2131165434;
  private static int ID_7F0700F9 = 2131165433;
  private static int ID_7F070102 = 2131165442;
  private static int ID_7F070134 = 2131165492;
  private static int ID_7F0700E8 = 2131165416;
  private static int ID_7F070124 = 2131165476;
  private static int ID_7F070126 = 2131165478;
  /**
   * 0x165 is 357, giving 2131165541.
   */
  private static int ID_7F070165 = 2131165541;
  private static int ID_7F0700EA = 2131165418;
  private static int ID_7F070148 = 2131165512;
  private static int ID_7F070125 = 2131165477;
  private static int ID_7F0700EB = 2131165419;
  private static int ID_7F070147 = 2131165511;
  /**
   * 0x17A is 378, and 2131165184 + 378 = 2131165562.
   */
  private static int ID_7F07017A = 2131165562;
  private static int ID_7F070163 = 2131165539;
  private static int ID_7F07011E = 2131165470;
  private static int ID_7F070184 = 2131165572;
  private static int ID_7F070115 = 2131165461;
  private static int ID_7F070185 = 2131165573;
  private static int ID_7F070114 = 2131165460;
  private static int ID_7F070186 = 2131165574;
  private static int ID_7F07018D = 2131165581;
  private static int ID_7F070199 = 2131165593;
  private static int ID_7F070181 = 2131165569;
  private static int ID_7F0700DD = 2131165405;
  /**
   * 0x1AA is 426, giving 2131165610.
   */
  private static int ID_7F0701AA = 2131165610;
  private static int ID_7F070160 = 2131165536;
  private static int ID_7F070161 = 2131165537;
  private static int ID_7F070162 = 2131165538;
  private static int ID_7F070182 = 2131165570;
  private static int ID_7F07017E = 2131165566;
  private static int ID_7F0700E4 = 2131165412;
  private static int ID_7F07014A = 2131165514;
  private static int ID_7F07018B = 2131165579;
  private static int ID_7F07018C = 2131165580;
  private static int ID_7F07018A = 2131165578;
  private static int ID_7F0701A5 = 2131165605;
  private static int ID_7F070168 = 2131165544;
  private static int ID_7F07016B = 2131165547;
  private static int ID_7F07019E = 2131165598;
  private static int ID_7F07018E = 2131165582;
  private static int ID_7F07012D = 2131165485;
  private static int ID_7F07015D = 2131165533;
  private static int ID_7F0701A0 = 2131165600;
  private static int ID_7F0700DE = 2131165406;
  private static int ID_7F07019C = 2131165596;
  private static int ID_7F0701A7 = 2131165607;
  private static int ID_7F0701A8 = 2131165608;
  private static int ID_7F0700DC = 2131165404;
  private static int ID_7F0700ED = 2131165421;
  private static int ID_7F0700FD = 2131165437;
  private static int ID_7F0701A9 = 2131165609;
  private static int ID_7F070198 = 2131165592;
  private static int ID_7F07019F = 2131165599;
  /**
   * 0x1AC is the largest offset in the table: 428 added to 2131165184 gives 2131165612.
   */
  private static int ID_7F0701AC = 2131165612;
  private static int ID_7F070192 = 2131165586;
  private static int ID_7F070191 = 2131165585;
  private static int ID_7F070105 = 2131165445;
  private static int ID_7F0701A2 = 2131165602;
  private static int ID_7F0700E6 = 2131165414;
  private static int ID_7F070189 = 2131165577;
  private static int ID_7F070180 = 2131165568;
  private static int ID_7F070197 = 2131165591;
  private static int ID_7F0700E3 = 2131165411;
  private static int ID_7F070174 = 2131165556;
  private static int ID_7F07014B = 2131165515;
  private static int ID_7F07014C = 2131165516;
  private static int ID_7F07014D = 2131165517;
  private static int ID_7F07015E = 2131165534;
  private static int ID_7F07011D = 2131165469;
  private static int ID_7F070188 = 2131165576;
  private static int ID_7F070194 = 2131165588;
  private static int ID_7F070187 = 2131165575;
  private static int ID_7F07019B = 2131165595;
  private static int ID_7F07019A = 2131165594;
  private static int ID_7F07019D = 2131165597;
  private static int ID_7F070175 = 2131165557;
  private static int ID_7F070176 = 2131165558;
  private static int ID_7F070166 = 2131165542;
  private static int ID_7F070177 = 2131165559;
  private static int ID_7F070178 = 2131165560;
  private static int ID_7F07017C = 2131165564;
  private static int ID_7F070107 = 2131165447;
  private static int ID_7F070108 = 2131165448;
  private static int ID_7F070106 = 2131165446;
  private static int ID_7F07017F = 2131165567;
  private static int ID_7F070146 = 2131165510;
  private static int ID_7F0700FB = 2131165435;
  private static int ID_7F0700EE = 2131165422;
  private static int ID_7F070103 = 2131165443;
  private static int ID_7F070104 = 2131165444;
  private static int ID_7F0700E0 = 2131165408;
  private static int ID_7F0700D7 = 2131165399;
  private static int ID_7F0700D8 = 2131165400;
  private static int ID_7F0700DF = 2131165407;
  private static int ID_7F0700E1 = 2131165409;
  private static int ID_7F0700DA = 2131165402;
  private static int ID_7F070170 = 2131165552;
  private static int ID_7F070171 = 2131165553;
  private static int ID_7F070173 = 2131165555;
  private static int ID_7F070172 = 2131165554;
  private static int ID_7F0701A4 = 2131165604;
  private static int ID_7F0701A3 = 2131165603;
  private static int ID_7F070167 = 2131165543;
  private static int ID_7F07016F = 2131165551;
  private static int ID_7F07016D = 2131165549;
  private static int ID_7F07016E = 2131165550;
  private static int ID_7F0700D9 = 2131165401;
  private static int ID_7F07017D = 2131165565;
  private static int ID_7F070179 = 2131165561;
  private static int ID_7F070164 = 2131165540;
  private static int ID_7F07017B = 2131165563;
  private static int ID_7F0700E7 = 2131165415;
  private static int ID_7F070149 = 2131165513;
  private static int ID_7F07015F = 2131165535;
  private static int ID_7F070196 = 2131165590;
  /**
   * Offsets 0x14F (335, value 2131165519) through 0x15C (348, value 2131165532) are declared in a
   * consecutive run, each entry one above the last in both forms.
   */
  private static int ID_7F07014F = 2131165519;
  private static int ID_7F070150 = 2131165520;
  private static int ID_7F070151 = 2131165521;
  private static int ID_7F070152 = 2131165522;
  private static int ID_7F070153 = 2131165523;
  private static int ID_7F070154 = 2131165524;
  private static int ID_7F070155 = 2131165525;
  private static int ID_7F070156 = 2131165526;
  private static int ID_7F070157 = 2131165527;
  private static int ID_7F070158 = 2131165528;
  private static int ID_7F070159 = 2131165529;
  private static int ID_7F07015A = 2131165530;
  private static int ID_7F07015B = 2131165531;
  private static int ID_7F07015C = 2131165532;
  /**
   * 0x14E sits one below the run just above but is declared after it: 334 gives 2131165518.
   */
  private static int ID_7F07014E = 2131165518;
  private static int ID_7F0700D5 = 2131165397;
  private static int ID_7F070169 = 2131165545;
  private static int ID_7F07016A = 2131165546;
  private static int ID_7F07016C = 2131165548;
  private static int ID_7F070183 = 2131165571;
  private static int ID_7F0700DB = 2131165403;
  private static int ID_7F0700F1 = 2131165425;
  private static int ID_7F0701AB = 2131165611;
  private static int ID_7F070193 = 2131165587;
  private static int ID_7F0701A1 = 2131165601;
  private static int ID_7F070190 = 2131165584;
  private static int ID_7F07018F = 2131165583;
  private static int ID_7F0701A6 = 2131165606;
  private static int ID_7F070123 = 2131165475;
  private static int ID_7F0700EC = 2131165420;
  private static int ID_7F07012E = 2131165486;
  private static int ID_7F070101 = 2131165441;
  private static int ID_7F070127 = 2131165479;
  private static int ID_7F0700E5 = 2131165413;
  private static int ID_7F0700E9 = 2131165417;
  private static int ID_7F070128 = 2131165480;
  private static int ID_7F0700F0 = 2131165424;
  /**
   * When adding an entry, compute the decimal as 2131165184 plus the offset. For example, 0x100 is
   * 256, which gives 2131165440 as declared here.
   */
  private static int ID_7F070100 = 2131165440;
  private static int ID_7F070195 = 2131165589;
  private static int ID_7F07011C = 2131165468;
  private static int ID_7F07011B = 2131165467;
  /**
   * 0x73 is 115, so 2131165184 + 115 = 2131165299.
   */
  private static int ID_7F070073 = 2131165299;
  private static int ID_7F0700B3 = 2131165363;
  private static int ID_7F0700B4 = 2131165364;
  private static int ID_7F0700B2 = 2131165362;
  private static int ID_7F0700CD = 2131165389;
  private static int ID_7F070090 = 2131165328;
  private static int ID_7F070093 = 2131165331;
  private static int ID_7F0700C6 = 2131165382;
  private static int ID_7F0700B6 = 2131165366;
  private static int ID_7F070059 = 2131165273;
  private static int ID_7F070085 = 2131165317;
  private static int ID_7F0700C8 = 2131165384;
  private static int ID_7F07000A = 2131165194;
  private static int ID_7F0700C4 = 2131165380;
  private static int ID_7F0700CF = 2131165391;
  private static int ID_7F0700D0 = 2131165392;
  private static int ID_7F070008 = 2131165192;
  private static int ID_7F070019 = 2131165209;
  private static int ID_7F070029 = 2131165225;
  private static int ID_7F0700D1 = 2131165393;
  private static int ID_7F0700C0 = 2131165376;
  private static int ID_7F0700C7 = 2131165383;
  private static int ID_7F0700D4 = 2131165396;
  private static int ID_7F0700BA = 2131165370;
  private static int ID_7F0700B9 = 2131165369;
  private static int ID_7F070031 = 2131165233;
  private static int ID_7F0700CA = 2131165386;
  private static int ID_7F070012 = 2131165202;
  private static int ID_7F0700B1 = 2131165361;
  private static int ID_7F0700A8 = 2131165352;
  private static int ID_7F0700BF = 2131165375;
  private static int ID_7F07000F = 2131165199;
  private static int ID_7F07009C = 2131165340;
  private static int ID_7F070074 = 2131165300;
  private static int ID_7F070075 = 2131165301;
  private static int ID_7F070076 = 2131165302;
  private static int ID_7F070086 = 2131165318;
  private static int ID_7F070049 = 2131165257;
  private static int ID_7F0700B0 = 2131165360;
  private static int ID_7F0700BC = 2131165372;
  private static int ID_7F0700AF = 2131165359;
  private static int ID_7F0700C3 = 2131165379;
  private static int ID_7F0700C2 = 2131165378;
  private static int ID_7F0700C5 = 2131165381;
  private static int ID_7F07009D = 2131165341;
  private static int ID_7F07009E = 2131165342;
  private static int ID_7F07008E = 2131165326;
  private static int ID_7F07009F = 2131165343;
  private static int ID_7F0700A0 = 2131165344;
  private static int ID_7F0700A4 = 2131165348;
  private static int ID_7F070033 = 2131165235;
  private static int ID_7F070034 = 2131165236;
  private static int ID_7F070032 = 2131165234;
  private static int ID_7F0700A7 = 2131165351;
  private static int ID_7F07006F = 2131165295;
  private static int ID_7F070027 = 2131165223;
  private static int ID_7F07001A = 2131165210;
  private static int ID_7F07002F = 2131165231;
  private static int ID_7F070030 = 2131165232;
  private static int ID_7F07000C = 2131165196;
  private static int ID_7F070003 = 2131165187;
  private static int ID_7F070004 = 2131165188;
  private static int ID_7F07000B = 2131165195;
  private static int ID_7F07000D = 2131165197;
  private static int ID_7F070006 = 2131165190;
  private static int ID_7F070098 = 2131165336;
  private static int ID_7F070099 = 2131165337;
  private static int ID_7F07009B = 2131165339;
  private static int ID_7F07009A = 2131165338;
  private static int ID_7F0700CC = 2131165388;
  private static int ID_7F0700CB = 2131165387;
  private static int ID_7F07008F = 2131165327;
  private static int ID_7F070097 = 2131165335;
  private static int ID_7F070095 = 2131165333;
  private static int ID_7F070096 = 2131165334;
  private static int ID_7F070005 = 2131165189;
  private static int ID_7F0700A5 = 2131165349;
  private static int ID_7F0700A1 = 2131165345;
  private static int ID_7F07008C = 2131165324;
  private static int ID_7F0700A3 = 2131165347;
  private static int ID_7F070013 = 2131165203;
  private static int ID_7F070072 = 2131165298;
  private static int ID_7F070087 = 2131165319;
  private static int ID_7F0700BE = 2131165374;
  /**
   * Another in-order run: 0x77 (2131165303) through 0x84 (2131165316), fourteen entries that each
   * rise by one.
   */
  private static int ID_7F070077 = 2131165303;
  private static int ID_7F070078 = 2131165304;
  private static int ID_7F070079 = 2131165305;
  private static int ID_7F07007A = 2131165306;
  private static int ID_7F07007B = 2131165307;
  private static int ID_7F07007C = 2131165308;
  private static int ID_7F07007D = 2131165309;
  private static int ID_7F07007E = 2131165310;
  private static int ID_7F07007F = 2131165311;
  private static int ID_7F070080 = 2131165312;
  private static int ID_7F070081 = 2131165313;
  private static int ID_7F070082 = 2131165314;
  private static int ID_7F070083 = 2131165315;
  private static int ID_7F070084 = 2131165316;
  private static int ID_7F070002 = 2131165186;
  /**
   * Offset 0 leaves 0x7F070000 itself, 2131165184, the base that every value in this table is
   * offset from.
   */
  private static int ID_7F070000 = 2131165184;
  private static int ID_7F070091 = 2131165329;
  private static int ID_7F070092 = 2131165330;
  private static int ID_7F070094 = 2131165332;
  private static int ID_7F0700AB = 2131165355;
  /**
   * 0x07 is 7, giving 2131165191.
   */
  private static int ID_7F070007 = 2131165191;
  private static int ID_7F07001D = 2131165213;
  private static int ID_7F0700D3 = 2131165395;
  private static int ID_7F0700BB = 2131165371;
  private static int ID_7F0700C9 = 2131165385;
  private static int ID_7F0700B8 = 2131165368;
  private static int ID_7F0700B7 = 2131165367;
  private static int ID_7F0700CE = 2131165390;
  private static int ID_7F07004F = 2131165263;
  private static int ID_7F070018 = 2131165208;
  private static int ID_7F07005A = 2131165274;
  private static int ID_7F07002D = 2131165229;
  private static int ID_7F070053 = 2131165267;
  private static int ID_7F070011 = 2131165201;
  private static int ID_7F070015 = 2131165205;
  private static int ID_7F070054 = 2131165268;
  private static int ID_7F07001C = 2131165212;
  private static int ID_7F07002C = 2131165228;
  private static int ID_7F0700BD = 2131165373;
  /**
   * The last two entries are declared in descending order: 0x48 and 0x47 are 72 and 71 above the
   * base, giving 2131165256 and 2131165255.
   */
  private static int ID_7F070048 = 2131165256;
  private static int ID_7F070047 = 2131165255;
}
