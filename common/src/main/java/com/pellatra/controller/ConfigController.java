/*
 * Accepts a multipart file and stores it in a Qiniu bucket, returning its public URL. The injected
 * UploadManager and Auth do the transfer and signing, while bucket, address and key prefix come
 * from qiniu properties that RefreshScope lets a context refresh reload. Each upload builds an
 * object key, signs a fresh token for every attempt, retries while Qiniu asks for it, and reads
 * the stored key back from the response body.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.util.ResultVo;
import com.qiniu.http.Response;
import com.qiniu.storage.UploadManager;
import com.qiniu.util.Auth;
import com.qiniu.util.StringMap;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

import org.apache.commons.lang.math.RandomUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RequestMapping("/config")
@RestController
@Api(tags="公共接口")
@RefreshScope
public class ConfigController {
    private static final Logger log = LoggerFactory.getLogger(ConfigController.class);
    private final UploadManager uploadManager;
    private final Auth auth;
    @Value("${qiniu.bucket}")
    private String bucket;
    @Value("${qiniu.ip}")
    private String addressIp;
    @Value("${qiniu.prefix}")
    private String prefix;
    private StringMap putPolicy;

    @Autowired
    public ConfigController(UploadManager uploadManager, Auth auth) {
        this.uploadManager = uploadManager;
        this.auth = auth;
    }

    /**
     * Signs an upload token for the configured bucket, valid for 3600 seconds, passing putPolicy
     * as the extra policy map.
     */
    private String getUploadToken() {
        return this.auth.uploadToken(this.bucket, null, 3600, putPolicy);
    }

    @PostMapping(value = "/yun", consumes = "multipart/form-data")
    @CrossOrigin
    @ApiOperation(value = "图片上传接口")
    public Object uploadYunFile(@RequestParam("file") MultipartFile file,
                                @RequestParam(required = false, value = "path", defaultValue = "common")String path){
        // An empty file gets an error reply without any upload.
        if (file.isEmpty()) {
            return ResultVo.error();
        }
        String originalFilename = file.getOriginalFilename();
        // The key is prefix, "jn", path, "/", a random int and the UTC+8 epoch-second timestamp,
        // with no separator between the last two. It ends with the extension taken from the first
        // dot. For path "common" and "a.tar.gz", it holds "jncommon/", then the digits, then
        // ".tar.gz". A name without a dot gets no extension.
        StringBuilder fileName0 = new StringBuilder(prefix);
        fileName0.append("jn").append(path)
                .append("/")
                .append(RandomUtils.nextInt())
                .append(LocalDateTime.now().toEpochSecond(ZoneOffset.ofHours(8)))
                .append(originalFilename!=null && originalFilename.contains(".")?originalFilename.substring(originalFilename.indexOf(".")):"");
        try {
            Response response = uploadManager.put(file.getBytes(), fileName0.toString(), getUploadToken());
            int retry = 0;
            // Makes up to three further attempts while needRetry is true, each rereading the bytes
            // and signing a new token. Only the last response is examined.
            while (response.needRetry() && retry < 3) {
                response = this.uploadManager.put(file.getBytes(), fileName0.toString(), getUploadToken());
                retry ++;
            }
            if (response.isOK()) {
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.bodyString());
                String yunFileName = jsonObject.getString("key");
                // The URL uses the key returned by Qiniu, not the locally built name, appended
                // directly to addressIp with no separator added.
                String yunFilePath = this.addressIp + yunFileName;
                log.info("【文件上传至七牛云】绝对路径：{}", yunFilePath);
                JSONObject result = new JSONObject();
                result.put("url", yunFilePath);
                return ResultVo.success(result);
            } else {
                log.error("【文件上传至七牛云】失败，{}", response.toString());
                return ResultVo.error();
            }
        } catch (IOException e) {
            log.error("【文件上传至七牛云】失败，绝对路径：{}", System.getProperty("user.dir"));
            return ResultVo.error();
        }
    }
}
