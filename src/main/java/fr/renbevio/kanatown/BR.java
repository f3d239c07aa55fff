/*
 * Integer ids for the bindable properties, numbered consecutively from zero; _all is zero.
 */
package fr.renbevio.kanatown;

public class BR {
  public static final int _all = 0;

  public static final int kanjiVisible = 1;

  public static final int romajiVisible = 2;

  public static final int sRSActive = 3;

  public static final int vm = 4;

  public static final int vocab = 5;
}
