/*
 * A thin service over TransferNewsMapper covering create, edit, detail and a paged list that
 * returns the total count with the page. One more entry point either deletes an item or changes
 * its top and status flags.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.TransferNews;
import com.pellatra.mapper.TransferNewsMapper;
import com.pellatra.service.TransferNewsService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("transferNewsService")
public class TransferNewsServiceImpl implements TransferNewsService {

    @Autowired
    private TransferNewsMapper transferNewsMapper;

    /**
     * 新增
     * @param transferNews
     */
    @Override
    public void insert(TransferNews transferNews) {
        transferNewsMapper.insert(transferNews);
    }

    /**
     * 修改
     * @param transferNews
     */
    @Override
    public void update(TransferNews transferNews) {
        transferNewsMapper.update(transferNews);
    }

    /**
     * 置顶、禁用、删除
     * @param id
     * @param type
     * @param top
     * @param status
     */
    @Override
    public void topDisableDelTransferNews(Integer id,Integer type,Integer top,Integer status) {
        // A null type means delete, and top and status are ignored. Any other type passes type,
        // top and status to the same flag update.
        if (type == null){
            transferNewsMapper.deleteTransferNews(id);
        }else {
            transferNewsMapper.topDisableTransferNews(id,type,top,status);
        }
    }

    /**
     * 查询转让消息详情
     * @param id
     * @return
     */
    @Override
    public TransferNews queryTransferNewsDetail(Integer id) {
        return transferNewsMapper.queryTransferNewsDetail(id);
    }

    /**
     * 查询转让消息列表
     * @param title
     * @param status
     * @param start
     * @param pageSize
     * @return  总数count，转让消息列表list
     */
    @Override
    public JSONObject queryTransferNewsPage(String title, Integer status, Integer start, Integer pageSize) {
        // The count uses the same title and status filters without paging, so it is the total
        // across all pages.
        Integer count = transferNewsMapper.queryTransferNewsCount(title,status);
        List<TransferNews> transferNewsList = transferNewsMapper.queryTransferNewsPage(title,status,start,pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",count);
        jsonObject.put("list",transferNewsList);
        return jsonObject;
    }
}
