/*
 * Runs Spring cron jobs that pull pest-monitoring devices, insect counts, trap counts and pest
 * articles from an external HTTP API. They also roll up recycling-point, pest-library and
 * page-view statistics, build pest reminders from crop sowing dates, and copy weather warnings
 * into the message center. Every job first calls putLock, a Redis set-if-absent with a two-second
 * expiry, and only the instance that wins it carries on. The HTTP jobs build a JSON param object,
 * post it form-encoded as param=..., parse the reply with fastjson and map each element to a bean.
 * Most of them batch-insert the beans through the mappers only when the list is non-empty.
 */
package com.pellatra.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.nacos.common.utils.StringUtils;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.GrowthPeriod;
import com.pellatra.bean.PestControlInfo;
import com.pellatra.bean.PestControlRemind;
import com.pellatra.bean.PestRemindModel;
import com.pellatra.bean.RecyclePointInfo;
import com.pellatra.bean.resultMap.InsectArticleResultMap;
import com.pellatra.bean.resultMap.InsectCountDataResultMap;
import com.pellatra.bean.resultMap.InsectDeviceInfoResultMap;
import com.pellatra.bean.resultMap.InsectInfoResultMap;
import com.pellatra.bean.resultMap.InsectTrapperDataResultMap;
import com.pellatra.bean.resultMap.MessageCenterResultMap;
import com.pellatra.mapper.DoubleFieldFileMapper;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.mapper.GrowthPeriodMapper;
import com.pellatra.mapper.InsectMapper;
import com.pellatra.mapper.MessageMapper;
import com.pellatra.mapper.PestControlMapper;
import com.pellatra.mapper.PestRemindMapper;
import com.pellatra.mapper.RecyclePointInfoMapper;
import com.pellatra.mapper.SubsidyFormInfoMapper;
import com.pellatra.mapper.UserDataStatisticsMapper;
import com.pellatra.util.HttpSendUtil;
import com.pellatra.util.RedisUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时器
 */
@Component
public class DataDealTask {

    private static final Logger log = LoggerFactory.getLogger(DataDealTask.class);

    @Autowired
    private DoubleFieldFileMapper doubleFieldFileMapper;

    @Autowired
    private InsectMapper insectMapper;

    /**
     * Used only by putLock for the lock keys; the other Redis reads and deletes go through
     * redisUtil.
     */
    @Autowired
    private StringRedisTemplate redisTemplate;
    @Resource
    private SubsidyFormInfoMapper subsidyFormInfoMapper;

    @Resource
    private RecyclePointInfoMapper recyclePointInfoMapper;

    @Autowired
    private PestControlMapper pestControlMapper;

    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;

    @Autowired
    private GrowthPeriodMapper growthPeriodMapper;

    @Autowired
    private PestRemindMapper pestRemindMapper;

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private UserDataStatisticsMapper userDataStatisticsMapper;

    @Autowired
    private MessageMapper messageMapper;



    /**
     * Base address of the data-sync service; syncSubsidyFormField appends a path to it.
     */
    @Value("${farm.datasync}")
    private String datasyncUrl;
    
    /**
     * Base address of the device API; s1 appends "/api?action=..." while s2, s3 and s4 append
     * "?action=...openApi" directly.
     */
    @Value("${gview.url}")
    private String URL;
    /**
     * Sent as uuid in every device API request; being static, it is also readable from main.
     */
    private static String UUID = "YOUR_UUID";

    /**
     * Base of the message center request in syncWeatherMsg; the path is appended with no leading
     * slash, so the value needs a trailing one.
     */
    @Value("${farm.serverUrl}")
    private String farmServerUrl;


    /**
     * 短时Redis锁，多实例部署时只有抢到锁的一台执行任务
     */
    public Boolean putLock(String key) {
        // setIfAbsent returns true only for the caller that creates the key "lym" plus key. The
        // value is empty, and the key expires after two seconds without being deleted here. So it
        // only separates instances whose triggers fire within those two seconds of each other.
        return redisTemplate.opsForValue().setIfAbsent("lym" + key, "", 2, TimeUnit.SECONDS);
    }



