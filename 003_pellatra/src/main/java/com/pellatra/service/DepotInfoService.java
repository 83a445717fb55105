package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.DepotInfo;
import com.pellatra.bean.DepotRoomInfo;

import java.util.List;
import java.util.Map;

/**
 * Service for depots and their functional rooms. Depot ids are Integer while user ids are passed as
 * String. queryDepotInfoPageByApp takes the caller's position as lng and lat. validateDepotInRange
 * takes an int code, the district adcode whose boundary the point is checked against.
 */
public interface DepotInfoService {
    //新增仓库信息
    void insert(DepotInfo depotInfo);

    //修改仓库信息
    void update(DepotInfo depotInfo);

    //禁用某个仓库信息
    void disableDepotInfo(Integer id,Integer status);

    //删除某个仓库信息
    void deleteDepotInfo(Integer id);

    //根据id查询仓库详情数据
    DepotInfo queryDepotInfoDetail(Integer id,String userId);

    //根据分页查询信息
    JSONObject queryDepotInfoPage(String name, String type, String phone, Integer status, String town,Integer start,Integer pageSize);

    //查询仓库数据(无分页)
    List<DepotInfo> queryDepotInfoList();

    //添加仓库(功能)
    void insertDepotRoomInfo(Integer depotId,String name);

    //修改仓库(功能)
    void updateDepotRoomInfo(Integer id,String name);

    //删除功能仓数据
    void deleteDepotRoom(Integer id);

    //查询功能仓数据
    List<DepotRoomInfo> queryDepotRoomList(Integer depotId);

    //根据用户id查询某个公司下的各种权限的仓库
    List<DepotInfo> queryDepotInfoByUserId(String userId,String depotName,String town,String name);

    //根据用户id查询某个公司下的各种权限的仓库
    Map<String,Object> queryDepotInfoPageByApp(String userId,Double lng,Double lat,String name,String capacity,Integer start,Integer pageSize);

    /**
     * 修改仓库实时容量
     * @param id 仓库id
     * @param nowCapacity 当前容量
     */
    void updateDepotNowCapacity(Integer id,Double nowCapacity);

    /**
     *查询是否在入库与出库范围内
     * @param lng 用户经度
     * @param lat 用户纬度
     * @param code 行政区划编码
     * @return
     */
    Boolean validateDepotInRange(Double lng,Double lat,int code);
}
