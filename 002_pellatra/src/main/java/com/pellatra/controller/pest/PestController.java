/*
 * Serves the pest and disease library (create or update, detail, paging, statistics and
 * top/disable/delete) through PestControlService, and proxies image upload, recognition, treatment
 * advice and pesticide recommendation to external HTTP services. Calls to the HOST service carry a
 * bearer token from queryValidToken. That method reads the token from Redis under KEY; when none
 * is cached it requests one with client credentials and caches it for the lifetime the remote
 * reports. Recognition goes to HOSTNEW without a token: identify polls until a result is ready,
 * adds crop data and hands it to the service to store. Detail lookups go through farmServerUrl,
 * and their result is also passed to the service.
 */
package com.pellatra.controller.pest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.PestControlInfo;
import com.pellatra.service.PestControlService;
import com.pellatra.util.HttpSendUtil;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 病虫害防治
 */
@RestController
@RequestMapping("/pest-control")
@Api(tags = "病虫害防治")
public class PestController {
    private final static Logger log = LoggerFactory.getLogger(PestController.class);
    @Autowired
    private PestControlService pestControlService;
    @Value("${crop.insectPest.appCode}")
    private String insectPestAppCode;
    @Autowired
    private StringRedisTemplate redisTemplate;
    /**
     * Redis key shared by every request for the cached access token; its expiry comes from the
     * token response, so the token is fetched again once the key lapses.
     */
    public static final String KEY = "ruikunInsectToken";
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    private static final String REDIRECT_URI = "http://www.farm.example";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    /**
     * Base URL of the token-protected service; the path constants here are appended to it for the
     * token, upload and pesticide recommendation calls.
     */
    @Value("${crop.insectPest.ruikunHost}")
    private String HOST;
    private static final String PERMISSIONURL = "/ndj-open-ai/oauth/token";
    private static final String CROPLISTURL = "/ndj-open-ai/ndj-api/v1/crop/get-crop-list";
    private static final String UPLOADFILEURL = "/ndj-open-ai/v1/img-upload/save-discern-img";
    private static final String IDENTIFYINSECTURL = "/ndj-open-ai/ndj-api/v1/discern/ai-discern";
    private static final String ADVISEINSECTURL = "/ndj-open-ai/ndj-api/v1/pests-diseases/findByPdIds";
    private static final String RECOMMENDMEDICINEURL = "/ndj-open-ai/ndj-api/v1/pests-diseases/pestcideByPdId";
    /**
     * Base URL of the recognition service used by the base64 upload and identify endpoints;
     * requests to it carry no Authorization header.
     */
    @Value("${crop.insectPest.identifyHost}")
    private String HOSTNEW;
    /**
     * Prefix for the detail lookup; the path is appended directly, so the configured value must
     * end with a slash.
     */
    @Value("${farm.serverUrl}")
    private String farmServerUrl ;

    /**
     * 新增/编辑
     *
     * @param inputJson 入参信息
     * @return 新增/编辑
     */
    @PostMapping("/info/upsert")
    @ApiOperation("新增/修改病虫害库")
    public ResultVo upsertPestLibrary(@RequestBody String inputJson) {
        // The raw body is parsed to JSON and mapped onto PestControlInfo; a null id selects insert
        // and any id selects update, and the mapped object itself is echoed back.
        PestControlInfo pestControlInfo = JSONObject.toJavaObject(JSONObject.parseObject(inputJson), PestControlInfo.class);
        if (pestControlInfo.getId() == null) {
            pestControlService.insert(pestControlInfo);
        } else {
            pestControlService.update(pestControlInfo);
        }
        return ResultVo.success(pestControlInfo);
    }

    /**
     * 详情
     *
     * @param id id
     * @return 详情
     */
    @GetMapping("/info/detail")
    @ApiOperation("病虫害库详情")
    public ResultVo queryPestLibraryDetail(@RequestParam("id") Integer id) {
        return ResultVo.success(pestControlService.queryPestLibraryDetail(id));
    }

    /**
     * 分页
     *
     * @param name          名称
     * @param status        状态
     * @param type          类型
     * @param cropIdString  作物
     * @param remindId      提醒id
     * @param dangerLevel   危害等级
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param page          页码
     * @param pageSize      每页条数
     */
    @GetMapping("/info/page")
    @ApiOperation("病虫害库列表")
    public ResultVo queryPestLibraryPage(@RequestParam(value = "name", required = false, defaultValue = "") String name,
                                         @RequestParam(value = "status", required = false) Integer status,
                                         @RequestParam(value = "type", required = false) Integer type,
                                         @RequestParam(value = "cropIdString", required = false, defaultValue = "") String cropIdString,
                                         @RequestParam(value = "remindId", required = false) Integer remindId,
                                         @RequestParam(value = "dangerLevel", required = false) Integer dangerLevel,
                                         @RequestParam(value = "startTime", required = false, defaultValue = "") String startTime,
                                         @RequestParam(value = "endTime", required = false, defaultValue = "") String endTime,
                                         @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                         @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // An empty cropIdString gives an empty list; otherwise it is split on commas, e.g. "3,7"
        // becomes ["3", "7"]. Arrays.asList returns a fixed-size list, so the service cannot add
        // elements to it.
        List<String> cropIdList = cropIdString.equals("") ? new ArrayList<>() : Arrays.asList(cropIdString.split(","));
        // Row offset from the 1-based page, e.g. page 2 with pageSize 20 gives start 20.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(pestControlService.queryPestLibraryPage(name, status, type, cropIdList, remindId, dangerLevel, startTime, endTime, start, pageSize));
    }

