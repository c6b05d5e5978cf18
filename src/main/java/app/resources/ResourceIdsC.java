/*
 * Holds 39 named int constants, each set to the number in its name, in a final class whose private
 * constructor prevents instances; all are compile-time constants inlined into any code that reads
 * them.
 */
package app.resources;

public final class ResourceIdsC {
	/**
	 * The first thirteen lines are out of numeric order with the rest: 2131558426 and 2131558427
	 * continue the run 2131558400 through 2131558425 declared below, giving 28 consecutive values.
	 */
	public static final int resId2131558426 = 2131558426;
	public static final int resId2131558427 = 2131558427;
	/**
	 * From 2131558441 on, values are scattered up to the class maximum 2131558542, with gaps such
	 * as 2131558524 to 2131558529 left undefined.
	 */
	public static final int resId2131558441 = 2131558441;
	public static final int resId2131558522 = 2131558522;
	public static final int resId2131558523 = 2131558523;
	public static final int resId2131558530 = 2131558530;
	public static final int resId2131558531 = 2131558531;
	public static final int resId2131558535 = 2131558535;
	public static final int resId2131558536 = 2131558536;
	public static final int resId2131558538 = 2131558538;
	public static final int resId2131558539 = 2131558539;
	public static final int resId2131558540 = 2131558540;
	public static final int resId2131558542 = 2131558542;
	public static final int resId2131558400 = 2131558400;
	public static final int resId2131558401 = 2131558401;
	public static final int resId2131558402 = 2131558402;
	public static final int resId2131558403 = 2131558403;
	public static final int resId2131558404 = 2131558404;
	public static final int resId2131558405 = 2131558405;
	public static final int resId2131558406 = 2131558406;
	public static final int resId2131558407 = 2131558407;
	public static final int resId2131558408 = 2131558408;
	public static final int resId2131558409 = 2131558409;
	public static final int resId2131558410 = 2131558410;
	public static final int resId2131558411 = 2131558411;
	public static final int resId2131558412 = 2131558412;
	public static final int resId2131558413 = 2131558413;
	public static final int resId2131558414 = 2131558414;
	public static final int resId2131558415 = 2131558415;
	public static final int resId2131558416 = 2131558416;
	public static final int resId2131558417 = 2131558417;
	public static final int resId2131558418 = 2131558418;
	public static final int resId2131558419 = 2131558419;
	public static final int resId2131558420 = 2131558420;
	public static final int resId2131558421 = 2131558421;
	public static final int resId2131558422 = 2131558422;
	public static final int resId2131558423 = 2131558423;
	public static final int resId2131558424 = 2131558424;
	public static final int resId2131558425 = 2131558425;

	/**
	 * Private constructor: no instance can be made from outside, and none is needed since every
	 * member is static.
	 */
	private ResourceIdsC() {
	}
}
