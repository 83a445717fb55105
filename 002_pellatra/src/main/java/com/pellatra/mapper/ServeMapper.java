/*
 * MyBatis data access for agricultural machinery services: merchant profiles found by phone, their
 * products and service types, matching merchants to a need, messages between users and merchants,
 * and admin listing and bulk removal. Paged lists take begin or offset together with a page size
 * and have count partners with the same filters. Service types are reached by shop id through
 * delProdcutType, addProductType and queryProductTypeByShopId, while the three bulk deletes each
 * take a list of shop ids under the key list.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AgriserveMachine;
import com.pellatra.bean.resultMap.ProductMechineResultMap;
import com.pellatra.bean.resultMap.ShopInfoResultMap;
import com.pellatra.bean.resultMap.ShopMsgResultMap;
import com.pellatra.bean.resultMap.ShopProductResultMap;
import com.pellatra.bean.resultMap.UseAddInfoResultMap;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 农机服务
 */
public interface ServeMapper {

    /**
     * 根据手机号查询商户信息
     */
    ShopInfoResultMap queryShopInfoByPhone(@Param("phone") String phone);

    /**
     * 添加
     */
    void addShopInfo(ShopInfoResultMap shopInfo);

    /**
     * 更新
     */
    void updateShopInfo(ShopInfoResultMap shopInfo);

    /**
     *  商户产品列表
     */
    List<ShopProductResultMap> queryShopProductList(@Param("shopId") Integer shopId, @Param("typeList") List<String> typeList, @Param("begin") Integer begin, @Param("pageSize") Integer pageSize);

    /**
     * 产品总数
     */
    Integer queryShopProductListCount(@Param("shopId") Integer shopId, @Param("typeList") List<String> typeList);

    /**
     * 添加产品信息
     */
    void addProduct(ShopProductResultMap shopProduct);

    /**
     * 更新产品信息
     */
    void updateProduct(ShopProductResultMap shopProduct);

    /**
     * 删除产品信息
     */
    void delProduct(@Param("shopId") Integer shopId, @Param("list") List<String> productIdList);

    List<UseAddInfoResultMap> queryUserAddInfoByPhone(String phone);

    /**
     * 查询匹配到的农机服务
     */
    List<ShopInfoResultMap> queryMatchingShop(@Param("list") List<String> list, @Param("pageSize") Integer pageSize, @Param("xAxis") String xAxis, @Param("yAxis") String yAxis);

    /**
     * 删除商户种类
     */
    void delProdcutType(Integer id);

    /**
     * 添加商户种类
     */
    void addProductType(@Param("list") List<String> list, @Param("id") Integer id);

    /**
     * 根据id查询商户种类
     */
    String queryProductTypeByShopId(@Param("shopId") Integer shopId);

    /**
     * 用户农机商户列表的总数
     */
    Integer queryShopProductListByPhoneCount(@Param("phone") String phone, @Param("typeList") List<String> typeList);

    /**
     * 根据手机号查询农机商户列表
     */
    List<ShopProductResultMap> queryShopProductListByPhone(@Param("phone") String phone, @Param("typeList") List<String> typeList, @Param("begin") Integer begin, @Param("pageSize") Integer pageSize);

    /**
     * 发送信息
     */
    void insertShopMsg(@Param("sendUserPhone") String sendUserPhone, @Param("list") List<String> list, @Param("cropSubId") String cropSubId, @Param("productType") String productType);

    /**
     * 消息列表
     */
    List<ShopMsgResultMap> queryShopMsgList(@Param("phone") String phone, @Param("begin") Integer begin, @Param("pageSize") Integer pageSize);

    /**
     * 消息总数
     */
    Integer queryShopMsgListCount(@Param("phone") String phone);

    /**
     * 更新消息状态
     */
    void updateShopMsgStatus(@Param("phone") String phone, @Param("id") Integer id, @Param("status") Integer status);

    /**
     * 查询商户手机
     */
    List<String> queryShopPhoneListByIds(@Param("list") List<String> list);

    /**
     * Unfiltered; returns every machine row.
     */
    List<AgriserveMachine> queryAllMachine();

    /**
     * The product list is bound under the key list for a batch insert.
     */
    void insertShopProductList(@Param("list") List<ProductMechineResultMap> list);

    /**
     * PC 商户列表
     */
    List<ShopInfoResultMap> queryShopList(@Param("search") String search, @Param("offset") Integer offset, @Param("limit") Integer limit);

    /**
     * Counterpart of queryShopList; pass the same search so the total matches the pages.
     */
    Integer queryShopCount(@Param("search") String search);

    /**
     * 删除商户信息
     */
    void delShopById(@Param("list") List<Integer> list);

    /**
     * 删除商户种类
     */
    void delShopProductType(@Param("list") List<Integer> shopIds);

    /**
     * 根据商户id删除商户产品
     */
    void delShopProduct(@Param("list") List<Integer> shopIds);

}