    /**
     * 置顶，删除，停用
     *
     * @param id     id
     * @param type   类型
     * @param status 状态
     * @param top    是否置顶
     * @return 置顶，删除，停用
     */
    @PostMapping("/info/del")
    @ApiOperation("停用/置顶/删除病虫害库")
    public ResultVo delDisableTopPestLibrary(@RequestParam("id") Integer id, @RequestParam(value = "type", required = false) Integer type,
                                             @RequestParam(value = "status", required = false) Integer status,
                                             @RequestParam(value = "top", required = false) Integer top) {
        // The optional switches are passed in the order id, type, top, status, which differs from
        // this method's parameter order; how they combine is left to the service.
        pestControlService.delDisableTopPestLibrary(id, type, top, status);
        return ResultVo.success();
    }

    /**
     * 统计
     *
     * @param name         名称
     * @param type         类型
     * @param cropIdString 作物
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @param page         页码
     * @param pageSize     每页条数
     */
    @GetMapping("/info/summary")
    @ApiOperation("数据统计")
    public ResultVo queryPestSummary(@RequestParam(value = "name", required = false, defaultValue = "") String name,
                                     @RequestParam(value = "type", required = false) Integer type,
                                     @RequestParam(value = "cropIdString", required = false, defaultValue = "") String cropIdString,
                                     @RequestParam(value = "startTime", required = false, defaultValue = "") String startTime,
                                     @RequestParam(value = "endTime", required = false, defaultValue = "") String endTime,
                                     @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                     @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Same crop-list parsing and offset calculation as the page query.
        List<String> cropIdList = cropIdString.equals("") ? new ArrayList<>() : Arrays.asList(cropIdString.split(","));
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(pestControlService.queryPestSummary(name, type, cropIdList, startTime, endTime, start, pageSize));
    }


