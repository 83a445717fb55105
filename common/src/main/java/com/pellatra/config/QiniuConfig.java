package com.pellatra.config;

import com.qiniu.storage.Configuration;
import com.qiniu.storage.Region;
import com.qiniu.storage.UploadManager;
import com.qiniu.util.Auth;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;

/**
 * The Qiniu client beans that ConfigController's upload needs, built from the qiniu.* settings.
 */
@org.springframework.context.annotation.Configuration
public class QiniuConfig {

    @Bean
    public UploadManager uploadManager(@Value("${qiniu.upHost}") String upHost) {
        Configuration cfg = new Configuration(Region.autoRegion());
        // The SDK puts its own scheme before the host, so a host given with one (${stub.http}/...) loses it here.
        upHost = upHost.replaceFirst("^[a-zA-Z]+://", "");
        cfg.region = new Region.Builder().srcUpHost(upHost).accUpHost(upHost).build();
        cfg.useHttpsDomains = false;
        return new UploadManager(cfg);
    }

    @Bean
    public Auth auth(@Value("${qiniu.accessKey}") String accessKey, @Value("${qiniu.secretKey}") String secretKey) {
        return Auth.create(accessKey, secretKey);
    }
}
