/*
 * Holds a custom permission name as a constant for reuse in code.
 */
package com.selrovan.usersdk;

public final class Manifest {
  public static final class permission {
    public static final String STARTYYHMYACTIVITY="yyh.permission.STARTYYHMYACTIVITY";
  }
}
