/*
 * Holds int resource id constants: twelve ID_ fields with consecutive values whose hexadecimal
 * form matches each name, plus LAUNCHER_ICON. A private constructor blocks instantiation.
 */
package app.resources2;

public final class ResourceIds {
  public static final int ID_7F080113 = 2131230995;
  public static final int ID_7F080114 = 2131230996;
  public static final int ID_7F080115 = 2131230997;
  public static final int ID_7F080116 = 2131230998;
  public static final int ID_7F080117 = 2131230999;
  public static final int ID_7F080118 = 2131231000;
  public static final int ID_7F080119 = 2131231001;
  public static final int ID_7F08011A = 2131231002;
  public static final int ID_7F08011B = 2131231003;
  public static final int ID_7F08011C = 2131231004;
  public static final int ID_7F08011D = 2131231005;
  public static final int ID_7F08011E = 2131231006;
  public static final int LAUNCHER_ICON = 2131230804;
  
  private ResourceIds() {}
}
