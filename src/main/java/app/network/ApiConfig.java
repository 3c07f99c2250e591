/*
 * Holds the API and statistics host names as mutable static strings.
 */
package app.network;

public class ApiConfig {

	public static String apiHost = "api.sdkhost.example";
	public static String statHost = ("release".equals("custom") ? "api." : "stat.") + "sdkhost.example";

}
