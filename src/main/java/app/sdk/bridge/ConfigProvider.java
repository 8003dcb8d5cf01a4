/*
 * Keeps one shared ConfigProvider and forwards SDK setup and logging settings to
 * SdkSettings.instance when that object exists. Otherwise init only logs a message. client starts
 * at 100 and is passed to that object's init, while config starts null and nothing here assigns
 * it.
 */
package app.sdk.bridge;

import android.content.Context;

import app.core.core.util.util.StringTable;
import app.core.core.util.util.TextTable;
import app.sdk.core.util.common.Logger2;
import app.sdk.bridge.SdkSettings;
import app.sdk.core.util.sdk.bridge.InitCallback;
import app.sdk.core.util.sdk.state.adItem;

public class ConfigProvider {
  public static ConfigProvider instance;
  
  public int client;
  
  public String config;
  
  public ConfigProvider() {
    StringTable.decode(new byte[] {}, 106);
    this.client = 100;
    this.config = null;
  }
  
  /**
   * Creates the instance on the first call and returns that same object on every later call.
   */
  public static ConfigProvider getInstance() {
    if (instance == null)
      instance = new ConfigProvider(); 
    return instance;
  }
  
  public String getConfig() {
    return this.config;
  }
  
  public void init(Context paramContext, String paramString) {
    adItem adItem = SdkSettings.instance;
    if (adItem != null) {
      // The context and string are loaded before init receives the client value.
      adItem.load(paramContext, paramString);
      SdkSettings.instance.init(this.client, new InitCallback() {
          
          });
      return;
    } 
    Logger2.log(StringTable.decode(new byte[] {}, 166), TextTable.decode(new byte[] {}, 178));
  }
  
  public void setListener(StringDecoder paramStringDecoder) {}
  
  /**
   * Does nothing when SdkSettings.instance is null.
   */
  public void setLog(boolean paramBoolean, String paramString) {
    adItem adItem = SdkSettings.instance;
    if (adItem != null)
      adItem.onLog(paramBoolean, paramString); 
  }
  
  public static interface StringDecoder {}
}
