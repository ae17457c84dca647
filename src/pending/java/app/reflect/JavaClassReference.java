package app.reflect;

import L9.c_2;

public abstract class JavaClassReference {
  /**
   * Built once at class load; the getter always returns this same instance.
   */
  private static final c_2 javaClassRef = new c_2("java.lang.Class");

  public static final c_2 getJavaClassRef() {
    return javaClassRef;
  }
}
