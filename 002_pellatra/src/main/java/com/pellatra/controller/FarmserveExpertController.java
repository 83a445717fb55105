/*
 * REST endpoints for the expert service, covering the expert directory, expert Q&A threads,
 * replies and reports, per-user message counts and lists, admin paging and moderation, and bulk
 * import of experts from a spreadsheet. Each handler turns request parameters or a JSON body into
 * arguments, calls the injected FarmserveExpertService, and wraps the result in ResultVo. Paged
 * endpoints convert a 1-based page number into a row offset before calling the service. The upsert
 * and import endpoints check phone numbers against existing records before they write anything.
 */
package com.pellatra.controller;

import com.alibaba.cloud.commons.lang.StringUtils;
import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmserveExpert;
import com.pellatra.bean.FarmserveExpertImport;
import com.pellatra.bean.FarmserveExpertQa;
import com.pellatra.service.FarmserveExpertService;
import com.pellatra.util.ExcelExpertListener;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 专家服务controller
 */
@RestController
@RequestMapping("/expert")
@Api(tags = "专家服务")
public class FarmserveExpertController {

    /**
     * Single service that every endpoint delegates to; the controller keeps no state of its own.
     */
    @Resource
    private FarmserveExpertService farmserveExpertService;

    /**
     * The id has no annotation, so Spring binds it from the request parameter of the same name as
     * an optional value, and it can reach queryById as null.
     */
    @GetMapping("/detail")
    public Object selectOne(Integer id) {
        FarmserveExpert dto = farmserveExpertService.queryById(id);
        return ResultVo.success(dto);
    }


    @GetMapping("/list")
    @ApiOperation("专家列表")
    public Object queryList(@RequestParam(defaultValue = "1", required = false, value = "page") Integer page, @RequestParam(defaultValue = "10", required = false, value = "pageSize") Integer limit) {
        // The service takes a row offset rather than a page number: page 3 with pageSize 10 gives
        // offset (3-1)*10 = 20, and the defaults give offset 0.
        Integer offset=(page-1)*limit;
        List<FarmserveExpert> list = farmserveExpertService.queryList(offset, limit);
        return ResultVo.success(list);
    }

    @GetMapping("/qa/list")
    @ApiOperation("专家问答列表")
    public Object queryExpertQaList(@RequestParam Integer expertId,
                                    @RequestParam(defaultValue = "1", required = false, value = "page") Integer page,
                                    @RequestParam(defaultValue = "10", required = false, value = "pageSize") Integer limit) {
        // The same 1-based page to offset conversion as the expert list, limited to the Q&A
        // entries of one expert.
        Integer offset=(page-1)*limit;
        JSONObject json = farmserveExpertService.queryExpertQaList(expertId,offset,limit);
        return ResultVo.success(json);
    }

    @GetMapping("/qa/detail")
    @ApiOperation("专家问答详情")
    public Object queryExpertQaDetail(@RequestParam Integer id,
                                      @RequestParam(defaultValue = "1", required = false, value = "page") Integer page,
                                      @RequestParam(defaultValue = "10", required = false, value = "pageSize") Integer limit) {
        // The page and pageSize here page through the content returned with one Q&A entry, not
        // through a list of entries.
        Integer offset=(page-1)*limit;
        JSONObject json = farmserveExpertService.queryExpertQaDetail(id,offset,limit);
        return ResultVo.success(json);
    }

    @PostMapping("/qa/delSelf")
    @ApiOperation("删除自己的回复")
    public Object queryExpertQaDetail(@RequestParam Integer id) {
        // Deletion goes through deleteSelfAndSub, so the service receives only the entry id and
        // decides which child entries are removed with it.
        farmserveExpertService.deleteSelfAndSub(id);
        return ResultVo.success();
    }

    @PostMapping("/qa/tipOff")
    @ApiOperation("问答举报")
    public Object tipOffExpertQa(@RequestParam Integer id) {
        // The service's JSON result is passed back to the caller unchanged.
        JSONObject json = farmserveExpertService.tipOffExpertQa(id);
        return ResultVo.success(json);
    }

    @PostMapping("/qa/answer")
    @ApiOperation("评论")
    public Object answerExpertQa(@RequestBody String body) {
        // The raw body is parsed into a fastjson object first and then mapped onto
        // FarmserveExpertQa; the object the service returns is what the client receives.
        FarmserveExpertQa reply = JSONObject.toJavaObject(JSONObject.parseObject(body), FarmserveExpertQa.class);
        reply = farmserveExpertService.answerExpertQa(reply);
        return ResultVo.success(reply);
    }

