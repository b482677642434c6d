/*
 * Holds the name of the app's own C2D message permission as a compile-time constant.
 */
package com.renrario.ndreasy;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.renrario.ndreasy.permission.C2D_MESSAGE";
  }
}
