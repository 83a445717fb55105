/*
 * Exposes endpoints under /zzd that wrap the government DingTalk gateway for the front end. Most
 * flows first take an access token from OrganService and then use it to get JSAPI authorization,
 * to exchange an authCode for user info or to download media. The phone lookup goes one step
 * further and matches the official account to a local user through LytUserService. The
 * employee-detail and media endpoints build a new gateway client from ZzdConfig on each call,
 * bound to a fixed API path. The media download writes the returned content to fixed files on the
 * server and returns an empty object.
 */
package com.pellatra.controller.zzd;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.xxpt.gateway.shared.api.request.OapiMediaDownloadRequest;
import com.alibaba.xxpt.gateway.shared.api.request.OapiMoziEmployeeGetEmployeeByCodeRequest;
import com.alibaba.xxpt.gateway.shared.api.response.OapiMediaDownloadResponse;
import com.alibaba.xxpt.gateway.shared.api.response.OapiMoziEmployeeGetEmployeeByCodeResponse;
import com.alibaba.xxpt.gateway.shared.client.http.IntelligentGetClient;
import com.pellatra.config.ZzdConfig;
import com.pellatra.controller.ConfigController;
import com.pellatra.service.ConfigService;
import com.pellatra.service.LytUserService;
import com.pellatra.service.OrganService;
import com.pellatra.service.SmsService;
import com.pellatra.service.ZZDService;
import com.pellatra.util.ResultVo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URL;

import lombok.SneakyThrows;
import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import sun.misc.BASE64Encoder;

@RestController
@RequestMapping("/zzd")
@io.swagger.annotations.Api(tags ="浙政钉用户接口")
public class DingController {
    private static final Logger log = LoggerFactory.getLogger(DingController.class);
    @Autowired
    private StringRedisTemplate redisTemplate;
    // 注入Service对象
    @Autowired
    private OrganService organService;
    @Autowired
    private ConfigService configService;
    @Autowired
    private SmsService smsService;
    @Autowired
    private ConfigController configController;
    @Autowired
    private LytUserService lytUserService;
    @Autowired
    private ZZDService zzdService;