    /**
     * Runs daily at 00:30, fetching the device list and storing it as InsectDeviceInfoResultMap
     * rows.
     */
    @Scheduled(cron = "0 30 0 * * ?")
    public void s1() throws Exception {
        Boolean flag = putLock("s1");
        if (!flag) {
            log.error("本机不执行：监测点、性诱剂设备");
            return;
        }

        // Device listing uses its own action path rather than the openApi entry point used by the
        // other API jobs.
        String url = URL + "/api?action=com.top.gview.ViewDevice.list";

        JSONObject param = new JSONObject();

        param.put("uuid", UUID);

        // The JSON is sent as one form field named param; every API call in this class uses this
        // shape.
        String str = HttpSendUtil.postFormUrlEncoded(url, null, "param=" + param.toJSONString());

        JSONObject json = JSONObject.parseObject(str);

        JSONArray data = json.getJSONArray("data");

        List<InsectDeviceInfoResultMap> list = new ArrayList<>();

        // Each element of data becomes one bean, keeping only the eight named fields.
        for (int i = 0; i < data.size(); i++) {

            JSONObject js = data.getJSONObject(i);

            InsectDeviceInfoResultMap id = new InsectDeviceInfoResultMap();

            id.setAreaCode(js.getString("area_code"));
            id.setDeviceName(js.getString("device_name"));

            id.setDeviceType(js.getInteger("device_type"));
            id.setLat(js.getString("lat"));

            id.setLng(js.getString("lng"));
            id.setViewDeviceId(js.getString("view_device_id"));

            id.setWlwDeviceId(js.getString("wlw_device_id"));
            id.setWlwLandId(js.getString("wlw_land_id"));

            list.add(id);

        }

        if (list.size() > 0) {
            doubleFieldFileMapper.insertInsectDeviceInfoList(list);

        }

    }

    /**
     * @throws Exception
     * 每日0：00查询 虫害数据  且为监测点设备
     */
    @Scheduled(cron = "0 0 0 * * ? ")
    public void s2() throws Exception {

        Boolean flag = putLock("s2");
        if (!flag) {
            log.error("本机不执行：定时通知网格长已确认");
            return;
        }

        // Handles monitoring-point devices (type 1), sending one openApi request per device.
        String url = URL + "?action=com.top.gview.ViewApi.openApi";

        Integer deviceType = 1;

        List<String> deviceList = insectMapper.queryDeviceByType(deviceType);

        LocalDate ld = LocalDate.now();

        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyyMMdd");

        // The window runs from the previous day to today in yyyyMMdd, so a run on day D sends
        // start D-1 and end D.
        String endDate = ld.format(fmt);

        String startDate = ld.minusDays(1).format(fmt);


        // One Date and one formatter are reused for every data point; setTime overwrites the
        // instant before each format call, and only the formatted string is kept.
        Date date = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        List<InsectInfoResultMap> list = new ArrayList<>();

        List<InsectCountDataResultMap> dList = new ArrayList<>();

        for (String deviceId : deviceList) {
            JSONObject param = new JSONObject();

            param.put("api", "com.top.gview.ViewApi.device.insect.list");

            param.put("uuid", UUID);

            param.put("area_code", "330825");

            param.put("user_id", "1");

            param.put("device_id", deviceId);

            param.put("start_date", startDate);

            param.put("end_date", endDate);

            String str = HttpSendUtil.postFormUrlEncoded(url, null, "param=" + param.toJSONString());

            JSONObject json = JSONObject.parseObject(str);

            // Each result element is one insect type, producing one InsectInfoResultMap plus one
            // count row per point in its data array.
            JSONArray result = json.getJSONObject("data").getJSONArray("result");


            for (int i = 0; i < result.size(); i++) {

                JSONObject js = result.getJSONObject(i);

                InsectInfoResultMap ir = new InsectInfoResultMap();
                ir.setColor(js.getString("color"));
                ir.setInsectName(js.getString("insect_name"));
                ir.setInsectType(js.getInteger("insect_type"));
                list.add(ir);

                JSONArray data = js.getJSONArray("data");

                for (int j = 0; j < data.size(); j++) {

                    JSONObject son = data.getJSONObject(j);

                    InsectCountDataResultMap ic = new InsectCountDataResultMap();

                    // y is the count and x the epoch-millisecond time of each point.
                    ic.setCount(son.getInteger("y"));
                    ic.setInsectType(js.getInteger("insect_type"));

                    date.setTime(son.getLongValue("x"));

                    ic.setRecordTime(sdf.format(date));
                    // deviceId comes from the database as a string and must be numeric, since
                    // Integer.valueOf throws otherwise.
                    ic.setWlwDeviceId(Integer.valueOf(deviceId));

                    dList.add(ic);

                }

            }

        }

        // Rows from all devices are inserted in two batches after the loop, so an exception on any
        // device leaves nothing stored for this run.
        if (list.size() > 0) {


            insectMapper.insertInsectInfo(list);

        }

        if (dList.size() > 0) {

            insectMapper.insertInsectCountData(dList);

        }


    }

