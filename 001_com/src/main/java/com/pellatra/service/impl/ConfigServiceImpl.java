/*
 * Resolves region hierarchies, region names and address fragments, and manages a gateway token,
 * some record lookups and outbound calls. Region names and the gateway's request and refresh
 * secrets are cached in Redis through the shared StringRedisTemplate, keyed by region code or by
 * two fixed keys, with the mappers queried on a miss. queryDownRegions walks the hierarchy one
 * level per mapper call, while queryAreaByRegionLoop loads a flat list once and builds a tree in
 * memory. The other methods call mappers or post JSON to hosts read from configuration.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.xxpt.gateway.shared.client.http.PostClient;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.bean.ZnmFarmer;
import com.pellatra.bean.ZnmField;
import com.pellatra.bean.resultMap.RegionResultMap;
import com.pellatra.bean.resultMap.ZnmFieldResultMap;
import com.pellatra.config.ZzdConfig;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.mapper.LytDistrictMapper;
import com.pellatra.mapper.ZnmFarmerMapper;
import com.pellatra.mapper.ZnmFieldMapper;
import com.pellatra.service.ConfigService;
import com.pellatra.service.OrganService;
import com.pellatra.util.HttpSendUtil;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import lombok.SneakyThrows;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

@Service
public class ConfigServiceImpl implements ConfigService {
    private static final Logger log = LoggerFactory.getLogger(ConfigServiceImpl.class);

    @Resource(name = "fieldDoubleStatusMapper")
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private LytDistrictMapper lytDistrictMapper;
    @Autowired
    private OrganService organService;
    @Autowired
    private ZnmFieldMapper znmFieldMapper;
    @Autowired
    private ZnmFarmerMapper znmFarmerMapper;

    /**
     * Base URL for the token endpoints used by queryLyFieldToken.
     */
    @Value("${gov.gatewayHost}")
    private String govGatewayHost;

    /**
     * Base URL for the report endpoint used by sendPlatformFour.
     */
    @Value("${gov.reportHost}")
    private String reportHost;

    /**
     * Seeds the walk with the single starting code, so the result begins with regionCode itself.
     */
    @Override
    public List<String> queryDownRegions(String regionCode) {
        List<String> firList = Arrays.asList(regionCode);
        List<String> list = queryDownRegionsByLoop(firList,firList);
        return list;
    }

    /**
     * Expands one hierarchy level per call: firList holds everything gathered so far and
     * regionCodes the latest level, whose children are looked up next. For example, ["A"] with
     * children ["B","C"] recurses with ["A","B","C"] and ["B","C"]. It ends only when a level has
     * no children, returning the accumulated list.
     */
    @Override
    public List<String> queryDownRegionsByLoop(List<String> firList, List<String> regionCodes) {
        // Copied so the caller's list, which may be the fixed-size list from Arrays.asList, is not
        // modified.
        List<String> firList1 = new ArrayList<>(firList);
        List<String> downCodes = fieldDoubleStatusMapper.queryDownRegions(regionCodes);
        if (downCodes==null || downCodes.size()==0){
            return firList;
        }else {
            firList1.addAll(downCodes);
            return queryDownRegionsByLoop(firList1,downCodes);
        }
    }

    /**
     * Returns the direct children's labels, falling back to the region's own label when there are
     * none.
     */
    @Override
    public List<LabelResultMap> queryDownRegionNames(String regionCode) {
        List<LabelResultMap> list = fieldDoubleStatusMapper.queryDownRegionNames(regionCode);
        if (list == null || list.size()==0){
            LabelResultMap it = fieldDoubleStatusMapper.querySelfRegionNames(regionCode);
            list.add(it);
        }
        return list;
    }

    @Override
    @SneakyThrows
    public String queryLyFieldToken(String appKey, String secretKey, Integer flag) {
        // Reads the current wall-clock time as UTC+8 and converts it to epoch milliseconds. The
        // value is both the requestTime parameter and the base for the cache lifetimes.
        Long timeSecond = LocalDateTime.now().toInstant(ZoneOffset.of("+8")).toEpochMilli();
        String reqKey = "lytGoveRequestSec";
        String freKey = "lytGoveFreshSec";
        String requestSecret="";
        String refreshSecret="";
        if (flag==0){
            //默认返回requestSecret
            requestSecret = redisTemplate.opsForValue().get(reqKey);
            refreshSecret = redisTemplate.opsForValue().get(freKey);
        }

        String url="";
        String md5Key="";

        if (!StringUtils.isBlank(requestSecret)){
            //不为空，time秒数内token存在有效期，不需要重新获取
            return requestSecret;
        }else {
            if (StringUtils.isBlank(refreshSecret)){
                //为空，使用secretKey
                url = govGatewayHost + "/gateway/app/refreshTokenByKey.htm";
                md5Key = secretKey;
            }else {
                url = govGatewayHost + "/gateway/app/refreshTokenBySec.htm";
                md5Key = refreshSecret;
            }

            // The signature is the lowercase hex MD5 of appKey, the chosen secret and the
            // millisecond timestamp joined with no separator.
            String sign = appKey + md5Key +timeSecond;
            String md5 = DigestUtils.md5DigestAsHex(sign.getBytes()).toLowerCase();
            StringBuffer params = new StringBuffer();
            params.append("?appKey=").append(appKey)
                    .append("&sign=").append(md5)
                    .append("&requestTime=").append(timeSecond.toString());
            String response = HttpSendUtil.sendHttpGet(url+params.toString());
            JSONObject resJson = JSONObject.parseObject(response).getJSONObject("datas");
            // The end times are treated as epoch milliseconds, so each lifetime is end minus now.
            // An end time 7,200,000 ms after timeSecond caches the secret for two hours.
            Long reqDurationTime = resJson.getLong("requestSecretEndTime")-timeSecond;
            Long freDurationTime = resJson.getLong("refreshSecretEndTime")-timeSecond;
            requestSecret = resJson.getString("requestSecret");
            refreshSecret = resJson.getString("refreshSecret");
            // Both secrets expire from Redis by themselves, which is what lets the isBlank checks
            // above detect expiry.
            redisTemplate.opsForValue().set(reqKey,requestSecret,reqDurationTime, TimeUnit.MILLISECONDS);
            redisTemplate.opsForValue().set(freKey,refreshSecret,freDurationTime,TimeUnit.MILLISECONDS);
            return requestSecret;
        }

    }

    /**
     * Builds a nested region tree under the key "it", or returns an empty object when the mapper
     * returns no rows. The first row is taken as the root.
     */
    @Override
    public JSONObject queryAreaByRegionLoop(String regionCode) {
        JSONObject json = new JSONObject();
        List<RegionResultMap> list = lytDistrictMapper.queryAllDownRegions(regionCode);
        if (list == null || list.isEmpty()){
            return json;
        }
        RegionResultMap it = list.get(0);
        it = queryByRegionLoop(it,list);
        json.put("it",it);
        return json;
    }

    /**
     * Joins the town and village names; either part is empty when the code is too short or has no
     * name.
     */
    @Override
    public String queryDetailAddress(String regionCode) {
        return queryTownAddress(regionCode)+queryHamletAddress(regionCode);
    }

    /**
     * Uses the first 9 characters as the town code, only for codes longer than 8; "123456789012"
     * looks up "123456789". Names found in the database are cached with no expiry, and a miss
     * yields "" and caches nothing.
     */
    @Override
    public String queryTownAddress(String regionCode) {
        String town = "";
        if (regionCode.length()>8){
           town = redisTemplate.opsForValue().get(regionCode.substring(0,9));
            if (StringUtils.isBlank(town)){
                town = lytDistrictMapper.queryRegionName(regionCode.substring(0,9));
                if (town!=null){
                    redisTemplate.opsForValue().set(regionCode.substring(0,9),town);
                }else {
                    town="";
                }
            }
        }
        return town;
    }

    /**
     * Same lookup as queryTownAddress, but on the first 12 characters and only for codes longer
     * than 11.
     */
    @Override
    public String queryHamletAddress(String regionCode) {
        String hamlet = "";
        if (regionCode.length()>11){
            hamlet = redisTemplate.opsForValue().get(regionCode.substring(0,12));
            if (StringUtils.isBlank(hamlet)){
                hamlet = lytDistrictMapper.queryRegionName(regionCode.substring(0,12));
                if (hamlet!=null){
                    redisTemplate.opsForValue().set(regionCode.substring(0,12),hamlet);
                }else {
                    hamlet="";
                }
            }
        }
        return hamlet;
    }

    /**
     * Cache-aside lookup on the full code; misses are not cached, so an unknown code reaches the
     * database every time.
     */
    @Override
    public String queryRegionName(String regionCode) {
        String regionName = redisTemplate.opsForValue().get(regionCode);
        if (StringUtils.isBlank(regionName)){
            regionName = lytDistrictMapper.queryRegionName(regionCode);
            if (regionName!=null){
                redisTemplate.opsForValue().set(regionCode,regionName);
            }else {
                regionName="";
            }
        }
        return regionName;
    }

    /**
     * Builds a client from a new ZzdConfig and adds each caller parameter, then the access token
     * from organService. It then posts and parses the reply as JSON.
     */
    @Override
    public JSONObject sendDingTalkPostReq(String api, Map<String, String> paramMap){
        ZzdConfig zzdConfig = new ZzdConfig();
        PostClient postClient =
                zzdConfig.genExecutableClient().newPostClient(api);
        for(String key:paramMap.keySet()){
            postClient.addParameter(key,paramMap.get(key));
        }
        postClient.addParameter("access_token",organService.queryAccessToken());
        JSONObject json = JSONObject.parseObject(postClient.post());
        return json;
    }

    /**
     * Wraps the direct children's labels under "list", without the self-label fallback of
     * queryDownRegionNames.
     */
    @Override
    public JSONObject queryDownRegion(String regionCode) {
        List<LabelResultMap> list = fieldDoubleStatusMapper.queryDownRegionNames(regionCode);
        JSONObject json = new JSONObject();
        json.put("list",list);
        return json;
    }

    /**
     * Inserts a row only when none exists with the given code; an existing row is left unchanged.
     */
    @Override
    public void upsertZnmField(String dkbm, String znmBatchId,String yunPicUrl,Integer fieldId,String farmerName,String fieldName) {
        ZnmField znmField = new ZnmField();
        znmField.setCode(dkbm);
        List<ZnmField> list = znmFieldMapper.queryAll(znmField);
        if (list==null || list.size()==0){
            znmField.setFieldId(fieldId);
            znmField.setUrl(yunPicUrl);
            znmField.setZnmBatchId(znmBatchId);
            znmField.setFieldName(fieldName);
            znmField.setFarmerName(farmerName);
            znmFieldMapper.insert(znmField);
        }

    }

    /**
     * Returns the first row matching the field id, or null when none match.
     */
    @Override
    public ZnmField queryZnmByFieldId(Integer fieldId) {
        ZnmField znmField = new ZnmField();
        znmField.setFieldId(fieldId);
        List<ZnmField> list = znmFieldMapper.queryAll(znmField);
        if (list != null && list.size()>0){
            return list.get(0);
        }
        return null;
    }

    @Override
    public List<ZnmFieldResultMap> queryFieldInfo(Integer fieldId) {
        return fieldDoubleStatusMapper.queryZnmById(fieldId);
    }

    @Override
    public ZnmFarmer queryZnmByFarmerId(String farmerId) {
        return znmFarmerMapper.queryByFarmerId(farmerId);
    }

    @Override
    public ZnmFarmer queryByIdentityCard(String identityCard) {
        return znmFarmerMapper.queryByIdentityCard(identityCard);
    }

    @Override
    public Integer insertZnmFarmer(ZnmFarmer farmer) {
        return znmFarmerMapper.insertZnmFarmer(farmer);
    }

    /**
     * Posts the request JSON to the report host and returns the parsed reply. On IOException the
     * trace is printed and an empty JSONObject is returned.
     */
    @Override
    public JSONObject sendPlatformFour(JSONObject reqJson) {
        JSONObject resJson = new JSONObject();
        try {
            String result = HttpSendUtil.sendHttpPost(reportHost + "/api/slgcapi/four/plate/report/api","","",reqJson.toJSONString());
            log.info("推送结果：{},{}",result);
            resJson = JSONObject.parseObject(result);
        } catch (IOException e) {
            e.printStackTrace();
        }
        log.info("推送给四平台的数据结果{}",resJson);
        return resJson;
    }

    /**
     * Attaches to parent every row whose parentId equals its id, recursing into each before adding
     * it, so the tree is built depth first. Each call rescans the whole list. Children are
     * appended to parent.getSubList() directly, so that list must be non-null.
     */
    private RegionResultMap queryByRegionLoop(RegionResultMap parent,List<RegionResultMap> list){
        Iterator<RegionResultMap> iterator = list.iterator();
        List<RegionResultMap> sonList = parent.getSubList();
        while (iterator.hasNext()){
            RegionResultMap son = iterator.next();
            if (son.getParentId().equals(parent.getId())){
                son = queryByRegionLoop(son,list);
                sonList.add(son);
            }
        }
        parent.setSubList(sonList);
        return parent;
    }
}