    /**
     * 浙政钉 通过ticket 获取用户身份
     */
    @GetMapping("/ticket/certification")
    public ResultVo ticketCertification(@RequestParam("ticket")String ticket) {
        // ZZDService handles the ticket exchange, and its result is wrapped as a success.
        return ResultVo.success(zzdService.ticketCertification(ticket));
    }
    /**
     * 静默获取AccessToken
     */
    @GetMapping("/accessToken")
    @io.swagger.annotations.ApiOperation("获取应用accessToken")
    public Object queryAccessToken(){
        // 设置返回对象
        JSONObject resJson = new JSONObject();
        // The client receives the token in a JSON object under this key, as {"ddAccessToken":
        // token}.
        String ddTokenKey = "ddAccessToken";
        String accessToken = organService.queryAccessToken();
        resJson.put(ddTokenKey,accessToken);
        return ResultVo.success(resJson);
    }
    /**
     * actoken 获取 JSAPI鉴权接口
     */
    @GetMapping("/jsApiTokenByAcToken")
    @io.swagger.annotations.ApiOperation("actoken 获取 JSAPI鉴权接口")
    public Object queryJsApiTokenByAcToken(@RequestParam String accessToken){
        JSONObject json = organService.queryJsApiTokenByAcToken(accessToken);
        return ResultVo.success(json);
    }
    /**
     * 直接获取JSAPI鉴权接口
     */
    @GetMapping("/jsApiToken")
    @io.swagger.annotations.ApiOperation("直接获取JSAPI鉴权接口")
    public Object queryJsApiToken(){
        // Combines two steps in one request: it gets a token and passes it straight to the JSAPI
        // call, the same as calling /accessToken and then /jsApiTokenByAcToken.
        String accessToken = organService.queryAccessToken();
        JSONObject json = organService.queryJsApiTokenByAcToken(accessToken);
        return ResultVo.success(json);
    }
    /**
     * 获取用户详情接口
     */
    @GetMapping("/userDetailByEmployeeCode")
    @io.swagger.annotations.ApiOperation("获取用户详情接口")
    public Object queryDetailByEmployeeCode(@RequestParam String employeeCode,@RequestParam Long tenantId){
        ZzdConfig zzdConfig = new ZzdConfig();
        // The client is bound to the getEmployeeByCode API path; the response is returned as its
        // toString text rather than as parsed JSON.
        IntelligentGetClient intelligentGetClient = zzdConfig.genExecutableClient().newIntelligentGetClient("/mozi/employee/getEmployeeByCode");

        OapiMoziEmployeeGetEmployeeByCodeRequest oapiMoziEmployeeGetEmployeeByCodeRequest = new OapiMoziEmployeeGetEmployeeByCodeRequest();
        oapiMoziEmployeeGetEmployeeByCodeRequest.setEmployeeCode(employeeCode);
        oapiMoziEmployeeGetEmployeeByCodeRequest.setTenantId(tenantId);

        OapiMoziEmployeeGetEmployeeByCodeResponse apiResult = intelligentGetClient.get(oapiMoziEmployeeGetEmployeeByCodeRequest);
        return ResultVo.success(apiResult.toString());
    }
    /**
     * 根据authCode换取官方用户信息
     */
    @GetMapping("/queryUserInfoByAuthCode")
    @io.swagger.annotations.ApiOperation("根据authCode换取官方用户信息")
    public Object queryUserInfoByAuthCode(@RequestParam String authCode){
        String accessToken = organService.queryAccessToken();
        // The authCode is exchanged using a token fetched for this request.
        JSONObject json = organService.queryUserInfoByAuthCode(authCode,accessToken);
        return ResultVo.success(json);
    }
    /**
     * authCode获取官方用户信息再匹配用户手机号
     */
    @GetMapping("/queryUserPhoneByAuthCode")
    @io.swagger.annotations.ApiOperation("authCode获取官方用户信息再匹配用户手机号")
    public Object queryUserPhoneByAuthCode(@RequestParam String authCode){
        JSONObject json = new JSONObject();
        // 获取ac
        String accessToken = organService.queryAccessToken();
        JSONObject resJson = organService.queryUserInfoByAuthCode(authCode,accessToken);
        // Data is read only when the gateway reports success; otherwise the empty object created
        // above is returned, still wrapped as a success.
        if (resJson.getBoolean("success")) {
            String nickName = resJson.getJSONObject("content").getJSONObject("data").getString("nickNameCn"); // 获取昵称
            // accountId and tenantId come back as integers and are turned into strings, so 123
            // becomes "123", to match the string arguments of the local lookup.
            String accountId = resJson.getJSONObject("content").getJSONObject("data").getInteger("accountId").toString();//获取accountId
            String tenantId = resJson.getJSONObject("content").getJSONObject("data").getInteger("tenantId").toString();//获取tenantId
            // The three official identifiers are added to whatever object the local lookup
            // returns, so the client always receives them next to any matched user data.
            json = lytUserService.queryUserInfoByZzd(tenantId,accountId,nickName);
            json.put("accountId", accountId);
            json.put("nickName", nickName);
            json.put("tenantId", tenantId);
        }
        return ResultVo.success(json);
    }
    /**
     * 工作台推送
     * @param receiverIds 员工的编号列表，数据类型字符串，多个员工编号用逗号分隔
     * @param tenantId 租户id
     */
    @GetMapping("/message/workNotification")
    @io.swagger.annotations.ApiOperation("工作台推送")
    public Object messageWorkNotification(@RequestParam(required = false,defaultValue = "771752") String receiverIds,@RequestParam(required = false,defaultValue = "50197660")String tenantId){
        String title = "您有五块两非田块待审核";
        String content = "两非审核";
        // The title and content are fixed here and the third argument is passed as an empty
        // string; only the receivers and the tenant can be changed by the request.
        JSONObject resJson = smsService.sendZzdMsgNotification(receiverIds,tenantId,"",content,title);
        return ResultVo.success(resJson);
    }
    /**
     * 批量手机号获取人员编码
     */
    @GetMapping("/mozi/employee/get_by_mobiles")
    @io.swagger.annotations.ApiOperation("批量手机号获取人员编码")
    public Object queryEmployeeByMobiles(@RequestParam(required = false,defaultValue = "13800000000") String mobiles,@RequestParam(required = false,defaultValue = "50197660")Long tenantId){
        // The mobiles string and the tenant id go to OrganService unchanged, and its array result
        // is wrapped as a success.
        JSONArray resJson = organService.queryEmployeeByMobiles(mobiles,tenantId);
        return ResultVo.success(resJson);
    }

