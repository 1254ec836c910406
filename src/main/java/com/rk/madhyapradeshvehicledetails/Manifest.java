/*
 * Holds the name of the app's custom C2D_MESSAGE permission as a compile-time string constant.
 */
package com.rk.madhyapradeshvehicledetails;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String C2D_MESSAGE = "com.rk.madhyapradeshvehicledetails.permission.C2D_MESSAGE";
	}
}
