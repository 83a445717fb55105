/*
 * Declares MyBatis operations for news items: insert, update, delete, a combined top and status
 * switch, single-item detail, and a title and status filtered page with its count.
 */
package com.pellatra.mapper;

import com.pellatra.bean.GrainNews;
import com.pellatra.bean.TransferNews;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* TransferNews
*/
public interface TransferNewsMapper {



    void insert(TransferNews transferNews);

    void update(TransferNews transferNews);

    void deleteTransferNews(@Param("id") Integer id);

    /**
     * One call sets type, top and status together for a single id.
     */
    void topDisableTransferNews(@Param("id") Integer id,@Param("type") Integer type,@Param("top") Integer top, @Param("status") Integer status);


    TransferNews queryTransferNewsDetail(Integer id);

    Integer queryTransferNewsCount(@Param("title") String title,@Param("status") Integer status);

    /**
     * Pass the same title and status as queryTransferNewsCount so totals match pages.
     */
    List<TransferNews> queryTransferNewsPage(@Param("title") String title,@Param("status") Integer status, @Param("start") Integer start,@Param("pageSize") Integer pageSize);

    List<GrainNews> queryTransferNewsList();
}
