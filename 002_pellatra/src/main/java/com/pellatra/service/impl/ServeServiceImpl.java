/*
 * Backs the shop and farm-machinery service features: shop profiles, shop products and their type
 * tags, matching shops to a request, and messages sent to shops. Every read and write goes through
 * ServeMapper. Two methods check that the phone belongs to a user whose added-info rows include
 * one of type 1 before they return or change shop data. Creating a shop also creates a landlord
 * record, whose region code is found from the shop's coordinates through ProductManageService.
 * Sending shop messages first stores them and then pushes a notice over HTTP to the URL built from
 * the lyt.governUrl property. A failure in that push is only printed.
 */
package com.pellatra.service.impl;

import com.alibaba.cloud.commons.lang.StringUtils;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriserveLandlord;
import com.pellatra.bean.AgriserveMachine;
import com.pellatra.bean.resultMap.ProductMechineResultMap;
import com.pellatra.bean.resultMap.ShopInfoResultMap;
import com.pellatra.bean.resultMap.ShopMsgResultMap;
import com.pellatra.bean.resultMap.ShopProductResultMap;
import com.pellatra.bean.resultMap.UseAddInfoResultMap;
import com.pellatra.mapper.AgriserveLandlordMapper;
import com.pellatra.mapper.ServeMapper;
import com.pellatra.service.ProductManageService;
import com.pellatra.service.ServeService;
import com.pellatra.util.HttpSendUtil;
import com.pellatra.util.ResultVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("serveService")
public class ServeServiceImpl implements ServeService{

    @Autowired
    private ServeMapper serveMapper;
    @Value("${lyt.governUrl}")
    private String lytGovernUrl;
    @Autowired
    private AgriserveLandlordMapper agriserveLandlordMapper;
    @Autowired
    private ProductManageService productManageService;

    @Override
    public ResultVo queryUserShopInfo(String phone) {
        JSONObject json = new JSONObject();
        // 1. 判断是否绑定商家
        List<UseAddInfoResultMap> useAddInfoResultMaps = serveMapper.queryUserAddInfoByPhone(phone);
        UseAddInfoResultMap uai = null;
        for (UseAddInfoResultMap resultMap : useAddInfoResultMaps) {
            // getType() is unboxed here, so a row with a null type throws NullPointerException.
            // When several rows match, the last one is kept.
            if(resultMap.getType() == 1) {
                uai = resultMap;
            }
        }
        // 2. 已绑定商家则展示商家信息
        if(uai != null && uai.getType() == 1) {
            // 3. 获取商家信息
            ShopInfoResultMap shopInfo = serveMapper.queryShopInfoByPhone(phone);
            if(shopInfo !=null) {
                json.put("shopInfo",shopInfo);
            }
        }else{
            return ResultVo.error("用户不属于合作社，无权限");
        }
        return ResultVo.success(json);
    }

    @Override
    public JSONObject queryShopProductList(Integer shopId ,String productType,Integer begin,Integer pageSize) {
        List<String> typeList = new ArrayList<>();
        // A blank or null productType leaves typeList empty. The mapper then receives an empty
        // list, and its query decides whether that means no type filter. "1,2" becomes ["1","2"].
        if(!StringUtils.isBlank(productType)) {
            typeList =Arrays.asList(productType.split(","));
        }
        // The count and the page are fetched by two separate queries, with the same shop and type
        // filters. begin and pageSize only affect the page.
        Integer count =serveMapper.queryShopProductListCount(shopId,typeList);
        List<ShopProductResultMap> list = serveMapper.queryShopProductList(shopId, typeList,begin,pageSize);
        JSONObject json = new JSONObject();
        json.put("count",count);
        json.put("list",list);
        return json;
    }

    @Override
    public void addOrUpdateProduct(ShopProductResultMap product) {
        // On insert, product.getId() is read again below, so the mapper must write the generated
        // key back into product. Otherwise the type rows get a null product id.
        if(product.getId() == null) {
            // 1. 添加商品信息
            serveMapper.addProduct(product);
        }else {
            serveMapper.updateProduct(product);
            // 2. 删除之前的商品类型
            serveMapper.delProdcutType(product.getId());
        }
        // getShopProductType() must be non-null, or split throws NullPointerException. An empty
        // string gives a single empty tag.
        List<String> list = Arrays.asList(product.getShopProductType().split(","));
        // 3. 批量添加商品类型
        serveMapper.addProductType(list, product.getId());
    }

