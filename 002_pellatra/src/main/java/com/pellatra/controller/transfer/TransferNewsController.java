/*
 * REST endpoints for transfer policy entries: an upsert, a combined top/disable/delete action, a
 * detail lookup and a filtered page query, each delegating straight to the injected service. The
 * controller only parses input and computes the page offset; persistence happens in the service.
 */
package com.pellatra.controller.transfer;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.TransferNews;
import com.pellatra.service.TransferNewsService;
import com.pellatra.util.ResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/transfer-news")
@Api(tags = "土地流转政策")
public class TransferNewsController {

    /**
     * Field-injected service used by every handler here.
     */
    @Autowired
    private TransferNewsService transferNewsService;

    /**
     * 新增
     */
    @PostMapping("/upsert")
    @ApiOperation(value = "新增/修改")
    public ResultVo upsertTransferNews(@RequestBody String json){
        // The body arrives as a raw string and is parsed to a JSONObject before being mapped to
        // the bean. A null id then selects insert, and any other id selects update.
        TransferNews transferNews = JSONObject.toJavaObject(JSONObject.parseObject(json),TransferNews.class);
        if(transferNews.getId() == null){
            transferNewsService.insert(transferNews);
        } else {
            transferNewsService.update(transferNews);
        }
        return ResultVo.success();
    }

    /**
     * 置顶、停用、删除
     */
    @PostMapping("/del")
    @ApiOperation(value = "置顶/停用/删除")
    public ResultVo topDisableDelTransferNews(@RequestParam(value = "id")Integer id,
                                              @RequestParam(value = "type",required = false) Integer type,
                                              @RequestParam(value = "top",required = false) Integer top,
                                              @RequestParam(value = "status",required = false) Integer status
    ) {
        // Only id is required. type, top and status are each null when omitted and are forwarded
        // unchanged, so a single call can carry any combination of them.
        transferNewsService.topDisableDelTransferNews(id,type,top,status);
        return ResultVo.success();
    }

    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperation(value = "政策详情")
    public ResultVo queryTransferNewsDetail(@RequestParam(value = "id")Integer id){
        return ResultVo.success(transferNewsService.queryTransferNewsDetail(id));
    }

    @GetMapping("/page")
    @ApiOperation(value = "条件分页")
    public ResultVo queryTransferNewsPage(@RequestParam(value = "title",required = false,defaultValue = "") String title,
                                          @RequestParam(value = "status",required = false) Integer status,
                                          @RequestParam(value = "page",required = false,defaultValue = "1") Integer page,
                                          @RequestParam(value = "pageSize",required = false,defaultValue = "20") Integer pageSize){
        // Offset from a 1-based page with a default size of 20, so page 2 starts at row 20. title
        // defaults to an empty string and status may be null.
        Integer start = (page - 1) * pageSize;
        return ResultVo.success(transferNewsService.queryTransferNewsPage(title,status,start,pageSize));
    }

}
