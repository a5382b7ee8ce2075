package com.elmerel.configurator.exceptions;

/**
 * Settings that cannot be read. Unchecked, so a configurator can be created anywhere.
 */
public class ConfiguratorException extends RuntimeException {
  public ConfiguratorException(String message) {
    super(message);
  }
}
