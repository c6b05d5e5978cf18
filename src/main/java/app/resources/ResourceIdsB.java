/*
 * Holds a table of named int constants, each set to the literal spelled out in its name, with a
 * private constructor so the class serves only as a namespace. The values fall between 2131361808
 * and 2131362389, a range that overlaps none of the other three constant classes in this package,
 * so each of these numbers belongs to exactly one of them. All fields are compile-time constants,
 * which the compiler inlines into every reading class; a changed value takes effect there only
 * after those classes are recompiled.
 */
package app.resources;

/**
 * Final with no instance state; every member is static, so reads go through the class name and
 * need no call order.
 */
public final class ResourceIdsB {
	/**
	 * Lines come in threes, each taking one value from three interleaved ascending sequences that
	 * start at 2131361834, 2131362078 and 2131362317. The grouping has no effect on values; each
	 * field stands alone.
	 */
	public static final int resId2131361834 = 2131361834;
	public static final int resId2131362078 = 2131362078;
	public static final int resId2131362317 = 2131362317;
	public static final int resId2131361835 = 2131361835;
	public static final int resId2131362109 = 2131362109;
	public static final int resId2131362318 = 2131362318;
	public static final int resId2131361836 = 2131361836;
	public static final int resId2131362110 = 2131362110;
	public static final int resId2131362319 = 2131362319;
	public static final int resId2131361837 = 2131361837;
	public static final int resId2131362112 = 2131362112;
	public static final int resId2131362320 = 2131362320;
	public static final int resId2131361838 = 2131361838;
	public static final int resId2131362113 = 2131362113;
	public static final int resId2131362321 = 2131362321;
	public static final int resId2131361839 = 2131361839;
	public static final int resId2131362139 = 2131362139;
	public static final int resId2131362322 = 2131362322;
	public static final int resId2131361840 = 2131361840;
	public static final int resId2131362172 = 2131362172;
	public static final int resId2131362327 = 2131362327;
	/**
	 * 2131361841 has no field: the first sequence steps from 2131361840 straight to 2131361842, so
	 * a number missing between two neighbours is simply undefined here.
	 */
	public static final int resId2131361842 = 2131361842;
	public static final int resId2131362189 = 2131362189;
	public static final int resId2131362328 = 2131362328;
	public static final int resId2131361843 = 2131361843;
	public static final int resId2131362190 = 2131362190;
	public static final int resId2131362330 = 2131362330;
	public static final int resId2131361844 = 2131361844;
	public static final int resId2131362192 = 2131362192;
	public static final int resId2131362331 = 2131362331;
	public static final int resId2131361845 = 2131361845;
	public static final int resId2131362193 = 2131362193;
	public static final int resId2131362344 = 2131362344;
	public static final int resId2131361846 = 2131361846;
	public static final int resId2131362194 = 2131362194;
	public static final int resId2131362345 = 2131362345;
	public static final int resId2131361847 = 2131361847;
	public static final int resId2131362195 = 2131362195;
	public static final int resId2131362346 = 2131362346;
	public static final int resId2131361848 = 2131361848;
	public static final int resId2131362196 = 2131362196;
	public static final int resId2131362348 = 2131362348;
	public static final int resId2131361849 = 2131361849;
	public static final int resId2131362208 = 2131362208;
	public static final int resId2131362351 = 2131362351;
	public static final int resId2131361850 = 2131361850;
	public static final int resId2131362223 = 2131362223;
	public static final int resId2131362370 = 2131362370;
	public static final int resId2131361851 = 2131361851;
	public static final int resId2131362224 = 2131362224;
	public static final int resId2131362371 = 2131362371;
	public static final int resId2131361852 = 2131361852;
	public static final int resId2131362225 = 2131362225;
	public static final int resId2131362373 = 2131362373;
	public static final int resId2131361853 = 2131361853;
	public static final int resId2131362234 = 2131362234;
	public static final int resId2131362377 = 2131362377;
	public static final int resId2131361854 = 2131361854;
	public static final int resId2131362235 = 2131362235;
	public static final int resId2131362378 = 2131362378;
	public static final int resId2131361855 = 2131361855;
	public static final int resId2131362248 = 2131362248;
	public static final int resId2131362379 = 2131362379;
	public static final int resId2131361856 = 2131361856;
	public static final int resId2131362250 = 2131362250;
	public static final int resId2131362381 = 2131362381;
	public static final int resId2131361857 = 2131361857;
	public static final int resId2131362251 = 2131362251;
	/**
	 * 2131362389 is the largest value in the class and ends the third sequence, so the lines from
	 * here down to 2131362255 come in pairs instead of threes.
	 */
	public static final int resId2131362389 = 2131362389;
	public static final int resId2131361858 = 2131361858;
	public static final int resId2131362252 = 2131362252;
	public static final int resId2131361859 = 2131361859;
	public static final int resId2131362254 = 2131362254;
	public static final int resId2131361860 = 2131361860;
	public static final int resId2131362255 = 2131362255;
	/**
	 * A new first sequence starts at 2131361808, the smallest value in the class, and climbs by
	 * one to 2131361833 at the end; with the run from 2131361834 at the top it covers 2131361808
	 * through 2131361840 without a gap.
	 */
	public static final int resId2131361808 = 2131361808;
	public static final int resId2131361862 = 2131361862;
	public static final int resId2131362256 = 2131362256;
	public static final int resId2131361809 = 2131361809;
	/**
	 * The middle sequence of this block runs from 2131361862 up to 2131362074, between the other
	 * two sequences here, so these values interleave numerically as well as by line.
	 */
	public static final int resId2131361865 = 2131361865;
	public static final int resId2131362257 = 2131362257;
	public static final int resId2131361810 = 2131361810;
	public static final int resId2131361873 = 2131361873;
	public static final int resId2131362258 = 2131362258;
	public static final int resId2131361811 = 2131361811;
	public static final int resId2131361882 = 2131361882;
	public static final int resId2131362259 = 2131362259;
	public static final int resId2131361812 = 2131361812;
	public static final int resId2131361893 = 2131361893;
	public static final int resId2131362260 = 2131362260;
	public static final int resId2131361813 = 2131361813;
	public static final int resId2131361904 = 2131361904;
	public static final int resId2131362261 = 2131362261;
	public static final int resId2131361814 = 2131361814;
	public static final int resId2131361905 = 2131361905;
	public static final int resId2131362262 = 2131362262;
	public static final int resId2131361815 = 2131361815;
	public static final int resId2131361911 = 2131361911;
	public static final int resId2131362263 = 2131362263;
	public static final int resId2131361816 = 2131361816;
	public static final int resId2131361922 = 2131361922;
	public static final int resId2131362264 = 2131362264;
	public static final int resId2131361817 = 2131361817;
	public static final int resId2131361923 = 2131361923;
	public static final int resId2131362267 = 2131362267;
	public static final int resId2131361818 = 2131361818;
	public static final int resId2131361928 = 2131361928;
	public static final int resId2131362278 = 2131362278;
	public static final int resId2131361819 = 2131361819;
	public static final int resId2131361929 = 2131361929;
	public static final int resId2131362279 = 2131362279;
	public static final int resId2131361820 = 2131361820;
	public static final int resId2131361941 = 2131361941;
	public static final int resId2131362282 = 2131362282;
	public static final int resId2131361821 = 2131361821;
	public static final int resId2131361942 = 2131361942;
	public static final int resId2131362286 = 2131362286;
	public static final int resId2131361822 = 2131361822;
	public static final int resId2131361950 = 2131361950;
	public static final int resId2131362287 = 2131362287;
	public static final int resId2131361823 = 2131361823;
	public static final int resId2131361971 = 2131361971;
	public static final int resId2131362288 = 2131362288;
	public static final int resId2131361824 = 2131361824;
	/**
	 * The middle sequence skips widely here, from 2131361971 to 2131362032; gaps of any size are
	 * allowed because nothing in the class relies on the values being contiguous.
	 */
	public static final int resId2131362032 = 2131362032;
	public static final int resId2131362299 = 2131362299;
	public static final int resId2131361825 = 2131361825;
	public static final int resId2131362033 = 2131362033;
	public static final int resId2131362300 = 2131362300;
	public static final int resId2131361826 = 2131361826;
	public static final int resId2131362050 = 2131362050;
	public static final int resId2131362309 = 2131362309;
	public static final int resId2131361827 = 2131361827;
	public static final int resId2131362051 = 2131362051;
	public static final int resId2131362310 = 2131362310;
	public static final int resId2131361828 = 2131361828;
	public static final int resId2131362059 = 2131362059;
	public static final int resId2131362311 = 2131362311;
	public static final int resId2131361829 = 2131361829;
	public static final int resId2131362064 = 2131362064;
	public static final int resId2131362312 = 2131362312;
	public static final int resId2131361830 = 2131361830;
	public static final int resId2131362067 = 2131362067;
	public static final int resId2131362313 = 2131362313;
	public static final int resId2131361831 = 2131361831;
	public static final int resId2131362068 = 2131362068;
	public static final int resId2131362314 = 2131362314;
	public static final int resId2131361832 = 2131361832;
	public static final int resId2131362073 = 2131362073;
	public static final int resId2131362315 = 2131362315;
	public static final int resId2131361833 = 2131361833;
	public static final int resId2131362074 = 2131362074;
	/**
	 * 2131362316 is the last field and sits one below 2131362317, where the third sequence at the
	 * top begins, so 2131362309 through 2131362322 form one unbroken run split across both ends of
	 * the class.
	 */
	public static final int resId2131362316 = 2131362316;

	/**
	 * Private and empty: it blocks instantiation from outside, and no code in the class calls it.
	 */
	private ResourceIdsB() {
	}
}
