package com.pellatra.mapper;

import com.pellatra.bean.GrainNews;
import com.pellatra.bean.RecycleNews;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 回收资讯
 */
public interface RecycleNewsMapper {

    /**
     * 添加数据
     */
    void addRecycleNews(RecycleNews recycleNews);

    /**
     * 更新数据
     */
    void updateRecycleNews(RecycleNews recycleNews);

    /**
     * 查询总数
     */
    Integer selectRecycleNewsList(@Param("title") String title, @Param("status") Integer status);

    /**
     * 分页查询数据
     */
    List<RecycleNews> selectRecycleNewsListByPage(String title, Integer status, @Param("start") Integer start, @Param("pageSize") Integer pageSize);

    /**
     * 根据id查询详情
     */
    RecycleNews selectRecycleNewsById(@Param("id") Integer id);

    /**
     * 根据id删除数据
     */
    void deleteRecycleNewsById(@Param("id") Integer id);

    /**
     * 根据id禁用或置顶数据
     */
    void disableAndTopRecycleNewsById(@Param("id") Integer id, @Param("type") Integer type, @Param("status") Integer status);

    // 查询回收资讯列表
    List<GrainNews> queryRecycleNewsList();
}
