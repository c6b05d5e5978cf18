/*
 * Holds named int constants, each equal to the number in its name, in a final class that cannot be
 * instantiated; as compile-time constants they are inlined into the classes that read them.
 */
package app.resources;

public final class ResourceIdsD {
	/**
	 * 2131886106 completes the run declared below, so 2131886080 through 2131886106 are all
	 * defined, 27 values, while 2131886920 and 2131886931 stand apart from it.
	 */
	public static final int resId2131886106 = 2131886106;
	public static final int resId2131886920 = 2131886920;
	public static final int resId2131886931 = 2131886931;
	public static final int resId2131886080 = 2131886080;
	public static final int resId2131886081 = 2131886081;
	public static final int resId2131886082 = 2131886082;
	public static final int resId2131886083 = 2131886083;
	public static final int resId2131886084 = 2131886084;
	public static final int resId2131886085 = 2131886085;
	public static final int resId2131886086 = 2131886086;
	public static final int resId2131886087 = 2131886087;
	public static final int resId2131886088 = 2131886088;
	public static final int resId2131886089 = 2131886089;
	public static final int resId2131886090 = 2131886090;
	public static final int resId2131886091 = 2131886091;
	public static final int resId2131886092 = 2131886092;
	public static final int resId2131886093 = 2131886093;
	public static final int resId2131886094 = 2131886094;
	public static final int resId2131886095 = 2131886095;
	public static final int resId2131886096 = 2131886096;
	public static final int resId2131886097 = 2131886097;
	public static final int resId2131886098 = 2131886098;
	public static final int resId2131886099 = 2131886099;
	public static final int resId2131886100 = 2131886100;
	public static final int resId2131886101 = 2131886101;
	public static final int resId2131886102 = 2131886102;
	public static final int resId2131886103 = 2131886103;
	public static final int resId2131886104 = 2131886104;
	public static final int resId2131886105 = 2131886105;

	/**
	 * Private and empty, so no code outside the class can create an instance.
	 */
	private ResourceIdsD() {
	}
}