    /**
     * Uses the same type-1 binding check as queryUserShopInfo, keyed on the phone carried inside
     * shopInfo. A null id inserts a shop, and any other id updates that shop.
     */
    @Override
    public ResultVo addOrUpdateShopInfo(ShopInfoResultMap shopInfo) {
        // 1. 判断是否绑定商家
        List<UseAddInfoResultMap> useAddInfoResultMaps = serveMapper.queryUserAddInfoByPhone(shopInfo.getPhone());
        UseAddInfoResultMap uai = null;
        for (UseAddInfoResultMap resultMap : useAddInfoResultMaps) {
            if(resultMap.getType() == 1) {
                uai = resultMap;
            }
        }
        // 2. 已绑定商家则新增或修改商家信息
        if(uai != null && uai.getType() == 1) {
            if(shopInfo.getId() == null) {
                serveMapper.addShopInfo(shopInfo);
            }else {
                serveMapper.updateShopInfo(shopInfo);
            }
        }else{
            return ResultVo.error("用户不属于合作社，无权限");
        }
        return ResultVo.success();
    }

    @Override
    public void delProduct(Integer shopId, String productId) {
        // productId is a comma-separated id list such as "3,5,8". Only rows for the given shopId
        // are passed to the delete.
        List<String> list = Arrays.asList(productId.split(","));
        serveMapper.delProduct(shopId,list);
    }

    @Override
    public Object queryMatchingShop(String types, String xAxis, String yAxis) {
        List<String> typeList = Arrays.asList(types.split(","));
        Integer pageSize = 10;
        List<ShopInfoResultMap> list = serveMapper.queryMatchingShop(typeList,pageSize,xAxis,yAxis);
        for (ShopInfoResultMap s: list) {
            String productType = serveMapper.queryProductTypeByShopId(s.getId());
            s.setProductType(productType);
        }
        return ResultVo.success(list);
    }