    /**
     * Runs every two hours on the hour (00:00, 02:00 ... 22:00) for trap devices (type 2).
     */
    @Scheduled(cron = "0 0 0/2 * * ? ")
    public void s3() throws Exception {
        Boolean flag = putLock("s3");
        if (!flag) {
            log.error("本机不执行 查询一段时间内每天性诱剂捕捉的虫子数量");
            return;
        }

        String url = URL + "?action=com.top.gview.ViewApi.openApi";

        LocalDate ld = LocalDate.now();

        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy/MM/dd");

        // Each run asks for the last 300 days up to today in yyyy/MM/dd, a different date format
        // from s2.
        String start_date = ld.minusDays(300).format(fmt);
        String end_date = ld.format(fmt);

        Integer deviceType = 2;

        List<String> deviceList = insectMapper.queryDeviceByType(deviceType);

        List<InsectTrapperDataResultMap> list = new ArrayList<>();

        for (String deviceId : deviceList) {
            JSONObject param = new JSONObject();

            param.put("api", "com.top.gview.ViewApi.trapper.listDailyCounts");

            param.put("uuid", UUID);

            param.put("area_code", "330825");

            param.put("user_id", "1");

            param.put("start_date", start_date);

            param.put("end_date", end_date);

            param.put("trapper_id", deviceId);

            String str = HttpSendUtil.postFormUrlEncoded(url, null, "param=" + param.toJSONString());

            JSONObject json = JSONObject.parseObject(str);

            JSONArray result = json.getJSONObject("data").getJSONArray("result");


            // Each result element is one day: dayCount becomes the count, and date is stored
            // exactly as the API returns it.
            for (int i = 0; i < result.size(); i++) {

                JSONObject js = result.getJSONObject(i);

                InsectTrapperDataResultMap it = new InsectTrapperDataResultMap();

                it.setCount(js.getInteger("dayCount"));

                it.setRecordTime(js.getString("date"));

                it.setWlwDeviceId(Integer.valueOf(deviceId));

                list.add(it);

            }


        }

        // Rows from every trap device go in one batch insert.
        if (list.size() > 0) {

            insectMapper.insertInsectTrapperData(list);

        }
    }


    /**
     * Runs daily at 02:00, fetching pest articles and storing them.
     */
    @Scheduled(cron = "0 0 2 * * ?")
    public void s4() throws Exception {
        Boolean flag = putLock("s4");
        if (!flag) {
            log.error("本机不执行 虫害情报 ");
            return;
        }

        String url = URL + "?action=com.top.gview.ViewApi.openApi";

        JSONObject param = new JSONObject();

        param.put("api", "com.top.gview.ViewApi.ly.getInfoByUserId");
        param.put("uuid", UUID);

        // Only this single user's articles are fetched.
        param.put("user_id", "5454");


        String str = HttpSendUtil.postFormUrlEncoded(url, null, "param=" + param.toJSONString());

        JSONObject json = JSONObject.parseObject(str);

        JSONArray result = json.getJSONObject("data").getJSONArray("result");

        List<InsectArticleResultMap> list = new ArrayList<>();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        for (int i = 0; i < result.size(); i++) {

            JSONObject js = result.getJSONObject(i);

            InsectArticleResultMap ia = new InsectArticleResultMap();

            // Some keys are renamed: punishUnit becomes issueUnit, infoName becomes the title, and
            // punishTime becomes showTime.
            ia.setHappenTxt(js.getString("happenTxt"));
            ia.setHappenUrls(js.getString("happenUrls"));

            ia.setInfoId(js.getInteger("infoId"));
            ia.setIssueUnit(js.getString("punishUnit"));

            ia.setMedicalTxt(js.getString("medicalTxt"));
            ia.setMedicalUrls(js.getString("medicalUrls"));

            ia.setPreventTxt(js.getString("preventTxt"));
            ia.setPreventUrls(js.getString("preventUrls"));

            // punishTime is read as epoch milliseconds; if it is missing, getLongValue gives 0,
            // which formats as the epoch start in the server time zone.
            ia.setShowTime(format.format(new Date(js.getLongValue("punishTime"))));

            ia.setTitle(js.getString("infoName"));

            list.add(ia);

        }

        if (list.size() > 0) {

            doubleFieldFileMapper.insertInsectArticleList(list);

        }
    }

