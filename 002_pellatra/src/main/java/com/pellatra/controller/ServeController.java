/*
 * Serves the /serve endpoints for users' shops and their products, shop matching and push, service
 * reminder messages, and back-office shop administration. Each handler binds request parameters or
 * a JSON body and hands them to the single ServeService field; the listing handlers first turn a
 * 1-based page into a row offset. Most handlers wrap the service result in ResultVo.success, but
 * the shop lookup, matching and push handlers return whatever the service returns. /addShop is the
 * only handler that chains several service calls: it saves the shop first and then reuses the
 * saved id for every product.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.resultMap.ShopInfoResultMap;
import com.pellatra.bean.resultMap.ShopProductResultMap;
import com.pellatra.service.ServeService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags="社会化服务系统")
@RequestMapping("/serve")
@RestController
public class ServeController {

    /**
     * The only collaborator of this controller; every handler delegates to it.
     */
    @Autowired
    private ServeService serveService;


    @GetMapping("/queryUserShopInfo")
    @ApiOperation(value="根据手机号查询用户的店铺信息 ")
    public Object queryUserShopInfo(@RequestParam(name="phone")String phone){

        // The result is returned unwrapped, so the service decides the response shape rather than
        // ResultVo.success here.
        return serveService.queryUserShopInfo(phone);
    }


    @ApiOperation(value="新增或修改 用户店铺信息 ")
    @PostMapping("/addOrUpdateShopInfo")
    public ResultVo addOrUpdateShopInfo(@RequestBody JSONObject shopJson){

        // fastjson binds the body's properties onto a ShopInfoResultMap by name; the service's own
        // ResultVo is returned as is, so success or failure is its decision.
        ShopInfoResultMap shopInfo = JSONObject.toJavaObject(shopJson,ShopInfoResultMap.class);

        return serveService.addOrUpdateShopInfo(shopInfo);
    }

    @ApiOperation(value="根据店铺id查询店铺的商品列表 ")
    @GetMapping("/queryShopProductList")
    public Object queryShopProduct(@RequestParam(name="shopId")Integer shopId,
                                     @RequestParam(name="productType",required=false,defaultValue = "")String productType,
                                   @RequestParam(name="page",required = false,defaultValue = "1")Integer page,
                                   @RequestParam(name="pageSize",required = false,defaultValue = "10")Integer pageSize){
        // Pages are 1-based: page 3 with pageSize 10 gives begin 30, the number of rows to skip.
        Integer begin = (page-1)*pageSize;
        // When productType is absent it arrives as an empty string, not null.
        JSONObject json = serveService.queryShopProductList(shopId,productType,begin,pageSize);
        return ResultVo.success(json);
    }


    @ApiOperation(value="根据手机号查询店铺的商品列表 ")
    @GetMapping("/queryShopProductListByPhone")
    public Object queryShopProductByPhone(@RequestParam(name="phone")String phone,
                                   @RequestParam(name="productType",required=false,defaultValue = "")String productType,
                                   @RequestParam(name="page",required = false,defaultValue = "1")Integer page,
                                   @RequestParam(name="pageSize",required = false,defaultValue = "10")Integer pageSize){
        // Uses the same offset rule as queryShopProduct, but the service resolves the shop from
        // the phone number.
        Integer begin = (page-1)*pageSize;
        JSONObject json = serveService.queryShopProductListByPhone(phone,productType,begin,pageSize);
        return ResultVo.success(json);
    }


    @ApiOperation(value="新增或修改商品 ")
    @PostMapping("/addOrUpdateProduct")
    public Object addOrUpdateProduct(@RequestBody JSONObject productJson){
        // The service decides whether this adds or updates; the handler answers with an empty
        // success unless the call throws.
        ShopProductResultMap product = JSONObject.toJavaObject(productJson,ShopProductResultMap.class);
        serveService.addOrUpdateProduct(product);

        return ResultVo.success();
    }


    @ApiOperation(value="用户删除商品 ")
    @PostMapping("/delProduct")
    public Object delProduct(@RequestParam(name="shopId")Integer shopId,
                             @RequestParam(name="productId")String productId){

        // productId is passed as a String and shopId as an Integer; both go to the service
        // unchanged.
        serveService.delProduct(shopId,productId);
        return ResultVo.success();
    }


    @ApiOperation(value = "查询匹配的商铺列表")
    @GetMapping("/queryMatchingShop")
    public Object queryMatchingShop(@RequestParam("types")String types,
                                    @RequestParam("xAxis")String xAxis,
                                    @RequestParam("yAxis")String yAxis){
        // types and both axis values arrive as raw strings and are not parsed or checked here.
        return serveService.queryMatchingShop(types,xAxis,yAxis);
    }


    @ApiOperation(value = "一键推送匹配的商铺列表")
    @PostMapping("/sendShopMsg")
    public Object sendShopMsg(@RequestParam("shopIds")String shopIds,
                              @RequestParam("sendUserPhone")String sendUserPhone,
                              @RequestParam("cropSubId")String cropSubId,
                              @RequestParam("productType")String productType){
        // shopIds is one string parameter that is handed over unsplit, so the service interprets
        // its format.
        return serveService.sendShopMsg(shopIds,sendUserPhone,cropSubId,productType);
    }


    @ApiOperation(value="查询服务提醒列表")
    @GetMapping("/queryShopMsgList")
    public Object queryShopMsgList(@RequestParam("phone")String phone,
                                   @RequestParam(name="page",required = false,defaultValue = "1")Integer page,
                                   @RequestParam(name="pageSize",required = false,defaultValue = "10")Integer pageSize){
        // With page 1 and the default pageSize 10, begin is 0.
        Integer begin = (page-1)*pageSize;
        JSONObject json = serveService.queryShopMsgList(phone,begin,pageSize);
        return ResultVo.success(json);
    }

    @ApiOperation(value="更新服务提醒状态")
    @PostMapping("/updateShopMsg")
    public Object updateShopMsg(@RequestParam("phone")String phone,
                                @RequestParam("status")Integer status,
                                @RequestParam(name="id")Integer id){

        // The service takes id before status, which is the reverse of the request parameter order.
        serveService.updateShopMsg(phone,id,status);
        return ResultVo.success();

    }


    @ApiOperation(value="更新商铺与产品")
    @GetMapping("/updateShopAndProduct")
    public Object updateShopAndProduct(@RequestParam("phone")String phone){
        // Although it is mapped to GET, it triggers an update for the given phone; the response
        // carries no data.
        serveService.updateShopAndProduct(phone);
        return ResultVo.success();
    }


    @GetMapping("/pc-list")
    @ApiOperation(value="后台认证管理列表")
    public Object queryShopList(@RequestParam(value="search",required = false,defaultValue = "")String search,
                                @RequestParam(name="page",required = false,defaultValue = "1")Integer page,
                                @RequestParam(name="pageSize",required = false,defaultValue = "10")Integer limit){

        // The request parameter pageSize is bound to limit here; page 2 with limit 10 gives offset
        // 10.
        Integer offset = (page-1)*limit;
        JSONObject json = serveService.queryShopList(search,offset,limit);
        return ResultVo.success(json);
    }


    @PostMapping("/del")
    @ApiOperation(value="删除店铺")
    public Object delShop(@RequestBody List<Integer> idList){

        // The body is a JSON array of shop ids, such as [3,7], passed on as one list.
        serveService.delShop(idList);
        return ResultVo.success();
    }


    /**
     * This overloads delShop but is mapped to /addShop: it saves the shop from the body, then
     * saves each entry of the body's optional list array as one of that shop's products.
     */
    @PostMapping("/addShop")
    @ApiOperation(value = "新增店铺及商品")
    public Object delShop(@RequestBody JSONObject json){

        ShopInfoResultMap shop = JSONObject.toJavaObject(json,ShopInfoResultMap.class);
        // finalShop is never reassigned, which lets the lambda below capture it.
        ShopInfoResultMap finalShop = serveService.addOrUpdateShop(shop);

        // A null id on the returned shop is read as a phone number that already exists; throwing
        // here stops before any product is saved.
        if(finalShop.getId() == null){
            throw new RuntimeException("用户手机号已存在");
        }

        // A body without list yields null here, and the shop is kept with no products.
        JSONArray listJson = json.getJSONArray("list");
        if(listJson != null){
            // The array is serialized back to text and then parsed into product beans.
            List<ShopProductResultMap> productList = JSONArray.parseArray(listJson.toString(),ShopProductResultMap.class);
            productList.stream().forEach(product -> {
                // Each product's shopId is overwritten with the saved shop's id, so any shopId
                // inside the list entries is ignored; products are saved with one service call
                // each, in list order.
                product.setShopId(finalShop.getId());
                serveService.addOrUpdateProduct(product);
            });
        }

        return ResultVo.success();
    }
}