    /**
     * 查询推荐用药
     *
     * @return 推荐用药
     */
    @SneakyThrows
    @GetMapping("/recommend")
    public Object queryDiseaseRecommend(String cropId, String pdId) {
        // A token is reused or fetched before the call because the recommendation endpoint
        // requires a bearer token.
        String token = queryValidToken();
        JSONObject reqBody = new JSONObject();
        reqBody.put("cropId", cropId);
        reqBody.put("pdId", pdId);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + token);
        // cropId and pdId are posted as a JSON body; the response must carry a numeric code, where
        // 0 means success.
        String response =  HttpSendUtil.sendHttpPost(HOST, RECOMMENDMEDICINEURL, "", reqBody.toJSONString(), header);
        JSONObject resJson =  JSONObject.parseObject(response);
        if(resJson.getInteger("code") == 0){
            return ResultVo.success(resJson.getJSONArray("data"));
        }else {
            log.error("查询推荐用药报错：{}", resJson);
            return ResultVo.success(new JSONArray());
        }
    }


    /**
     * 查询token
     * @return token
     */
    @SneakyThrows
    public String queryValidToken(){
        // The cached token is reused while its Redis entry lives; a null or empty value triggers a
        // new client-credentials request.
        String token = redisTemplate.opsForValue().get(KEY);
        if(token == null || "".equals(token) ){
            StringBuffer url = new StringBuffer("?");
            url.append("client_id=").append(CLIENT_ID)
                    .append("&grant_type=client_credentials")
                    .append("&redirect_uri=").append(REDIRECT_URI)
                    .append("&client_secret=").append(CLIENT_SECRET) ;
            // Credentials travel as query parameters with an empty body.
            String response = HttpSendUtil.sendHttpPost(HOST, PERMISSIONURL , url.toString(), "");
            JSONObject resJson =  JSONObject.parseObject(response);
            if(resJson.getInteger("code") == 0){
                token = resJson.getJSONObject("data").getString("access_token");
                // The token is cached with a TTL of expires_in seconds, e.g. 7200 makes the key
                // vanish after two hours and forces the next call to fetch again.
                redisTemplate.opsForValue().set(KEY,token,resJson.getJSONObject("data").getInteger("expires_in"), TimeUnit.SECONDS);
            }else{
                // On failure nothing is cached and the value read from Redis is returned
                // unchanged.
                log.error("授权获取token报错：{}", resJson);
            }
        }
        return token;
    }


    /**
     * 上传识别图片
     */
    @PostMapping("/upload")
    @ApiOperation("睿坤图片文件上传")
    public Object uploadFile(@RequestParam("file") MultipartFile file){
        String contype = file.getContentType();
        System.out.println(contype);
        String token = queryValidToken();
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", "Bearer " + token);
        // The multipart file is forwarded to the upload path with the bearer token. On code 0 only
        // the data object is returned; otherwise the full remote response is logged and returned
        // inside a success wrapper.
        JSONObject resJson = HttpSendUtil.sendPostFile(HOST+UPLOADFILEURL, file, header);
        if(resJson.getInteger("code") == 0){
            return ResultVo.success(resJson.getJSONObject("data"));
        }else{
            log.error("上传识别图片报错：{}", resJson);
            return ResultVo.success(resJson);
        }
    }

    /**
     * 上传识别图片 base64
     */
    @PostMapping("/uploadBase64")
    @ApiOperation("睿坤图片文件上传Base64")
    public Object uploadFile(@RequestBody String param){
        // Overload on a separate path: reads base64 and crop from the JSON body, relays them to
        // the recognition service's upload path and returns the parsed response unchanged.
        JSONObject obj = JSONObject.parseObject(param);
        String base64 = obj.getString("base64");
        JSONObject paramJson = new JSONObject();
        String url = HOSTNEW+"/pdc/uploadimg";
        paramJson.put("crop",obj.getString("crop"));
        paramJson.put("base64",base64);
        String resJson = null;
        JSONObject jsonObject = null;
        try {
            resJson = HttpSendUtil.sendHttpPost(url,"","",paramJson.toJSONString());
            jsonObject = JSONObject.parseObject(resJson);
            return ResultVo.success(jsonObject);
        } catch (Exception e) {
            log.error("上传识别图片报错：{}", e.getMessage());
            throw new IllegalStateException("上传识别图片失败", e);
        }
    }

    /**
     * 病虫害识别结果
     */
    @SneakyThrows
    @PostMapping("/identify")
    @ApiOperation("病虫害识别")
    public ResultVo insertPestIdentify(@RequestParam("cropType") String cropType, @RequestParam("cameraAngle") String cameraAngle,
                                       @RequestParam("imageUrl") String imageUrl, @RequestParam("userId") String userId){
        // Asks the recognition service for the result of an image it already holds, identified by
        // crop code and image URL.
        String url = HOSTNEW+"/pdc/result";
        JSONObject reqBody = new JSONObject();
        reqBody.put("crop", cropType);
        reqBody.put("url", imageUrl);
        String response =  HttpSendUtil.sendHttpPost(url, "", "", reqBody.toJSONString());
        JSONObject resJson = JSONObject.parseObject(response);
        // 结果尚未计算完成时重试
        for (int i = 0; i < 3; i++) {
            // Polling stops on a null parse or on any status other than the pending one. At most
            // three extra requests are made, 1.5 s apart, so a result still pending after at least
            // 4.5 s is passed on as it is.
            if(resJson == null || !StringUtils.equals(resJson.getString("status"), "未计算") ){
                break;
            }else {
                Thread.sleep(1500L);
                String reRes =  HttpSendUtil.sendHttpPost(url, "", "", reqBody.toJSONString());
                resJson = JSONObject.parseObject(reRes);
            }
        }
        // A null response is replaced by an object with similarPDs set to null, so the fields
        // below and the service always receive a non-null object.
        if(resJson == null){
            resJson = new JSONObject();
            resJson.put("similarPDs", null);
        }
        // Crop code and image URL are copied into the result so the stored record keeps them.
        resJson.put("cropId", cropType);
        resJson.put("identifyImg", imageUrl);
        // Known crop codes get a display name; any other code leaves cropName unset.
        switch (cropType) {
            case "GJ":
                resJson.put("cropName", "柑橘");
                break;
            case "PG":
                resJson.put("cropName", "苹果");
                break;
            case "SD":
                resJson.put("cropName", "水稻");
                break;
            case "XM":
                resJson.put("cropName", "小麦");
                break;
            case "YM":
                resJson.put("cropName", "玉米");
                break;
            case "LJ":
                resJson.put("cropName", "辣椒");
                break;
            default: ;
        }
        // The enriched result, crop code, image URL, camera angle and user id all go to the
        // service, and its return value becomes the response.
        return ResultVo.success(pestControlService.insertPestIdentify(resJson, cropType, imageUrl, cameraAngle, userId));
    }

    @GetMapping("/diseaseDetail")
    public Object queryDiseaseDetail(String cropId, String pdIds) {
        JSONObject resJson = null;
        // The GET URL is built by concatenation, sending pdIds as the pdId parameter together with
        // cropId and a fixed hash value.
        String url = farmServerUrl +"crop/queryDisInsPesDetailByPdId?pdId="+ pdIds+"&cropId="+ cropId+"&hash=x";
        try {
            String result = HttpSendUtil.sendHttpGet(url);
            resJson =  JSONObject.parseObject(result);
            // Only a resCode of 0 sends resData to the service, whose returned object replaces the
            // response; any other code returns the remote JSON unchanged.
            if(resJson.getInteger("resCode")==0) {
                resJson = pestControlService.insertDiseaseDetailNew(resJson.getJSONObject("resData"),cropId);
            }
            return ResultVo.success(resJson);
        } catch (Exception e) {
            log.error("查询病虫害详情与防治建议报错：" + e.getMessage());
            return ResultVo.success();
        }

    }
}
