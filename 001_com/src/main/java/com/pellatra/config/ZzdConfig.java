/*
 * Holds the gateway app key, secret and host, which Spring injects through setter methods into
 * static fields. It lazily builds one ExecutableClient from them the first time a client is asked
 * for.
 */
package com.pellatra.config;

import com.alibaba.xxpt.gateway.shared.client.http.ExecutableClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ZzdConfig {

  public static String zzdAppKey;
  public static String zzdAppSecret;
  public static String zzdAppHost;

  /**
   * Synchronized so that concurrent first calls build and init the client only once. The static
   * settings are read at that moment, so the first call must come after Spring has injected them.
   */
  public synchronized ExecutableClient genExecutableClient() {
    if (executableClient == null) {
      this.executableClient = ExecutableClient.getInstance();
      this.executableClient.setDomainName(zzdAppHost);
      this.executableClient.setProtocal("https");    //服务器支持http、https协议，此处设置为https
      this.executableClient.setAccessKey(zzdAppKey); //对应服务器分配的AppKey
      this.executableClient.setSecretKey(zzdAppSecret);//对应服务器分配的AppSecret
      this.executableClient.init();
    }
    return this.executableClient;
  }

  public ExecutableClient getExecutableClient() {
    return genExecutableClient();
  }
  /**
   * A client set here is returned as it is by later calls, and the lazy setup is skipped.
   */
  public void setExecutableClient(final ExecutableClient executableClient) {
    this.executableClient = executableClient;
  }

  public ExecutableClient executableClient;

  @Value("${zzd.appKey}")
  public void setZzdAppKey(String zzdAppKey) {ZzdConfig.zzdAppKey = zzdAppKey;}

  @Value("${zzd.appSecret}")
  public void setZzdAppSecret(String zzdAppSecret) {ZzdConfig.zzdAppSecret = zzdAppSecret;}

  @Value("${zzd.host}")
  public void setZzdAppHost(String zzdAppHost) {ZzdConfig.zzdAppHost = zzdAppHost;}

}