    /**
     * 惠农补贴公示变更已完成
     */
    @Scheduled(cron = "0 0 1 * * ?")
    public void updatePublicToFinish() {
        Boolean flag = putLock("updatePublicToFinish");
        if (flag) {
            // Ids come from the mapper's query for finished publicity forms; nothing else runs
            // when the list is empty.
            List<Integer> idList = subsidyFormInfoMapper.queryPublicFormInfoFinish();
            if (idList.size() > 0) {
                subsidyFormInfoMapper.updatePublicToFinish(idList);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("idList", idList);
                // Steps run in order: local status update, then a POST of {"idList":[...]} to the
                // finish path, then one audit log per id. If the POST throws, the audit rows are
                // not written.
                this.syncSubsidyFormField(jsonObject.toJSONString(), "/ly/subsidy/info/finish");

                idList.forEach(id -> {
                    subsidyFormInfoMapper.insertAuditLog(id, 5, 0, "", null);
                });
            }
            log.info("本机执行：惠农补贴公示变更已完成");
        } else {
            log.error("本机不执行：惠农补贴公示变更已完成");
        }
    }

    /**
     * 每日23：00统计站点的四种废弃物现存量
     */
    @Scheduled(cron = "0 0 23 * * ?")
    public void statisticsPointInfo() {
        Boolean flag = putLock("statisticsPointInfo");
        if (flag) {
            // The list is passed to the insert without a size check.
            List<RecyclePointInfo> recyclePointInfoList = recyclePointInfoMapper.queryAllPoint();
            recyclePointInfoMapper.insertStatisticsPointInfo(recyclePointInfoList);
            log.info("本机执行：统计站点的四种废弃物现存量");
        } else {
            log.error("本机不执行：统计站点的四种废弃物现存量");
        }
    }

    /**
     * 每日的23：30统计病虫害库数据
     */
    @Scheduled(cron = "0 30 23 * * ?")
    public void statisticsPestControlInfo() {
        Boolean flag = putLock("statisticsPestControlInfo");
        if (flag) {
            // Copies the rows returned by queryAllPestControlInfo into the statistics insert,
            // skipping it when there are none.
            List<PestControlInfo> pestControlInfoList = pestControlMapper.queryAllPestControlInfo();
            if (pestControlInfoList.size() > 0) {
                pestControlMapper.insertStatistics(pestControlInfoList);
            }
            log.info("本机执行：统计病虫害库数据");
        } else {
            log.error("本机不执行：统计病虫害库数据");
        }
    }

