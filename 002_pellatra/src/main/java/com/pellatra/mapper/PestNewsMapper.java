package com.pellatra.mapper;

import com.pellatra.bean.GrainNews;
import com.pellatra.bean.PestNews;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 病虫害防控资讯
 */
public interface PestNewsMapper {

    /**
     * 新增病虫害资讯
     */
    void insert(PestNews pestNews);

    /**
     * 更新病虫害资讯
     */
    void update(PestNews pestNews);

    /**
     * 删除病虫害资讯
     */
    void deletePestNews(@Param("id") Integer id);

    /**
     * 病虫害禁用或置顶
     */
    void topDisablePestNews(@Param("id") Integer id, @Param("type") Integer type, @Param("top") Integer top, @Param("status") Integer status);

    /**
     * 查询病虫害资讯详情
     */
    PestNews queryPestNewsDetail(@Param("id") Integer id);

    /**
     * 查询病虫害资讯总数
     */
    Integer queryPestNewsCount(@Param("title") String title, @Param("status") Integer status);

    /**
     * 查询病虫害资讯数据
     */
    List<PestNews> queryPestNewsPage(@Param("title") String title, @Param("status") Integer status, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    // 查询病虫害资讯列表
    List<GrainNews> queryPestNewsList();
}
