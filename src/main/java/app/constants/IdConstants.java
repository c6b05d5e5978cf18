/*
 * Groups three index constants, 0 to 2, with a three-entry int array.
 */
package app.constants;

public final class IdConstants {
  public static final int INDEX_0 = 0;
  public static final int INDEX_1 = 1;
  public static final int INDEX_2 = 2;
  public static final int[] ATTR_IDS = new int[] {
    2130969357,
    2130969358,
    2130969359
  };
  
  private IdConstants() {}
}
