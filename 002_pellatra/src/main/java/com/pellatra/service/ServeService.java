package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.resultMap.ShopInfoResultMap;
import com.pellatra.bean.resultMap.ShopProductResultMap;
import com.pellatra.util.ResultVo;

import java.util.List;

/**
 * Shop and product management. sendShopMsg takes shopId as a String, while delShop takes Integer
 * ids. addOrUpdateShop returns the saved map, while addOrUpdateShopInfo returns a ResultVo.
 */
public interface ServeService {

    /*** 获取用户 店铺、商品、以及预约信息*/
    ResultVo queryUserShopInfo(String userId);


    /*** 获取店铺商品列表*/
    JSONObject queryShopProductList(Integer shopId, String keyword, Integer current, Integer size);

    /*** 新增/编辑商品（包括预约信息）*/
    void addOrUpdateProduct(ShopProductResultMap shopProductResultMap);

    /*** 新增/编辑店铺信息（包括预约信息）*/
    ResultVo addOrUpdateShopInfo(ShopInfoResultMap shopInfoResultMap);

    /*** 删除商品*/
    void delProduct(Integer id, String userId);

    /*** 匹配对应的店铺*/
    Object queryMatchingShop(String keyword, String longitude, String latitude);

    /*** 创建对应讯息*/
    Object sendShopMsg(String userId, String shopId, String phone, String msg);

    /*** 通过电话获取商品信息*/
    JSONObject queryShopProductListByPhone(String phone, String keyword, Integer current, Integer size);

    /*** 我的客户 收到的信息*/
    JSONObject queryShopMsgList(String userId, Integer current, Integer size);

    /*** 将 处理状态修改*/
    void updateShopMsg(String userId, Integer msgId, Integer status);

    /*** 将店铺所有商品 全部关闭*/
    void updateShopAndProduct(String id);

    /*** 管理员查询店铺列表*/
    JSONObject queryShopList(String name, Integer current, Integer size);

    /*** 批量删除店铺*/
    void delShop(List<Integer> ids);

    /*** 管理员新增/编辑店铺*/
    ShopInfoResultMap addOrUpdateShop(ShopInfoResultMap shopInfoResultMap);
}
