/*
 * A lazy singleton that loads its properties from the classpath and exposes the KNav2 database
 * URL.
 */
package com.elmerel.cd.gui.knav2;

import com.elmerel.configurator.BaseConfigurator;
import com.elmerel.configurator.exceptions.ConfiguratorException;
import com.elmerel.configurator.propertiesLoaders.DefaultClasspathPropertiesLoader;

public class KNav2Configurator extends BaseConfigurator {
  
  private static KNav2Configurator _instance;
  
  public static final String KNAV2_DB_URL_PROP = "com.elmerel.cd.knav2.sql.dbURL";
  
  private KNav2Configurator() throws ConfiguratorException {
    super(new DefaultClasspathPropertiesLoader());
  }
  
  /**
   * Not synchronized. If the constructor throws, _instance stays null and the next call tries
   * again.
   */
  public static KNav2Configurator getInstance() {
    if (_instance == null)
      _instance = new KNav2Configurator();
    return _instance;
  }
  
  public String getKNav2DbURL() {
    return getProperty(KNAV2_DB_URL_PROP); 
  }
}