    @GetMapping("/qa/hot-list")
    @ApiOperation("热门评论列表")
    public Object queryHotQaList(@RequestParam(value = "search", required = false, defaultValue = "") String search,
                                 @RequestParam(value = "cropIds", required = false) String cropIds,
                                 @RequestParam(value = "beginDate", required = false) String beginDate,
                                 @RequestParam(value = "endDate", required = false) String endDate,
                                 @RequestParam(value = "page", required = false, defaultValue = "1")Integer page,
                                 @RequestParam(value = "pageSize", required = false, defaultValue = "10")Integer pageSize) {
        // Offset is (page-1)*pageSize, so page 2 with size 10 starts at row 10.
        Integer offset=(page-1)*pageSize;
        List<String> cropList = new ArrayList<>();
        // A missing or blank cropIds leaves an empty list, so the service gets an empty list,
        // never null. "1,5" becomes ["1","5"] as strings, with no trimming, so "1, 5" keeps the
        // leading space on the second id.
        if (StringUtils.isNotBlank(cropIds)) {
            // Arrays.asList returns a fixed-size list backed by the split array, so the service
            // cannot add to it or remove from it.
            cropList = Arrays.asList(cropIds.split(","));
        }
        JSONObject json = farmserveExpertService.queryHotQaList(offset,pageSize, cropList, search, beginDate, endDate);
        return ResultVo.success(json);
    }

    @GetMapping("/qa/msg-count")
    @ApiOperation("消息数量")
    public Object queryMsgCount(@RequestParam("userId") String userId) {
        return ResultVo.success(farmserveExpertService.queryMsgCount(userId));
    }

    @GetMapping("/qa/msg-list")
    @ApiOperation("消息列表")
    public Object queryMsgList(@RequestParam("userId") String userId,
                               @RequestParam("type") Integer type,
                               @RequestParam(value = "page", required = false, defaultValue = "1")Integer page,
                               @RequestParam(value = "pageSize", required = false, defaultValue = "10")Integer pageSize) {
        JSONObject jsonObject =null;
        Integer offset=(page-1)*pageSize;
        // Only type 0 selects ask messages; every other value, such as 1 or 2, falls through to
        // the reply message list.
        if (type == 0){
            jsonObject = farmserveExpertService.queryAskMsgList(userId, offset, pageSize);
        }else {
            jsonObject = farmserveExpertService.queryReplyMsgList(userId, offset, pageSize);
        }
        return ResultVo.success(jsonObject);
    }

    @PostMapping("/qa/read")
    @ApiOperation("消息设置为已读")
    public Object readMsg(Integer id) {
        farmserveExpertService.readMsg(id);
        return ResultVo.success();
    }

    @PostMapping("/upsert")
    @ApiOperation("新增/修改")
    public ResultVo upsertExpert(@RequestBody String body) {
        FarmserveExpert farmserveExpert = JSONObject.toJavaObject(JSONObject.parseObject(body), FarmserveExpert.class);
        // The phone lookup runs before the branch on id, so both the insert path and the update
        // path can use its result.
        boolean existPhone = farmserveExpertService.queryExistPhone(farmserveExpert.getPhone());
        // No id means a new expert, and any existing record with the same phone rejects the
        // request.
        if(farmserveExpert.getId()==null){
            if (existPhone){
                return ResultVo.error(String.format("该手机号%s已存在", farmserveExpert.getPhone()));
            }
            farmserveExpertService.insert(farmserveExpert);
        }else{
            FarmserveExpert dto = farmserveExpertService.queryById(farmserveExpert.getId());
            if (dto == null){
                return ResultVo.error(String.format("专家【%s】不存在", farmserveExpert.getId()));
            }
            // An update is rejected only when the phone changes to one already in use. For
            // example, if expert 5 already has phone A, sending id 5 with phone A passes even
            // though existPhone is true.
            if (!Objects.equals(dto.getPhone(), farmserveExpert.getPhone()) && existPhone){
                return ResultVo.error(String.format("手机号【%s】已存在", farmserveExpert.getPhone()));
            }
            farmserveExpertService.update(farmserveExpert);
        }
        return ResultVo.success();
    }

    @PostMapping("/del")
    @ApiOperation("冻结/删除")
    public ResultVo delAndBlockExpert(@RequestParam("id") Integer id,
                                      @RequestParam(value = "block", required = false) Integer block) {
        // block is optional and passed on as given, possibly null, so the service decides between
        // freezing and deleting.
        farmserveExpertService.delAndBlockExpert(id,block);
        return ResultVo.success();
    }