    /**
     * 根据作物生长阶段生成病虫害信息提醒
     */
    @Scheduled(cron = "0 0 8 * * ?")
    public void generatePestRemindInfo() {
        Boolean flag = putLock("generatePestRemindInfo");
        if (flag) {
            // Collects one model per qualifying field across all growth-period id strings, so
            // grouping happens once over the whole set.
            List<PestRemindModel> pestRemindModelList = new ArrayList<>();
            List<PestControlInfo> pestControlInfoList = pestControlMapper.queryPestControlInfoList();
            // Each growthPeriodId is a comma-separated id string; null values are dropped.
            List<String> growthPeriodIdList = pestControlInfoList.stream().filter(pestControlInfo -> pestControlInfo.getGrowthPeriodId() != null).map(PestControlInfo::getGrowthPeriodId).collect(Collectors.toList());
            if (growthPeriodIdList.size() > 0){
                growthPeriodIdList.forEach(growthPeriodId ->{
                    // An id string "3,7" gives ["3","7"]; the matching growth periods supply the
                    // crop types whose fields are checked.
                    List<String> idList = Arrays.asList(growthPeriodId.split(","));
                    if (idList.size() <1){
                        return;
                    }
                    List<GrowthPeriod> growthPeriodList = growthPeriodMapper.queryGrowthPeriodByIdList(idList);
                    List<Integer> cropTypeList = growthPeriodList.stream().map(GrowthPeriod::getCropType).collect(Collectors.toList());
                    if (cropTypeList.size() <1){
                        return;
                    }
                    // Fields are looked up by crop sub id using these crop types; each field is
                    // then checked on its own.
                    List<FieldDoubleStatus> fieldDoubleStatusList = fieldDoubleStatusMapper.queryFieldDoubleStatusInfoByCropSubId(cropTypeList);
                    SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    fieldDoubleStatusList.forEach(fieldDoubleStatus ->{
                        if (fieldDoubleStatus.getSowTime() == null){
                            // A return inside forEach skips only the current field, like continue.
                            return;
                        }
                        // A field whose sowTime does not parse is skipped.
                        int days = 0;
                        try {
                            Date sowTime = sdf.parse(fieldDoubleStatus.getSowTime());
                            // Counts whole days since sowing, truncated: a field sown 53 hours ago
                            // gives 53*3600000/86400000 = 2.
                            days = (int) ((new Date().getTime() - sowTime.getTime()) / (1000*3600*24));
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return;
                        }

                        // Only the first growth period matching the field's crop sub id and day
                        // count is used.
                        List<GrowthPeriod> list = growthPeriodMapper.queryGrowthPeriodByCropTypeAndDay(fieldDoubleStatus.getCropSubId(),days);
                        if (list.size() > 0){
                            List<Integer> pestInfoIdList = pestControlMapper.queryPestInfoByGrowthPeriodId(list.get(0).getId());
                            if (fieldDoubleStatus.getFieldPhone() != null && pestInfoIdList.size() > 0){
                                // Pest ids are joined into one string, so [4,9] becomes "4,9".
                                // That string is the later grouping key, so a different set or
                                // order of ids forms a separate group.
                                pestRemindModelList.add(new PestRemindModel(fieldDoubleStatus.getFieldPhone(),fieldDoubleStatus.getId(),StringUtils.join(pestInfoIdList,",")));
                            }
                        }
                    });
                });
                // pestRemindModelList gathers entries from all growth period ids and is grouped
                // once after every id has been processed. The lookup before insert keeps a
                // repeated user/pest/field combination from being inserted twice.
                Map<String, List<PestRemindModel>> remindMap = pestRemindModelList.stream().collect(Collectors.groupingBy(PestRemindModel::getPhone));
                // Groups by phone, then by the joined pest id string; each pair yields at most one
                // reminder carrying the distinct field ids joined by commas.
                remindMap.keySet().forEach(key -> {
                    List<PestRemindModel> pestRemindModelList1 = remindMap.get(key);
                    Map<String, List<PestRemindModel>> pestInfoMap = pestRemindModelList1.stream().collect(Collectors.groupingBy(PestRemindModel::getPestInfoId));
                        pestInfoMap.keySet().forEach(pestKey ->{
                            List<PestRemindModel> pestRemindModelList2 = pestInfoMap.get(pestKey);
                            // The user id is looked up by phone once per pest group inside the
                            // inner loop.
                            String userId = pestRemindMapper.queryUserIdByPhone(key);
                            List<Integer> fieldIdList = pestRemindModelList2.stream().map(PestRemindModel::getFieldId).distinct().collect(Collectors.toList());
                            String fieldIdString = StringUtils.join(fieldIdList,",");
                            PestControlRemind pestControlRemind = pestRemindMapper.queryRemindByUserIdAndPestInfoId(userId,pestKey,fieldIdString);
                            if (pestControlRemind == null){
                                pestRemindMapper.insertRemind(userId,pestKey,fieldIdString);
                            }
                        });
                });
            }
            log.info("本机执行：病虫害提醒");
        } else {
            log.error("本机不执行：病虫害提醒");
        }
    }

