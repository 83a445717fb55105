/*
 * Serves subsidy projects. Plain CRUD and paged listing go straight to SubsidyProjectMapper, while
 * the summary, export and detail methods add a form count and a total amount to each project.
 * Forms come from SubsidyFormInfoService. For projects of type 1 the amount is summed from protect
 * history rows found by each form's relate id; for other types it is summed from the forms' plan
 * amounts. querySubsidyDataSummary and exportSubsidyDataSummary both take their rows from
 * getSubsidyDataSummary, and querySubsidyProjectById also rewrites the user name and plan amount
 * of each form it returns. Results go back as fastjson JSONObject maps keyed by list, count, money
 * or obj.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyDataSummaryExport;
import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyFormProtectHistory;
import com.pellatra.bean.SubsidyProject;
import com.pellatra.mapper.SubsidyFormInfoMapper;
import com.pellatra.mapper.SubsidyFormProtectMapper;
import com.pellatra.mapper.SubsidyProjectMapper;
import com.pellatra.service.SubsidyFormInfoService;
import com.pellatra.service.SubsidyProjectService;
import com.pellatra.util.EasyExcelUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 补贴项目表(SubsidyProject)表服务实现类
 */
@Service("subsidyProjectService")
public class SubsidyProjectServiceImpl implements SubsidyProjectService {
    @Resource
    private SubsidyProjectMapper subsidyProjectMapper;
    @Resource
    private SubsidyFormInfoMapper subsidyFormInfoMapper;
    /**
     * Supplies the audit-passed form list and the per-project form lists; the other dependencies
     * are mappers.
     */
    @Autowired
    private SubsidyFormInfoService subsidyFormInfoService;

    @Resource
    private SubsidyFormProtectMapper subsidyFormProtectMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param id 补贴项目表ID
     * @return 实例对象
     */
    @Override
    public SubsidyProject queryById(Integer id) {
        return this.subsidyProjectMapper.queryById(id);
    }

    @Override
    public List<SubsidyProject> queryAll(SubsidyProject subsidyProject) {
        return this.subsidyProjectMapper.queryAll(subsidyProject);
    }

    /**
     * 分页查询补贴项目表
     *
     * @param offset        起始索引
     * @param limit         每页显示
     * @param year          年份
     * @param projectStatus 项目状态
     * @param typeList      项目类别集合
     * @param name          项目名称搜索框
     * @return 实例对象列表
     */
    @Override
    public JSONObject queryAllByLimit(Integer offset, Integer limit, List<String> typeList,
                                      String name, Integer projectStatus, Integer year) {
        // The page and the total use the same filters, but the count ignores offset and limit, so
        // the caller can work out page numbers from it.
        List<SubsidyProject> list = this.subsidyProjectMapper.queryAllByLimit(offset, limit, typeList, name, projectStatus, year);
        Integer count = this.subsidyProjectMapper.queryAllCount(typeList, name, projectStatus, year);
        JSONObject json = new JSONObject();
        json.put("list", list);
        json.put("count", count);
        return json;
    }

    /**
     * 新增数据
     *
     * @param subsidyProject 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyProject insert(SubsidyProject subsidyProject) {
        // Returns the argument object itself, not a row read back from the database.
        this.subsidyProjectMapper.insert(subsidyProject);
        return subsidyProject;
    }

    /**
     * 修改数据
     *
     * @param subsidyProject 实例对象
     * @return 实例对象
     */
    @Override
    public SubsidyProject update(SubsidyProject subsidyProject) {
        // Reads the row back by id after the update, so the caller gets the stored values rather
        // than the argument.
        this.subsidyProjectMapper.update(subsidyProject);
        return this.queryById(subsidyProject.getId());
    }