    /**
     * 文件下载
     */
    @SneakyThrows
    @GetMapping("/media/download")
    @io.swagger.annotations.ApiOperation("文件下载")
    public Object downloadFile(@RequestParam String mediaId){
        ZzdConfig zzdConfig = new ZzdConfig();
        // A fresh client is bound to the /media/download path, and the request carries a token
        // fetched for this call together with the media id.
        IntelligentGetClient intelligentGetClient = zzdConfig.genExecutableClient().newIntelligentGetClient("/media/download");
        OapiMediaDownloadRequest oapiMediaDownloadRequest = new OapiMediaDownloadRequest();
        oapiMediaDownloadRequest.setAccess_token(organService.queryAccessToken());
        oapiMediaDownloadRequest.setMedia_id(mediaId);
        OapiMediaDownloadResponse apiResult = intelligentGetClient.get(oapiMediaDownloadRequest);
        // 字符串转为字节流
        savePicture(apiResult.getContent().getBytes("utf8"),"/home/farm_lyt/dd.jpg");
        // The same content is also written through IOUtils to a second fixed path; the client gets
        // an empty object, not the file.
        FileOutputStream fileOutputStream = new FileOutputStream(new File("/home/farm_lyt/IOUtils.jpg"));
        IOUtils.write(apiResult.getContent(),fileOutputStream,"utf8");
        IOUtils.closeQuietly(fileOutputStream);
        JSONObject resJson = new JSONObject();
        return ResultVo.success(resJson);
    }

    @GetMapping("/media/downaaa")
    @io.swagger.annotations.ApiOperation("文件下载源文件")
    public Object downloadSourceFile(@RequestParam String mediaId){
        ZzdConfig zzdConfig = new ZzdConfig();
        IntelligentGetClient intelligentGetClient = zzdConfig.genExecutableClient().newIntelligentGetClient("/media/download");
        OapiMediaDownloadRequest oapiMediaDownloadRequest = new OapiMediaDownloadRequest();
        oapiMediaDownloadRequest.setAccess_token(organService.queryAccessToken());
        oapiMediaDownloadRequest.setMedia_id(mediaId);
        OapiMediaDownloadResponse apiResult = intelligentGetClient.get(oapiMediaDownloadRequest);
        // The raw SDK response object is returned as it is, for Spring to serialize.
        return apiResult;
    }

    /**
     * Copies the bytes into memory through a 1024-byte buffer and then writes everything collected
     * to the file at path, replacing any existing file. IOExceptions are rethrown as
     * UncheckedIOException.
     */
    private static void savePicture(byte[] bytes,String path){
        try {
            // 保存文件
            InputStream inputStream = new ByteArrayInputStream(bytes);
            DataInputStream dataInputStream = new DataInputStream(inputStream);
            FileOutputStream fileOutputStream = new FileOutputStream(new File(path));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, and the loop stops on any result that is
            // not positive.
            while ((length = dataInputStream.read(buffer)) > 0) {

                output.write(buffer, 0, length);

            }

            BASE64Encoder encoder = new BASE64Encoder();
            // What gets encoded and printed is the 1024-byte read buffer as it stands after the
            // loop.
            String encode = encoder.encode(buffer);
            System.out.println(encode);
            fileOutputStream.write(output.toByteArray());
            //关闭流节省内存
            dataInputStream.close();
            fileOutputStream.close();
        } catch (MalformedURLException e) {
            throw new UncheckedIOException(e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 获取文件
     * @param urlList 文件访问路径
     * @param path 文件存放路径
     */
    @SneakyThrows
    private static void downloadPicture(String urlList,String path) {
        // Opens the URL, copies its stream into memory in 1024-byte chunks and writes the
        // collected bytes to path. MalformedURLException and IOException from this body are
        // printed, not thrown. @SneakyThrows lets an IOException from close() in the finally block
        // propagate without being declared.
        URL url = null;
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream output = null;
        DataInputStream dataInputStream = null;
        try {
            url = new URL(urlList);
            dataInputStream = new DataInputStream(url.openStream());
            fileOutputStream = new FileOutputStream(new File(path));
            output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = dataInputStream.read(buffer)) > 0) {

                output.write(buffer, 0, length);

            }

            BASE64Encoder encoder = new BASE64Encoder();
            String encode = encoder.encode(buffer);
            System.out.println(encode);
            fileOutputStream.write(output.toByteArray());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                dataInputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }
}
