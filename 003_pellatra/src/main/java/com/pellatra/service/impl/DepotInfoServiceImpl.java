/*
 * Service for depots and their rooms that sits between callers and DepotInfoMapper, converting
 * each depot's userId with ParamAESUtil.dealStr mode 2 before it is written and mode 1 after it is
 * read. Depot lists for a user are built in two steps: first the depots reached through the user's
 * roles, found via DepotRoleService, then the depots the user owns. Deleting a depot cascades in
 * one transaction to its rooms, capacity statistics, storage records (through DepotStorageService)
 * and role permissions. validateDepotInRange answers a separate geographic question against a
 * MongoDB collection.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DepotInfo;
import com.pellatra.bean.DepotRoomInfo;
import com.pellatra.mapper.DepotInfoMapper;
import com.pellatra.service.DepotInfoService;
import com.pellatra.service.DepotRoleService;
import com.pellatra.service.DepotStorageService;
import com.pellatra.util.ParamAESUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.geo.GeoJsonPoint;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("depotInfoService")
public class DepotInfoServiceImpl implements DepotInfoService{

    @Autowired
    private DepotInfoMapper depotInfoMapper;

    @Autowired
    private DepotRoleService depotRoleService;

    @Autowired
    private DepotStorageService depotStorageService;

    @Autowired
    private MongoTemplate mongoTemplate;



    @Override
    public void insert(DepotInfo depotInfo){
        // The userId is converted in place on the caller's object, so after this call the same
        // DepotInfo holds the stored form; mode 2 here pairs with the mode 1 applied on the reads
        // in this class.
        depotInfo.setUserId(ParamAESUtil.dealStr(depotInfo.getUserId(),2));
        depotInfoMapper.insert(depotInfo);
    }

    @Override
    public void update(DepotInfo depotInfo) {
        depotInfo.setUserId(ParamAESUtil.dealStr(depotInfo.getUserId(),2));
        depotInfoMapper.update(depotInfo);
    }

    @Override
    public void disableDepotInfo(Integer id, Integer status) {
        depotInfoMapper.disableDepotInfo(id,status);
    }

    @Override
    @Transactional
    public void deleteDepotInfo(Integer id) {
        // All five deletes share one transaction, so an unchecked exception in a later step, such
        // as the storage or role cleanup in the other services, rolls back the depot row as well.
        depotInfoMapper.deleteDepotInfo(id);
        //删除仓库库区
        depotInfoMapper.deleteDepotRoomByDepotId(id);
        //删除实时库存
        depotInfoMapper.deleteDepotCapacityStatByDepotId(id);
        //删除出入库
        depotStorageService.deleteDepotStorageByDepotId(id);
        //删除角色权限关联表
        depotRoleService.deleteDepotRolePermissionByDepotId(id);
    }

    @Override
    public DepotInfo queryDepotInfoDetail(Integer id,String userId) {
        DepotInfo depotInfo = depotInfoMapper.queryDepotInfoDetail(id);
        if(depotInfo == null){
            return null;
        }
        // The stored owner id is converted with mode 1 before the comparison below, so the userId
        // argument is expected in that same converted form.
        depotInfo.setUserId(ParamAESUtil.dealStr(depotInfo.getUserId(),1));
        // With a null or empty userId the statistics flag is left as the mapper returned it;
        // DepotStorageServiceImpl takes this path by passing null.
        if(userId != null && !userId.equals("")){
            if(depotInfo.getUserId().equals(userId)){
                //用户所属者，有统计权限
                depotInfo.setStatisticsFlag(1);
            } else {
                // A non-owner gets the flag from the role check, which takes the id in stored
                // form, hence the conversion back with mode 2; it yields 1 when one of the user's
                // roles has a permission on this depot and 0 otherwise.
                depotInfo.setStatisticsFlag(depotRoleService.validateUserCanSearchStatistics(ParamAESUtil.dealStr(userId,2),id));
            }
        }
        return depotInfo;
    }

    @Override
    public JSONObject queryDepotInfoPage(String name, String type, String phone, Integer status, String town, Integer start, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        // Count and page run as two separate queries over the same filters, and the pair is
        // returned under the keys count and list.
        Integer count = depotInfoMapper.queryDepotInfoCount(name,type, phone, status, town);
        List<DepotInfo> depotInfoList = depotInfoMapper.queryDepotInfoPage(name,type, phone, status, town, start, pageSize);
        depotInfoList.forEach(item->item.setUserId(ParamAESUtil.dealStr(item.getUserId(),1)));
        jsonObject.put("count", count);
        jsonObject.put("list",depotInfoList);
        return jsonObject;
    }

    @Override
    public List<DepotInfo> queryDepotInfoList(){
        List<DepotInfo> depotInfoList = depotInfoMapper.queryDepotInfoList();
        depotInfoList.forEach(item->item.setUserId(ParamAESUtil.dealStr(item.getUserId(),1)));
        return depotInfoList;
    }

    @Override
    public void insertDepotRoomInfo(Integer depotId,String name) {
        depotInfoMapper.insertDepotRoomInfo(depotId,name);
    }

    @Override
    public void updateDepotRoomInfo(Integer id,String name) {
        depotInfoMapper.updateDepotRoomInfo(id,name);
    }

    @Override
    public void deleteDepotRoom(Integer id) {
        depotInfoMapper.deleteDepotRoom(id);
    }

    @Override
    public List<DepotRoomInfo> queryDepotRoomList(Integer depotId) {
        return depotInfoMapper.queryDepotRoomList(depotId);
    }

    @Override
    public List<DepotInfo> queryDepotInfoByUserId(String userId,String depotName,String town,String name) {
        String userIdTemp = ParamAESUtil.dealStr(userId,2);
        //先查询用户对应的角色id
        List<Integer> roleIdList = depotRoleService.queryDepotRoleIdByUserId(userIdTemp);
        List<DepotInfo> depotInfoList = new ArrayList<>();
        // With no roles the role query is skipped and the list stays empty; this call passes 2 as
        // the second argument, where the app query below passes 1.
        if(roleIdList.size() > 0){
            //根据角色id查询角色所对应的仓库
            depotInfoList = depotInfoMapper.queryDepotInfoByRoleIdList(roleIdList,2,depotName,town,name);
        }
        // The ids of the role-reached depots are handed to the owner query along with depotName
        // and name (town is not passed), and its rows are appended, so role depots come first in
        // the result.
        List<Integer> depotInfoIdList = depotInfoList.stream().map(DepotInfo::getId).collect(Collectors.toList());
        //根据用户ID查询用户所属者的仓库
        depotInfoList.addAll(depotInfoMapper.queryDepotInfoListByUserId(userIdTemp,depotInfoIdList,depotName,name));
        depotInfoList.forEach(item->item.setUserId(ParamAESUtil.dealStr(item.getUserId(),1)));
        return depotInfoList;
    }

    @Override
    public Map<String, Object> queryDepotInfoPageByApp(String userId,Double lng,Double lat,String name,String capacity,Integer start, Integer pageSize) {
        Map<String, Object> map = new HashMap<>();
        Integer count = 0;
        List<DepotInfo> result;
        // An empty userId means an anonymous caller: only the name filter reaches the count, and
        // the page query gets null in place of an id list.
        if(userId.equals("")){
            //未登录，显示公共仓库
            count = depotInfoMapper.queryDepotInfoCountByApp(name);
            result = depotInfoMapper.queryDepotInfoPageByApp(null,lng,lat,name,capacity,start,pageSize);
        } else {
            String userIdTemp = ParamAESUtil.dealStr(userId,2);
            //已登录，显示公共仓库+可查询的仓库权限
            //先查询用户对应的角色id
            List<Integer> roleIdList = depotRoleService.queryDepotRoleIdByUserId(userIdTemp);
            List<DepotInfo> depotInfoList = new ArrayList<>();
            if(roleIdList.size() > 0){
                //根据角色id查询角色所对应的仓库
                depotInfoList = depotInfoMapper.queryDepotInfoByRoleIdList(roleIdList, 1, name, "",null);
            }
            // 查询用户为所属者的仓库
            List<Integer> depotInfoIdList = depotInfoList.stream().map(DepotInfo::getId).collect(Collectors.toList());
            depotInfoList.addAll(depotInfoMapper.queryDepotInfoListByUserId(userIdTemp,depotInfoIdList,name,null));
            result = depotInfoList;
            // The ids from both the role and owner lists drive the paged query, and count is
            // simply how many there are: 3 role depots plus 2 owned gives count 5, whatever the
            // page size.
            List<Integer> depotInfoIdListTemp = depotInfoList.stream().map(DepotInfo::getId).collect(Collectors.toList());
            // With no ids at all the page query is skipped, so result stays the empty combined
            // list and count stays 0.
            if(depotInfoIdListTemp.size() > 0){
                result = depotInfoMapper.queryDepotInfoPageByApp(depotInfoIdListTemp,lng,lat,name,capacity,start,pageSize);
                count = depotInfoIdListTemp.size();
            }
        }
        // Mode 1 is applied to whichever list was chosen, so both branches return converted owner
        // ids.
        result.forEach(item->item.setUserId(ParamAESUtil.dealStr(item.getUserId(),1)));
        map.put("count",count);
        map.put("list",result);
        return map;
    }

    @Override
    public void updateDepotNowCapacity(Integer id, Double nowCapacity) {
        depotInfoMapper.updateDepotNowCapacity(id,nowCapacity);
    }

    @Override
    public Boolean validateDepotInRange(Double lng, Double lat, int code) {
        Criteria criteria = new Criteria();
        // Matches a document in the MongoDB collection district whose adcode equals code as a
        // string and whose bound geometry intersects the point; GeoJsonPoint takes longitude
        // first.
        criteria.and("adcode").is(String.valueOf(code));
        criteria.and("bound").intersects(new GeoJsonPoint(lng, lat));
        // The result is true when at least one such document exists.
        return mongoTemplate.findOne(new Query(criteria), JSONObject.class, "district") != null;
    }
}
