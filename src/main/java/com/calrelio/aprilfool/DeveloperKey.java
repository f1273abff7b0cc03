package com.calrelio.aprilfool;

/**
 * Static container class for holding the developer API key.
 */
public class DeveloperKey {

  /**
   * Compile-time constant, so referencing code gets the value inlined.
   */
  public static final String DEVELOPER_KEY = "YOUR_API_KEY";

}
