/*
 * Holds a fixed set of named int constants and nothing else: each public static final field is set
 * to a literal equal to the digits in its own name, and a private constructor keeps the class from
 * being instantiated. Because every field is a compile-time constant, the Java compiler copies the
 * literal into any class that reads it, so code elsewhere carries the number itself rather than a
 * reference back here.
 */
package app.resources;

/**
 * Declared final so no subclass can exist; callers read each value as ResourceIdsA plus the field
 * name, with no object and no setup.
 */
public final class ResourceIdsA {
	/**
	 * Name and value must stay in step: resId2131230752 holds 2131230752, so a text search for a
	 * number finds its field. If a value is ever edited, classes compiled earlier keep the old
	 * inlined literal until they are recompiled.
	 */
	public static final int resId2131230752 = 2131230752;
	public static final int resId2131230804 = 2131230804;
	public static final int resId2131230753 = 2131230753;
	public static final int resId2131230813 = 2131230813;
	public static final int resId2131230754 = 2131230754;
	public static final int resId2131230814 = 2131230814;
	public static final int resId2131230755 = 2131230755;
	public static final int resId2131230815 = 2131230815;
	public static final int resId2131230756 = 2131230756;
	public static final int resId2131230816 = 2131230816;
	public static final int resId2131230757 = 2131230757;
	public static final int resId2131230817 = 2131230817;
	public static final int resId2131230758 = 2131230758;
	public static final int resId2131230818 = 2131230818;
	public static final int resId2131230759 = 2131230759;
	public static final int resId2131230819 = 2131230819;
	public static final int resId2131230760 = 2131230760;
	public static final int resId2131230820 = 2131230820;
	public static final int resId2131230761 = 2131230761;
	/**
	 * Declaration order is not numeric order: the second column jumps here from 2131230820 to
	 * 2131230995. Each field is independent, so reordering lines changes no value.
	 */
	public static final int resId2131230995 = 2131230995;
	public static final int resId2131230762 = 2131230762;
	public static final int resId2131230996 = 2131230996;
	public static final int resId2131230763 = 2131230763;
	public static final int resId2131230997 = 2131230997;
	public static final int resId2131230764 = 2131230764;
	public static final int resId2131230998 = 2131230998;
	public static final int resId2131230765 = 2131230765;
	public static final int resId2131230999 = 2131230999;
	public static final int resId2131230766 = 2131230766;
	public static final int resId2131231000 = 2131231000;
	public static final int resId2131230767 = 2131230767;
	public static final int resId2131231001 = 2131231001;
	public static final int resId2131230768 = 2131230768;
	public static final int resId2131231002 = 2131231002;
	public static final int resId2131230769 = 2131230769;
	public static final int resId2131231003 = 2131231003;
	public static final int resId2131230770 = 2131230770;
	public static final int resId2131231004 = 2131231004;
	public static final int resId2131230771 = 2131230771;
	public static final int resId2131231005 = 2131231005;
	public static final int resId2131230772 = 2131230772;
	public static final int resId2131231006 = 2131231006;
	public static final int resId2131230773 = 2131230773;
	/**
	 * After 2131231006 the next value is 2131231011; the numbers 2131231007 to 2131231010 have no
	 * field in this class.
	 */
	public static final int resId2131231011 = 2131231011;
	public static final int resId2131230774 = 2131230774;
	public static final int resId2131231012 = 2131231012;
	public static final int resId2131230775 = 2131230775;
	/**
	 * From here the fields stop alternating between two sequences; 2131230775, 2131230776 and
	 * 2131230777 follow each other directly and join the run that starts at 2131230726.
	 */
	public static final int resId2131230776 = 2131230776;
	public static final int resId2131230777 = 2131230777;
	/**
	 * 2131230726 is the smallest value in the class and 2131231012 the largest, a span of 286;
	 * both sit below Integer.MAX_VALUE of 2147483647, so each fits an int literal without
	 * overflow.
	 */
	public static final int resId2131230726 = 2131230726;
	public static final int resId2131230778 = 2131230778;
	public static final int resId2131230727 = 2131230727;
	public static final int resId2131230779 = 2131230779;
	public static final int resId2131230728 = 2131230728;
	public static final int resId2131230780 = 2131230780;
	public static final int resId2131230729 = 2131230729;
	public static final int resId2131230781 = 2131230781;
	public static final int resId2131230730 = 2131230730;
	public static final int resId2131230782 = 2131230782;
	public static final int resId2131230731 = 2131230731;
	public static final int resId2131230783 = 2131230783;
	public static final int resId2131230732 = 2131230732;
	public static final int resId2131230784 = 2131230784;
	public static final int resId2131230733 = 2131230733;
	public static final int resId2131230785 = 2131230785;
	public static final int resId2131230734 = 2131230734;
	public static final int resId2131230786 = 2131230786;
	public static final int resId2131230735 = 2131230735;
	public static final int resId2131230787 = 2131230787;
	public static final int resId2131230736 = 2131230736;
	public static final int resId2131230788 = 2131230788;
	public static final int resId2131230737 = 2131230737;
	public static final int resId2131230789 = 2131230789;
	public static final int resId2131230738 = 2131230738;
	public static final int resId2131230790 = 2131230790;
	public static final int resId2131230739 = 2131230739;
	public static final int resId2131230791 = 2131230791;
	public static final int resId2131230740 = 2131230740;
	public static final int resId2131230792 = 2131230792;
	public static final int resId2131230741 = 2131230741;
	public static final int resId2131230793 = 2131230793;
	public static final int resId2131230742 = 2131230742;
	public static final int resId2131230794 = 2131230794;
	public static final int resId2131230743 = 2131230743;
	public static final int resId2131230795 = 2131230795;
	public static final int resId2131230744 = 2131230744;
	public static final int resId2131230796 = 2131230796;
	public static final int resId2131230745 = 2131230745;
	public static final int resId2131230797 = 2131230797;
	public static final int resId2131230746 = 2131230746;
	public static final int resId2131230798 = 2131230798;
	public static final int resId2131230747 = 2131230747;
	public static final int resId2131230799 = 2131230799;
	public static final int resId2131230748 = 2131230748;
	public static final int resId2131230800 = 2131230800;
	public static final int resId2131230749 = 2131230749;
	public static final int resId2131230801 = 2131230801;
	public static final int resId2131230750 = 2131230750;
	public static final int resId2131230802 = 2131230802;
	public static final int resId2131230751 = 2131230751;
	/**
	 * 2131230803 closes an unbroken run of 79 values from 2131230726 through 2131230804; the next
	 * value defined is 2131230813.
	 */
	public static final int resId2131230803 = 2131230803;

	/**
	 * Private and empty, so only code inside this class could create an instance, and none does.
	 */
	private ResourceIdsA() {
	}
}
