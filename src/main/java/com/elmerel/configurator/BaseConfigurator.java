/*
 * Reads the settings once, in the constructor, through the loader, then serves them by name. A
 * loading failure escapes the constructor as ConfiguratorException.
 */
package com.elmerel.configurator;

import com.elmerel.configurator.exceptions.ConfiguratorException;
import com.elmerel.configurator.propertiesLoaders.DefaultClasspathPropertiesLoader;

import java.util.Properties;

public class BaseConfigurator {
  private final Properties _properties;

  public BaseConfigurator(DefaultClasspathPropertiesLoader loader) throws ConfiguratorException {
    _properties = loader.load();
  }

  /**
   * Null when the setting is missing.
   */
  public String getProperty(String name) {
    return _properties.getProperty(name);
  }
}
