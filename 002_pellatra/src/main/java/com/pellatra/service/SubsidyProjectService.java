package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyProject;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * (SubsidyProject)表服务接口
 *
 */
public interface SubsidyProjectService {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    SubsidyProject queryById(Integer id);

    /**
     * Takes a SubsidyProject as its query argument and returns a plain list, while queryAllByLimit
     * returns a JSONObject.
     */
    List<SubsidyProject> queryAll(SubsidyProject subsidyProject);

    JSONObject queryAllByLimit(Integer offset, Integer limit, List<String> typeList, String name, Integer projectStatus, Integer year);

    /**
     * 新增数据
     *
     * @return 实例对象
     */
    SubsidyProject insert(SubsidyProject subsidyProject);

    /**
     * 修改数据
     *
     * @return 实例对象
     */
    SubsidyProject update(SubsidyProject subsidyProject);

    /**
     * 通过主键删除数据
     */
    void removeByIds(List<Integer> idList);

    /**
     * Years come as a String list here, while queryAllByLimit takes one Integer year.
     */
    JSONObject querySubsidyDataSummary(String name, List<String> yearList, List<String> typeList, Integer offset, Integer limit);

    /**
     * Writes into the response and has no paging arguments, unlike querySubsidyDataSummary.
     */
    void exportSubsidyDataSummary(HttpServletResponse response, String name, List<String> yearList, List<String> typeList);

    /**
     * 通过项目ID和startTime、endTime查询项目信息
     */
    JSONObject querySubsidyProjectById(Integer id, String startTime, String endTime);

    /**
     * Paged by offset and limit.
     */
    JSONObject querySubsidyProjectName(String name, Integer offset, Integer limit);
}