    /**
     * 通过主键删除数据
     *
     * @param idList 补贴项目表ID
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        // Deletes one id per mapper call, in list order. An empty list makes no call, and an
        // exception on one id stops the loop before later ids.
        for (int i = 0; i < idList.size(); i++) {
            this.subsidyProjectMapper.deleteById(idList.get(i));
        }
    }

    @Override
    public JSONObject querySubsidyDataSummary(String name, List<String> yearList, List<String> typeList, Integer offset, Integer limit) {
        // Holds every project that matches the filters, without paging. So count and money cover
        // all matches, while list holds only the requested page.
        List<SubsidyProject> subsidyProjects = subsidyProjectMapper.querySubsidyDataSummaryCount(typeList, name, yearList);
        // Audit-passed forms are loaded once and matched to projects in memory by project id.
        List<SubsidyFormInfo> subsidyFormInfoList = subsidyFormInfoService.queryAuditPassList();
        List<SubsidyProject> subsidyProjectList = getSubsidyDataSummary(name, yearList, typeList, offset, limit);
        // AtomicReference lets the lambdas below change the running grand total, since they can
        // only capture effectively final locals.
        AtomicReference<Double> money = new AtomicReference<>((double) 0);

        subsidyProjects.forEach(subsidyProject -> {
            List<SubsidyFormInfo> subsidyFormInfos = subsidyFormInfoList.stream()
                    .filter(subsidyFormInfo -> subsidyFormInfo.getProjectId().equals(subsidyProject.getId())).collect(Collectors.toList());
            subsidyProject.setTotalCount(subsidyFormInfos.size());

            //总额
            AtomicReference<Double> sum = new AtomicReference<>((double) 0);
            // Type 1: for each form, add all protect history amounts for its relate id, counting
            // null amounts as 0. For example, histories [100, null] and [50] give 150.
            if (1 == subsidyProject.getType()) {
                sum.set((double) 0);
                subsidyFormInfos.stream().forEach(subsidyFormInfo -> {
                    List<SubsidyFormProtectHistory> subsidyFormProtectHistoryList =
                            subsidyFormProtectMapper.queryProtectHistoryListById(subsidyFormInfo.getRelateId(), null);
                    double total = subsidyFormProtectHistoryList.stream()
                            .mapToDouble(h -> null == h.getAmount() ? 0 : h.getAmount()).sum();
                    sum.updateAndGet(v -> (new Double(v + total)));
                });
            } else {
                // Other types: sum the forms' plan amounts and skip nulls; plan amounts 200, null
                // and 300 give 500.
                sum.set(subsidyFormInfos.stream()
                        .filter(subsidyFormInfo -> subsidyFormInfo.getPlanAmount() != null)
                        .mapToDouble(SubsidyFormInfo::getPlanAmount).sum());
            }
            subsidyProject.setTotalAmount(sum.get());
            // Adds this project's total to the grand total; projects totalling 150 and 500 leave
            // money at 650.
            money.updateAndGet(v -> (new Double(v + sum.get())));
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", subsidyProjects.size());
        // The AtomicReference itself is stored under money, not its unwrapped double.
        jsonObject.put("money", money);
        jsonObject.put("list", subsidyProjectList);
        return jsonObject;
    }

    /**
     * Loads one page of projects with the given filters and fills totalCount and totalAmount for
     * each, using the same type rule as querySubsidyDataSummary. It reloads the audit-passed form
     * list on every call and makes one history query per form of a type 1 project.
     */
    private List<SubsidyProject> getSubsidyDataSummary(String name, List<String> yearList,
                                                       List<String> typeList, Integer offset, Integer limit) {
        List<SubsidyProject> subsidyProjectList = subsidyProjectMapper.querySubsidyDataSummaryByPage(offset, limit, typeList, name, yearList);
        List<SubsidyFormInfo> subsidyFormInfoList = subsidyFormInfoService.queryAuditPassList();
        subsidyProjectList.forEach(subsidyProject -> {
            List<SubsidyFormInfo> subsidyFormInfos = subsidyFormInfoList.stream()
                    .filter(subsidyFormInfo -> subsidyFormInfo.getProjectId().equals(subsidyProject.getId())).collect(Collectors.toList());
            subsidyProject.setTotalCount(subsidyFormInfos.size());

            //总额
            AtomicReference<Double> sum = new AtomicReference<>((double) 0);
            if (1 == subsidyProject.getType()) {
                sum.set((double) 0);
                subsidyFormInfos.stream().forEach(subsidyFormInfo -> {
                    List<SubsidyFormProtectHistory> subsidyFormProtectHistoryList =
                            subsidyFormProtectMapper.queryProtectHistoryListById(subsidyFormInfo.getRelateId(), null);
                    double total = subsidyFormProtectHistoryList.stream()
                            .mapToDouble(h -> null == h.getAmount() ? 0 : h.getAmount()).sum();
                    sum.updateAndGet(v -> (new Double(v + total)));
                });
            } else {
                sum.set(subsidyFormInfos.stream()
                        .filter(subsidyFormInfo -> subsidyFormInfo.getPlanAmount() != null)
                        .mapToDouble(SubsidyFormInfo::getPlanAmount).sum());
            }
            subsidyProject.setTotalAmount(sum.get());
        });
        return subsidyProjectList;
    }

