/*
 * Serves the /user-center endpoints for personal profiles, company records, nearby fields, region
 * lookup by coordinates and several user lists. Handlers bind request parameters and delegate to
 * one of three services: UserCenterService for users and fields, CompanyService for company
 * records, and ProductManageService only for the coordinate-to-region lookup. Paged handlers turn
 * a 1-based page into a start offset before the call. Every handler returns its result through
 * ResultVo.success.
 */
package com.pellatra.controller;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.Company;
import com.pellatra.bean.UserCenter;
import com.pellatra.service.CompanyService;
import com.pellatra.service.ProductManageService;
import com.pellatra.service.UserCenterService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags="个人中心信息")
@RequestMapping("/user-center")
public class UserCenterController {

    /** 用户中心接口处理类 */
    @Autowired
    private UserCenterService userCenterService;

    /** 公司信息处理类*/
    @Autowired
    private CompanyService companyService;

    /**
     * Only the /regionCode handler uses this service.
     */
    @Autowired
    private ProductManageService productManageService;


    @GetMapping("/userInfo")
    @ApiOperation("根据userId获取个人中心信息")
    public ResultVo queryUserInfoByUserId(@RequestParam("userId")String userId){

        UserCenter userCenter = userCenterService.queryUserInfoByUserId(userId);

        return ResultVo.success(userCenter);

    }

    /**
     * Every field, avatar included, is a required parameter, so a partial change must resend all
     * current values; whether this inserts or updates is up to the service.
     */
    @PostMapping("/upsert")
    @ApiOperation("添加/修改用户信息")
    public ResultVo updateUserInfo(@RequestParam("name") String name,
                                   @RequestParam("phone") String phone,
                                   @RequestParam("card") String card,
                                   @RequestParam("address") String address,
                                   @RequestParam("accountBank") String accountBank,
                                   @RequestParam("bankCard") String bankCard,
                                   @RequestParam("userId") String userId,
                                   @RequestParam("avatar")String avatar){

        // The arguments go to the service in the same order as the request parameters; since most
        // are Strings, reordering either side would silently swap fields.
        userCenterService.upsertUserInfo(name,phone,card,address,accountBank,bankCard,userId,avatar);

        return ResultVo.success();


    }

    /**
     * id, lng and lat are the only optional parameters; an absent id reaches the service as null
     * inside the Company.
     */
    @PostMapping("/company/upsert")
    @ApiOperation("添加/修改企业信息")
    public ResultVo insertCompanyInfo(@RequestParam(value = "id",required = false) Integer id,
                                      @RequestParam("userId") String userId,
                                      @RequestParam("companyName") String companyName,
                                      @RequestParam("businessLicensePics") String businessLicensePics,
                                      @RequestParam("socialCreditCode") String socialCreditCode,
                                      @RequestParam(value = "lng",required = false) Double lng,
                                      @RequestParam(value = "lat",required = false) Double lat,
                                      @RequestParam("address") String address,
                                      @RequestParam("representName") String representName,
                                      @RequestParam("representCard") String representCard,
                                      @RequestParam("representPhone") String representPhone,
                                      @RequestParam("accountBank") String accountBank,
                                      @RequestParam("bankCard") String bankCard){

        // The Company is built positionally, so this argument order must exactly follow the order
        // of the Company constructor's parameters; lng and lat may be null.
        companyService.upsertCompanyInfo(new Company(id,userId,companyName,businessLicensePics,socialCreditCode,lng,lat,address,representName,representCard,representPhone,accountBank,bankCard));
        return ResultVo.success();

    }

    /**
     * Both ids are optional and either may be null; the service decides which one selects the
     * company.
     */
    @GetMapping("/company/detail")
    @ApiOperation("获取指定企业信息")
    public ResultVo queryCompanyInfoByCompanyId(
            @RequestParam(value = "companyId",required = false) Integer companyId,
            @RequestParam(value = "userId",required = false) String userId

    ){

        return ResultVo.success(companyService.queryCompanyInfoByCompanyId(companyId,userId));

    }



    /**
     * Every filter is optional with an empty default; for lng, lat and cropSubId, Spring converts
     * that empty string to null, so an absent value reaches the service as null.
     */
    @GetMapping("/fieldList")
    @ApiOperation("用户附近的田")
    public Object queryUserNearFieldList(@RequestParam(defaultValue = "",required = false,value = "lng")Double lng,
                                          @RequestParam(defaultValue = "",required = false,value = "lat")Double lat,
                                          @RequestParam(defaultValue = "",required = false,value = "userId")String userId,
                                          @RequestParam(defaultValue = "",required = false,value = "regionCode")String regionCode,
                                          @RequestParam(defaultValue = "",required = false,value = "fieldName")String fieldName,
                                          @RequestParam(defaultValue = "",required = false,value = "cropSubId")Integer cropSubId,
                                          @RequestParam(defaultValue = "1",required = false,value = "page")Integer page,
                                          @RequestParam(defaultValue = "10",required = false,value = "pageSize")Integer pageSize){
        // Page 2 with pageSize 10 gives offset 10.
        Integer offset = (page-1)*pageSize;
        // The service takes regionCode before userId, which is the reverse of the request
        // parameter order.
        JSONObject json = userCenterService.queryUserNearFieldList(offset,pageSize,lng,lat,regionCode,userId,fieldName,cropSubId);
        return ResultVo.success(json);
    }


    @GetMapping("/regionCode")
    public ResultVo queryRegionCodeByLocation(@RequestParam("lng") Double lng,
                                              @RequestParam("lat") Double lat){
        // Both coordinates are required, and ProductManageService performs the region lookup.
        return ResultVo.success(productManageService.queryRegionCodeInArea(lng,lat));
    }

    @GetMapping("/fertilizer/pass")
    @ApiOperation("已通过肥料报备的企业")
    public ResultVo queryFertilizerPassCompany(){
        // No filter or paging is applied here.
        return ResultVo.success(userCenterService.queryFertilizerPassCompany());
    }


    @GetMapping("/represented")
    @ApiOperation("补贴申报被代理人列表")
    public ResultVo queryFormRepresentedUserList(@RequestParam(value = "name",required = false,defaultValue = "")String name,
                                                 @RequestParam(defaultValue = "1",required = false,value = "page")Integer page,
                                                 @RequestParam(defaultValue = "100",required = false,value = "pageSize")Integer pageSize){
        // The default pageSize is 100, so page 1 covers rows 0 to 99.
        Integer start = (page-1)*pageSize;
        return ResultVo.success(userCenterService.queryFormRepresentedUserList(name,start,pageSize));
    }


    @GetMapping("/search")
    @ApiOperation("用户搜索")
    public ResultVo queryUserSearch(@RequestParam(value = "name",required = false,defaultValue = "")String search,
                                                 @RequestParam(defaultValue = "1",required = false,value = "page")Integer page,
                                                 @RequestParam(defaultValue = "10",required = false,value = "pageSize")Integer pageSize){
        // The request parameter is called name but is bound to search; page 3 with pageSize 10
        // gives start 20.
        Integer start = (page-1)*pageSize;
        JSONObject json = userCenterService.queryUserListBySearch(search,start,pageSize);
        return ResultVo.success(json);
    }
}
