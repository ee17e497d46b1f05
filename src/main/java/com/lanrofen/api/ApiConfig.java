package com.lanrofen.api;

public class ApiConfig
{
  /**
   * Both endpoint constants are built from baseUrl when the class loads. The system property
   * lanrofen.baseUrl, where set, replaces the default.
   */
  private static String baseUrl = System.getProperty("lanrofen.baseUrl", "https://api.vendor.example");
  public static final String SINGLE_ENTRY_POINT_URL = ApiConfig.baseUrl + "/Service/Mobile.svc/JSON/SingleEntryPoint";
 
  public static final String EULA_URL = ApiConfig.baseUrl + "/Eula1.html";
  
  public static Boolean debugMode = false;

  public static String getVersion()
  {
    return "3.0.0";
  }
}
