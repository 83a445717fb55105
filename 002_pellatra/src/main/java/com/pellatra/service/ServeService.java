package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.resultMap.ShopInfoResultMap;
import com.pellatra.bean.resultMap.ShopProductResultMap;
import com.pellatra.util.ResultVo;

import java.util.List;

/**
 * Shop and product management. sendShopMsg takes shopIds as a String, while delShop takes an
 * Integer idList. addOrUpdateShop returns the saved map, while addOrUpdateShopInfo returns a
 * ResultVo.
 */
public interface ServeService {

    /*** 获取用户 店铺、商品、以及预约信息*/
    ResultVo queryUserShopInfo(String phone);


    /*** 获取店铺商品列表*/
    JSONObject queryShopProductList(Integer shopId, String productType, Integer begin, Integer pageSize);

    /*** 新增/编辑商品（包括预约信息）*/
    void addOrUpdateProduct(ShopProductResultMap product);

    /*** 新增/编辑店铺信息（包括预约信息）*/
    ResultVo addOrUpdateShopInfo(ShopInfoResultMap shopInfo);

    /*** 删除商品*/
    void delProduct(Integer shopId, String productId);

    /*** 匹配对应的店铺*/
    Object queryMatchingShop(String types, String xAxis, String yAxis);

    /*** 创建对应讯息*/
    Object sendShopMsg(String shopIds, String sendUserPhone, String cropSubId, String productType);

    /*** 通过电话获取商品信息*/
    JSONObject queryShopProductListByPhone(String phone, String productType, Integer begin, Integer pageSize);

    /*** 我的客户 收到的信息*/
    JSONObject queryShopMsgList(String phone, Integer begin, Integer pageSize);

    /*** 将 处理状态修改*/
    void updateShopMsg(String phone, Integer id, Integer status);

    /*** 将店铺所有商品 全部关闭*/
    void updateShopAndProduct(String phone);

    /*** 管理员查询店铺列表*/
    JSONObject queryShopList(String search, Integer offset, Integer limit);

    /*** 批量删除店铺*/
    void delShop(List<Integer> idList);

    /*** 管理员新增/编辑店铺*/
    ShopInfoResultMap addOrUpdateShop(ShopInfoResultMap shopInfo);
}