    @Override
    public Object sendShopMsg(String shopIds, String sendUserPhone,String cropSubId,String productType){
        List<String> list = Arrays.asList(shopIds.split(","));
        // Messages are stored before the try block, so a database failure here reaches the caller.
        // Only the notification step below is guarded.
        serveMapper.insertShopMsg(sendUserPhone,list,cropSubId,productType);
        try {
            List<String> phoneList = serveMapper.queryShopPhoneListByIds(list);
            String toPhones =  String.join(",", phoneList);
            StringBuffer paramMap = new StringBuffer(lytGovernUrl + "/farm_lyt/notice/push");
            // substring(7,11) takes characters 8 through 11 of the sender's phone, so
            // "13800001234" gives "1234". A phone shorter than 11 characters throws, and the catch
            // swallows it, so no notice is sent but success is still returned. The content text is
            // appended without URL encoding, and only resourceUrl is encoded.
            paramMap.append("?content=").append("手机尾号为").append(sendUserPhone.substring(7,11)).append("的用户发布农机新需求，请及时联系！");
            paramMap.append("&resourceUrl=").append(java.net.URLEncoder.encode(lytGovernUrl + "/farm_lyt/#", "UTF-8"));
            paramMap.append("&title=").append("农机新需求，请及时查看");
            paramMap.append("&mobiles=" + toPhones);
            // Every shop id's phone goes into one comma-separated mobiles parameter, so all target
            // shops share a single GET request.
            HttpSendUtil.sendHttpGet(paramMap.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        return ResultVo.success();
    }

    @Override
    public JSONObject queryShopProductListByPhone(String phone, String productType, Integer begin, Integer pageSize) {
        List<String> typeList = new ArrayList<>();
        if(!StringUtils.isBlank(productType)) {
            typeList =Arrays.asList(productType.split(","));
        }
        // Mirrors queryShopProductList but filters by the shop owner's phone instead of a shop id.
        // The blank-type and count-then-page behavior is the same.
        Integer count =serveMapper.queryShopProductListByPhoneCount(phone,typeList);
        List<ShopProductResultMap> list = serveMapper.queryShopProductListByPhone(phone, typeList,begin,pageSize);
        JSONObject json = new JSONObject();
        json.put("count",count);
        json.put("list",list);
        return json;
    }

    @Override
    public JSONObject queryShopMsgList(String phone, Integer begin, Integer pageSize) {
        // Returns one page of messages for the phone plus the total count. The two are separate
        // queries, so a message written between them can make them disagree.
        List<ShopMsgResultMap> list = serveMapper.queryShopMsgList(phone,begin,pageSize);
        Integer count = serveMapper.queryShopMsgListCount(phone);
        JSONObject json = new JSONObject();
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public void updateShopMsg(String phone, Integer id, Integer status) {
        // The phone is passed along with the id, so whether a message belongs to that phone is
        // left to the mapper's update.
        serveMapper.updateShopMsgStatus(phone,id,status);
    }

    @Override
    public void updateShopAndProduct(String phone) {
        // Builds one product row per machine, using a fixed price per mu and a title chosen by
        // machine type: type 0 is 100, 1 and 3 are 60, 2 is 70, and 4 is 10. A machine of any
        // other type is still added, with only phone and machine id set. A null type throws on
        // unboxing.
        List<AgriserveMachine> list = serveMapper.queryAllMachine();
        List<ProductMechineResultMap> dataList = new ArrayList<>();
        for(AgriserveMachine a: list) {
            ProductMechineResultMap p = new ProductMechineResultMap();
            p.setPhone(a.getPhone());
            p.setMachineId(a.getId());
            if(a.getType()==0) {
                p.setPrice("100");
                p.setPriceUnit("元/亩");
                p.setTitle("拖拉机");
            }else if(a.getType()==1) {
                p.setPrice("60");
                p.setPriceUnit("元/亩");
                p.setTitle("插秧机");
            }else if(a.getType()==2) {
                p.setPrice("70");
                p.setPriceUnit("元/亩");
                p.setTitle("收割机");
            }else if(a.getType()==3) {
                p.setPrice("60");
                p.setPriceUnit("元/亩");
                p.setTitle("烘干机");
            }else if(a.getType()==4) {
                p.setPrice("10");
                p.setPriceUnit("元/亩");
                p.setTitle("无人机");
            }
            dataList.add(p);
        }
        // The batch insert is skipped when there are no machines, so the mapper never gets an
        // empty list.
        if(dataList.size() > 0) {
            // 批量新增商品
            serveMapper.insertShopProductList(dataList);
        }
    }

    @Override
    public JSONObject queryShopList(String search, Integer offset, Integer limit) {
        JSONObject json = new JSONObject();
        List<ShopInfoResultMap> list =  serveMapper.queryShopList(search,offset,limit);
        Integer count = serveMapper.queryShopCount(search);
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public void delShop(List<Integer> idList) {
        // Removes the shops, then their product-type rows, then their products, all keyed by shop
        // ids. These are three independent statements with no transaction.
        serveMapper.delShopById(idList);
        serveMapper.delShopProductType(idList);
        serveMapper.delShopProduct(idList);
    }

    @Override
    public ShopInfoResultMap addOrUpdateShop(ShopInfoResultMap shopInfo) {
        if(shopInfo.getId() == null) {
            AgriserveLandlord agriserveLandlord = new AgriserveLandlord();
            // xAxis is stored as the landlord's longitude and yAxis as its latitude. Both must be
            // numeric strings, or Double.valueOf throws, and this happens before anything is
            // written.
            agriserveLandlord.setLng(Double.valueOf(shopInfo.getxAxis()));
            agriserveLandlord.setLat(Double.valueOf(shopInfo.getyAxis()));
            agriserveLandlord.setAddress(shopInfo.getAddress());
            agriserveLandlord.setPhone(shopInfo.getPhone());
            agriserveLandlord.setName(shopInfo.getShopkeeper());

            // The region code comes from the point's longitude and latitude, and is set before the
            // landlord is inserted.
            String regionCode = productManageService.queryRegionCodeInArea(agriserveLandlord.getLng(), agriserveLandlord.getLat());
            agriserveLandlord.setRegionCode(regionCode);
            // The landlord row is inserted before the shop, so a failing addShopInfo leaves the
            // landlord row in place. Updates never touch the landlord.
            agriserveLandlordMapper.insert(agriserveLandlord);
            serveMapper.addShopInfo(shopInfo);
        }else {
            serveMapper.updateShopInfo(shopInfo);
        }
        return shopInfo;
    }
}
