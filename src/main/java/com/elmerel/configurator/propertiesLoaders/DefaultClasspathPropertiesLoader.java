/*
 * Each call reads configurator.properties from the classpath root into a new Properties object.
 */
package com.elmerel.configurator.propertiesLoaders;

import com.elmerel.configurator.exceptions.ConfiguratorException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads the settings file at the root of the classpath.
 */
public class DefaultClasspathPropertiesLoader {
  public static final String PROPERTIES_FILE = "/configurator.properties";

  public Properties load() throws ConfiguratorException {
    try (InputStream in = DefaultClasspathPropertiesLoader.class.getResourceAsStream(PROPERTIES_FILE)) {
      // getResourceAsStream returns null for a missing file. That case and any IOException both
      // become ConfiguratorException, and try-with-resources closes any stream that was opened.
      if (in == null)
        throw new ConfiguratorException(PROPERTIES_FILE + " is not on the classpath");
      Properties properties = new Properties();
      properties.load(in);
      return properties;
    } catch (IOException ex) {
      throw new ConfiguratorException(ex.toString());
    }
  }
}