    @Override
    public void exportSubsidyDataSummary(HttpServletResponse response, String name, List<String> yearList, List<String> typeList) {
        // Passes null offset and limit to the paged query. Each exported row gets a one-based
        // index in list order.
        List<SubsidyProject> subsidyProjectList = getSubsidyDataSummary(name, yearList, typeList, null, null);
        List<SubsidyDataSummaryExport> subsidyDataSummaryExportList = new ArrayList<>();
        for (int i = 0; i < subsidyProjectList.size(); i++) {
            SubsidyDataSummaryExport subsidyDataSummaryExport = SubsidyDataSummaryExport.genExport(subsidyProjectList.get(i));
            subsidyDataSummaryExport.setIndex(i + 1);
            subsidyDataSummaryExportList.add(subsidyDataSummaryExport);
        }
        try {
            // An IOException from writing to the response is rethrown unchecked.
            EasyExcelUtil.generateFixedHeadFile(response, "补贴数据汇总", SubsidyDataSummaryExport.class, "补贴数据汇总", subsidyDataSummaryExportList);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public JSONObject querySubsidyProjectById(Integer id, String startTime, String endTime) {
        // 获取并设置该项目总个数：包括各个状态的
        SubsidyProject subsidyProject = subsidyProjectMapper.queryById(id);
        // Unfiltered list of all the project's forms. Its count and plan-amount sum are set first,
        // then replaced below.
        List<SubsidyFormInfo> allSubsidyFormInfoList = subsidyFormInfoService.queryListByProjectId(id, null, null, null);
        subsidyProject.setTotalCount(allSubsidyFormInfoList.size());
        subsidyProject.setTotalAmount(allSubsidyFormInfoList.stream()
                .filter(subsidyFormInfo -> subsidyFormInfo.getPlanAmount() != null)
                .mapToDouble(SubsidyFormInfo::getPlanAmount).sum());
        // 获取该项目的审核通过列表list
        List<SubsidyFormInfo> auditPassSubsidyList = subsidyFormInfoService.queryListByProjectId(id, 2, startTime, endTime);
        // For type 1 projects, each passed form's display name and plan amount are rewritten in
        // place before the totals are taken.
        if (1 == subsidyProject.getType()) {
            // 类型为1时，审核通过的金额从子表重新统计
            auditPassSubsidyList.forEach(subsidyFormInfo -> {
                Integer relateId = subsidyFormInfo.getRelateId();
                // 当前农户名称生成
                List<String> userNameList = subsidyFormInfoMapper.queryUserNameList(relateId);
                subsidyFormInfo.setUserNameList(userNameList);
                // The display name is the first looked-up user name plus an ellipsis, else the
                // form's own non-blank name plus an ellipsis, else empty; names [A, B] give
                // "A...".
                String temp = userNameList.size() > 0 ? userNameList.get(0) + "..." : StringUtils.isNotBlank(subsidyFormInfo.getUserName()) ?
                        subsidyFormInfo.getUserName() + "..." : "";
                subsidyFormInfo.setUserName(temp);
                // 重新计算补贴项目关联表金额
                List<SubsidyFormProtectHistory> subsidyFormProtectHistoryList = subsidyFormProtectMapper.queryProtectHistoryListById(relateId, null);
                double sum = subsidyFormProtectHistoryList.stream().mapToDouble
                        (t -> null == t.getAmount() ? 0 : t.getAmount()).sum();
                // Overwrites the plan amount with the history sum, so the total below reflects the
                // history rows.
                subsidyFormInfo.setPlanAmount(sum);
            });
        }
        // 重新统计补贴项目的总个数和金额
        double totalAmount = auditPassSubsidyList.stream().filter(subsidyFormInfo -> subsidyFormInfo.getPlanAmount() != null).mapToDouble(SubsidyFormInfo::getPlanAmount).sum();
        // These replace the totals set from the unfiltered list, so obj reports only the passed
        // forms within the time range.
        subsidyProject.setTotalCount(auditPassSubsidyList.size());
        subsidyProject.setTotalAmount(totalAmount);

        // 封装数据
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("obj", subsidyProject);
        jsonObject.put("auditPassSubsidyList", auditPassSubsidyList);
        return jsonObject;
    }

    @Override
    public JSONObject querySubsidyProjectName(String name, Integer offset, Integer limit) {
        // The name page and the total count share the name filter; the count ignores offset and
        // limit.
        List<String> nameList = subsidyProjectMapper.querySubsidyProjectName(name, offset, limit);
        Integer count = subsidyProjectMapper.querySubsidyProjectNameCount(name);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", nameList);
        return jsonObject;
    }
}
