/*
 * Holds one shared, mutable string-to-string map reachable statically.
 */
package com.pellatra.config;

import java.util.HashMap;
import java.util.Map;

public class DpConfig {
  public static final Map<String, String> keyMap = new HashMap<>();
}
