/*
 * Handles organization requests under /organ: listing a user's organizations, paging and exporting
 * an organization's users, adding, updating and deleting departments, and bulk-importing users
 * from an uploaded sheet. Every endpoint except the import delegates straight to OrganService and
 * wraps the result in ResultVo. The import parses the file through an ExcelExpertListener, checks
 * its error text and row count, and only then calls OrganService.batchInsert.
 */
package com.pellatra.controller;

import com.alibaba.cloud.commons.lang.StringUtils;
import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.BaseUserImport;
import com.pellatra.bean.LytOrganization;
import com.pellatra.service.OrganService;
import com.pellatra.util.ExcelExpertListener;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/organ")
@Api(tags = "组织信息查询")
public class OraganizationController {

    @Autowired
    private OrganService organService;

    /**
     * 获取某个用户部门层级列表
     * @param userId
     * @param orgId
     * @return
     */
    @GetMapping("/list")
    @SuppressWarnings("all")
    @ApiOperation("当前用户所在的组织架构")
    public Object queryOrganList(@RequestParam(value = "userId",required = false,defaultValue = "") String userId,
                                 @RequestParam(value = "orgId",required = false) String orgId){
        List<LytOrganization> list = organService.queryOrganList(userId,orgId);
        return ResultVo.success(list);
    }

    /**
     * 组织架构下面的用户列表
     * @param orgId
     * @return
     */
    @GetMapping("/queryUserList")
    @SuppressWarnings("all")
    @ApiOperation("查询该组织架构下面的用户列表")
    public Object queryUserList(@RequestParam(value = "userId",required = false,defaultValue = "") String userId,
                                @RequestParam(value = "pageNo",required = false,defaultValue = "1") Integer pageNo,
                                @RequestParam(value = "pageSize",required = false,defaultValue = "10") Integer pageSize,
                                @RequestParam(value = "search",required = false,defaultValue = "") String search,
                                @RequestParam("orgId") String orgId){
        // Converts the 1-based page number into a row offset: pageNo 3 with pageSize 10 gives
        // begin 20.
        Integer begin = (pageNo - 1) * pageSize;
        JSONObject json = organService.queryUserList(userId,orgId,begin,pageSize,search);
        return ResultVo.success(json);
    }

    @GetMapping("/queryUserList/export")
    @ApiOperation("组织架构下面的用户列表导出")
    @SuppressWarnings("all")
    public void exportQueryUserListInfo(HttpServletResponse response, @RequestParam("orgId") String orgId) throws IOException {
        // Hands the response itself to OrganService, which produces the download.
        organService.exportQueryUserListInfo(response,orgId);
    }

    /**
     * 新增或修改部门
     *
     * @param userId
     * @param orgId
     * @param orgPid
     * @param orgName
     * @param fromType
     * @param organizationType
     * @return
     */
    @PostMapping("/addOrUpdateOraganization")
    @ApiOperation("新增或修改部门")
    public Object addOrUpdateOraganization(@RequestParam("userId") String userId,
                                           @RequestParam(value = "orgId",required = false,defaultValue = "") String orgId,
                                           @RequestParam("orgPid") String orgPid,
                                           @RequestParam("orgName") String orgName,
                                           @RequestParam("fromType") Integer fromType,
                                           @RequestParam(value = "organizationType",required = false) Integer organizationType){
        // An empty orgId, the default, is forwarded like any other value; the choice between
        // adding and updating is left to OrganService.
        organService.addOrUpdateOraganization(userId,orgId,orgPid,orgName,fromType,organizationType);
        return ResultVo.success();
    }

    /**
     * 删除部门
     * @param ids
     * @return
     */
    @PostMapping("/del")
    @ApiOperation("删除部门")
    public Object delOraganization(@RequestParam("String")String ids){
        // Reads ids from the request parameter literally named String and splits it on commas, so
        // "3,7" becomes {"3","7"}. The pieces stay strings here.
        String[] idArray = ids.split(",");
        organService.delOraganization(idArray);
        return ResultVo.success();
    }

    @SuppressWarnings("all")
    @PostMapping("/import")
    @ApiOperation("刷用户数据")
    public ResultVo importExpert(@RequestParam("file") MultipartFile file){

        List<BaseUserImport> list = null;
        // The listener collects the parsed rows and any parse error text, and both are read back
        // after doRead returns.
        ExcelExpertListener<BaseUserImport> excelListener = new ExcelExpertListener<BaseUserImport>();
        String errMsg=null;
        InputStream inputStream=null;
        try {
            inputStream=file.getInputStream();
            EasyExcel.read(inputStream, BaseUserImport.class,excelListener).sheet().doRead();
            list = excelListener.getList();
            //获取解析错误信息
            errMsg = excelListener.getErrMsg();
            // Non-blank parse error text stops the import before any insert, so a partly bad file
            // writes nothing.
            if(StringUtils.isNotBlank(errMsg)) {
                return ResultVo.error(errMsg);

            }
            // An empty sheet is rejected too, so batchInsert is reached only with at least one row
            // and no error text.
            if(list.size()<1) {
                return ResultVo.error("导入数据不能为空");
            }
            organService.batchInsert(list);

        } catch (Exception e) {
            e.printStackTrace();
            // The listener's message takes precedence, and the exception's toString is used only
            // when the listener recorded none.
            errMsg=excelListener.getErrMsg();
            if(StringUtils.isBlank(errMsg)) {
                errMsg=e.toString();
            }
            return ResultVo.error("批量新增失败:"+errMsg);

        }finally {
            // This finally block also runs on each early return above, so the upload stream is
            // closed whether the import succeeded, was rejected or threw.
            if(inputStream!=null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            // The row list is emptied after use on whichever path was taken.
            if(list != null && list.size() != 0)
                list.clear();

        }

        return ResultVo.success();
    }

}
