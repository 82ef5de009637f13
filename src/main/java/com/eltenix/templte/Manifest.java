/*
 * Declares the Baidu location service permission name as a constant for this package.
 */
package com.eltenix.templte;

public final class Manifest {
  public static final class permission {
    public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
  }
}
