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

    JSONObject queryAllByLimit(Integer offset, Integer limit, List<String> townCode, String keyword, Integer year, Integer type);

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
    void removeByIds(List<Integer> ids);

    /**
     * Year is a String here, while queryAllByLimit takes it as an Integer.
     */
    JSONObject querySubsidyDataSummary(String year, List<String> townCode, List<String> plantCode, Integer status, Integer type);

    /**
     * Writes into the response and has no status or type filters, unlike querySubsidyDataSummary.
     */
    void exportSubsidyDataSummary(HttpServletResponse response, String year, List<String> townCode, List<String> plantCode);

    /**
     * 通过项目ID和townCode查询项目信息
     */
    JSONObject querySubsidyProjectById(Integer projectId, String townCode, String type);

    /**
     * Paged by offset alone, with no limit parameter.
     */
    JSONObject querySubsidyProjectName(String keyword, Integer type, Integer offset);
}
