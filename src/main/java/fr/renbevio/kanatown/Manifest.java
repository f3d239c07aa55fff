/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package fr.renbevio.kanatown;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "fr.renbevio.kanatown.permission.C2D_MESSAGE";
  }
}
