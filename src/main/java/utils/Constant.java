/*
 * Holds preference and Intent extra keys, the GCM sender id, the font asset name and three
 * category titles with their page addresses. CategoryAdapter compares grid titles with the title
 * constants, so changing a title changes which cell opens which page.
 */
package utils;

public class Constant {
	public final static String RegisterId = "RegisterId";
	/**
	 * The sender id passed to GoogleCloudMessaging.register.
	 */
	public final static String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static final String AppsFont = "ubuntur.ttf";
	public static final String TAG = "GCM Massage";
	public final static String VEHICLE_SEARCH = "Vehicle Search";
	public final static String ONLINE_PERMIT = "Online Permit";
	public final static String APPOINTMENTSYSTEM = "Appointment System";
	public static final String VEHICLE_SEARCH_URL = "http://mis.mptransport.org/MPLogin/eSewa/VehicleSearch.aspx";
	public static final String ONLINE_PERMIT_URL = "https://dpes.mptransport.org/OPS/Permithomepage.aspx";
	public static final String APPOINTMENTSYSTEM_URL = "https://dpes.mptransport.org";
	public static final String DATAKEY = "DATAKEY";
	public static final String DATAHTTPS = "DATAHTTPS";
	public static final String TITLEKEY = "TITLEKEY";
}