    @GetMapping("/page")
    @ApiOperation("条件查询")
    public ResultVo queryExpertPage(@RequestParam(value = "search", required = false, defaultValue = "") String search,
                                    @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                    @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // Admin paging defaults to 20 rows per page, so page 2 starts at row 20.
        Integer start = (page-1)*pageSize;
        return ResultVo.success(farmserveExpertService.queryExpertPage(search,start,pageSize));
    }


    @GetMapping("/qa/page")
    @ApiOperation("问答列表")
    public ResultVo queryExpertQaPage(@RequestParam(value = "tipOff", required = false) Integer tipOff,
                                      @RequestParam(value = "search", required = false, defaultValue = "") String search,
                                      @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
                                      @RequestParam(value = "pageSize", required = false, defaultValue = "20") Integer pageSize) {
        // tipOff is optional and passed through as null when absent, along with the search text
        // and the offset.
        Integer start = (page-1)*pageSize;
        return ResultVo.success(farmserveExpertService.queryExpertQaPage(tipOff,search,start,pageSize));
    }

    @PostMapping("/qa/del")
    @ApiOperation("删除/置顶")
    public ResultVo delAndTopExpertQa(@RequestParam("id") Integer id,
                                      @RequestParam(value = "top", required = false) Integer top) {
        // top is optional, so the same endpoint is used either to delete an entry or to pin it,
        // depending on what the service does with top.
        farmserveExpertService.delAndTopExpertQa(id,top);
        return ResultVo.success();
    }

    @PostMapping("/import")
    @ApiOperation("批量导入专家")
    public ResultVo importExpert(@RequestParam("file") MultipartFile file){
        List<FarmserveExpertImport> list =null;
        // The listener collects the parsed rows and any row-level error message. It is created
        // before the try block so the catch block can still read its error message.
        ExcelExpertListener<FarmserveExpertImport> excelListener=new ExcelExpertListener<>();
        String errMsg =null;
        InputStream inputStream=null;
        try{
                // EasyExcel.read(...).sheet().doRead() parses the first sheet synchronously into
                // FarmserveExpertImport rows through the listener, so the listener's results are
                // complete when it returns.
                inputStream = file.getInputStream();
                //使用EasyExcel中的read方法 进行读取
                EasyExcel.read(inputStream, FarmserveExpertImport.class, excelListener).sheet().doRead();
                list = excelListener.getList();
                // Validation errors gathered by the listener abort the import before any database
                // work, and an empty sheet is rejected next.
                errMsg = excelListener.getErrMsg();
                //判断表格数据是否有错误
                if (StringUtils.isNotBlank(errMsg)) {
                    return ResultVo.error(errMsg);
                }
                //这里判断excel表格中数据是否为空
                if (list.size()<1){
                    return ResultVo.error("导入数据不能为空");
                }

            //判断历史数据和上传数据是否存在相同的手机号
            List<String> existPhoneList = farmserveExpertService.queryExistPhoneList(list);
            // Any phone that clashes with stored experts rejects the whole batch, and the clashing
            // numbers are listed in the message, so nothing is inserted partially at this level.
            if(existPhoneList.size()>0){
                return ResultVo.error(String.format("该手机号%s已存在",existPhoneList.toString()));
            }
                farmserveExpertService.batchInsert(list);
                return ResultVo.success();
        }catch (Exception e ){
            e.printStackTrace();
            // A failure reuses the listener's error message if it has one, because a parse error
            // may surface as an exception; otherwise the exception's toString is reported.
            errMsg = excelListener.getErrMsg();
            if (StringUtils.isBlank(errMsg)){
                errMsg=e.toString();
            }
            return ResultVo.error("批量新增失败:"+errMsg);
        } finally {
            // The upload stream is closed on every path, including the early returns, and a
            // failure to close is only printed.
            if (inputStream!=null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The parsed rows are cleared after the response is built, since the list is not
            // returned to the client.
            if (list!=null&&list.size()!=0){
                list.clear();
            }
        }
    }

    /**
     * 根据userId查询详情
     */
    @GetMapping("/detail/user")
    @ApiOperation("根据userId查详情")
    public ResultVo queryDetailByUserId(@RequestParam("userId") String userId){
        // Looks the expert up by the account's userId rather than by the expert's own id.
        return ResultVo.success(farmserveExpertService.queryDetailByUserId(userId));
    }
}
