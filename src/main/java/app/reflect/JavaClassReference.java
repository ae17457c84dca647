/*
 * Keeps one FqName for java.lang.Class, built once when the class loads; the getter returns that
 * same object each time.
 */
package app.reflect;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class JavaClassReference {
  private static final FqName javaClassRef = new FqName("java.lang.Class");

  public static final FqName getJavaClassRef() {
    return javaClassRef;
  }
}