    /**
     * 每天的23：30统计用户的数据信息
     */
    @Scheduled(cron = "0 30 23 * * ?")
    public void statisticsUserData() {
        Boolean flag = putLock("statisticsUserData");
        if (flag) {
            // map1 holds keys "0" to "4" with value "1", and map2 holds keys "0" to "5" with value
            // "2". Together they track which key and type pairs still need a row.
            Map<String,String> map1 = new HashMap<>();
            Map<String,String> map2 = new HashMap<>();
            for (int i = 0;i < 5;i++){
                map1.put(i + "","1");
                map2.put(i + "","2");
            }
            map2.put("5","2");
            // Each member of the page_view sorted set is a "key,type" string whose score is the
            // page view count. userView is the size of the Redis set named by that same member.
            Set<Object> pageViewSet = redisUtil.getZSetValue("page_view");
            if (pageViewSet.size() > 0){
                pageViewSet.forEach(item ->{
                    Long userView = redisUtil.getSizeSet(item.toString());
                    Double pageView = redisUtil.getZSetValueScore("page_view",item.toString());
                    List<String> stringList = Arrays.asList(item.toString().split(","));
                    int userAddCount = 0;
                    // New-user counts come from Redis counters only for key "0": type "1" reads
                    // user_login_add, type "2" reads user_login_add_zzd, and all other pairs
                    // record 0.
                    if (stringList.get(0).equals("0") && stringList.get(1).equals("1")){
                        Object str = redisUtil.getStr("user_login_add");
                        userAddCount = str == null ? 0 : Integer.parseInt(str.toString());
                    } else if (stringList.get(0).equals("0") && stringList.get(1).equals("2")){
                        Object str = redisUtil.getStr("user_login_add_zzd");
                        userAddCount = str == null ? 0 : Integer.parseInt(str.toString());
                    }
                    // Two-argument remove drops an entry only if it maps to that value, so "0,1"
                    // removes "0" from map1 only, and "5,2" removes "5" from map2.
                    map1.remove(stringList.get(0),stringList.get(1));
                    map2.remove(stringList.get(0),stringList.get(1));
                    userDataStatisticsMapper.insertDataStatistics(stringList.get(0),pageView,userView,userAddCount,stringList.get(1));
                    // Each member's set is deleted after its row is written, and the shared keys
                    // are deleted after the loop, so the next day's counts start from empty.
                    redisUtil.del(item.toString());
                });
                redisUtil.del("page_view","user_login_add","user_login_add_zzd");
                log.info("本机执行：统计用户数据");
            }

            // Preset pairs with no Redis data still get a zero row, so each of the eleven pairs
            // gets at least one row per run, even when page_view is empty.
            if (map1.size() > 0){
                map1.keySet().forEach(key->{
                    userDataStatisticsMapper.insertDataStatistics(key,0D,0L,0,map1.get(key));
                });
            }

            if (map2.size() > 0){
                map2.keySet().forEach(key->{
                    userDataStatisticsMapper.insertDataStatistics(key,0D,0L,0,map2.get(key));
                });
            }

        } else {
            log.error("本机不执行：统计用户数据");
        }
    }

    /**
     * 每30分钟同步一次天气预警信息到消息中心
     */
    @Scheduled(cron = "0 0/30 * * * ?")
    public void syncWeatherMsg() throws IOException {
        Boolean flag = putLock("syncWeatherMsg");
        if (flag) {
            // The createTime of the newest stored weather message is passed to the remote list as
            // a query parameter.
            MessageCenterResultMap messageCenterResultMap = messageMapper.queryWeatherMsgNewest();
            String url = farmServerUrl + "messagecenter/list/region?regionName=龙游&type=20011&createTime=" + messageCenterResultMap.getCreateTime();
            // Only spaces are percent-encoded; the region name and other characters are sent as
            // they are.
            String result = HttpSendUtil.sendHttpGet(url.replace(" ","%20"));
            JSONArray resData = JSONObject.parseObject(result).getJSONArray("resData");
            List<MessageCenterResultMap> messageCenterResultMapList = new ArrayList<>();
            resData.forEach(item -> {
                JSONObject jsonObject = JSONObject.parseObject(item.toString());
                MessageCenterResultMap resultMap = MessageCenterResultMap.generateResultMap(jsonObject);
                // Each converted message is tagged with relation type 3 before the batch insert.
                resultMap.setRelationType(3);
                messageCenterResultMapList.add(resultMap);
            });
            if (messageCenterResultMapList.size() > 0){
                messageMapper.insertWeatherMsgBatch(messageCenterResultMapList);
            }
            log.info("本机执行：同步慧种田龙游天气预警");
        } else {
            log.error("本机不执行：同步慧种田龙游天气预警");
        }
    }

    /**
     * Posts jsonStr to datasyncUrl plus the given path, with empty strings for the other two
     * arguments. An IOException is rethrown unchecked, which ends the calling job.
     */
    private void syncSubsidyFormField(String jsonStr,String url) {
        try {
            HttpSendUtil.sendHttpPost(datasyncUrl + url,"","",jsonStr);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Standalone check that sends the device-list request with the static UUID to a fixed address
     * and prints the raw reply. It runs outside Spring, so it uses no injected field.
     */
    public static void main(String[] args) {
         String url = "https://gview.zjtpyun.com/micros/api/api?action=com.top.gview.ViewDevice.list";

        JSONObject param = new JSONObject();

        param.put("uuid", UUID);

        String str = HttpSendUtil.postFormUrlEncoded(url, null, "param=" + param.toJSONString());

        System.out.println(str);

    }


}
