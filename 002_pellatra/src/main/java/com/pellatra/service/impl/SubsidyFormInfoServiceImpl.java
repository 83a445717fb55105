/*
 * Handles subsidy applications as pairs of records. A main info row holds the type, project, user,
 * status and planned amount, and points through relateId to one type-specific child row: field
 * (0), special post (1), individual (2), enterprise (3), machinery (4), or the year and fertilizer
 * reports (5 and 6). Writes store the child first so its id can become relateId, then write the
 * main row and the audit log. Field and special-post changes are also posted as JSON to a separate
 * sync service through syncSubsidyFormField. A failed post there turns into a RuntimeException and
 * rolls back transactional callers. Audit lists choose mapper queries by role code and type, and
 * the summary and map methods read or upsert aggregate tables.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.Company;
import com.pellatra.bean.FieldDoubleStatus;
import com.pellatra.bean.LytUser;
import com.pellatra.bean.SubsidyAmountSummary;
import com.pellatra.bean.SubsidyCompanyExport;
import com.pellatra.bean.SubsidyFertilizerExport;
import com.pellatra.bean.SubsidyFormAgrimachine;
import com.pellatra.bean.SubsidyFormBusiness;
import com.pellatra.bean.SubsidyFormFarmer;
import com.pellatra.bean.SubsidyFormField;
import com.pellatra.bean.SubsidyFormInfo;
import com.pellatra.bean.SubsidyFormInfoExport;
import com.pellatra.bean.SubsidyFormMachineExport;
import com.pellatra.bean.SubsidyFormProtect;
import com.pellatra.bean.SubsidyFormProtectHistory;
import com.pellatra.bean.SubsidyImportDto;
import com.pellatra.bean.SubsidyMapData;
import com.pellatra.bean.SubsidyProject;
import com.pellatra.bean.SubsidyReportFertilizer;
import com.pellatra.bean.SubsidyReportYear;
import com.pellatra.bean.SubsidySummaryYear;
import com.pellatra.bean.SubsidyYearExport;
import com.pellatra.bean.resultMap.FieldResultMap;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.bean.resultMap.RegionResultMap;
import com.pellatra.mapper.FieldDoubleStatusMapper;
import com.pellatra.mapper.SubsidyAmountSummaryMapper;
import com.pellatra.mapper.SubsidyFormInfoMapper;
import com.pellatra.mapper.SubsidyReportFertilizerMapper;
import com.pellatra.mapper.SubsidyReportYearMapper;
import com.pellatra.service.CompanyService;
import com.pellatra.service.SubsidyFormAgrimachineService;
import com.pellatra.service.SubsidyFormBusinessService;
import com.pellatra.service.SubsidyFormFarmerService;
import com.pellatra.service.SubsidyFormFieldService;
import com.pellatra.service.SubsidyFormInfoService;
import com.pellatra.service.SubsidyFormProtectService;
import com.pellatra.service.SubsidyProjectService;
import com.pellatra.service.UserCenterService;
import com.pellatra.util.EasyExcelUtil;
import com.pellatra.util.HttpSendUtil;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service("subsidyFormInfoService")
public class SubsidyFormInfoServiceImpl implements SubsidyFormInfoService {

    /**
     * Main info-row mapper; it also serves audit logs, field lists, protect user lookups, yearly
     * summaries and map data.
     */
    @Resource
    private SubsidyFormInfoMapper subsidyFormInfoMapper;

    @Autowired
    private SubsidyFormFarmerService formFarmerService;

    @Autowired
    private SubsidyFormBusinessService formBusinessService;

    @Autowired
    private SubsidyFormAgrimachineService formAgrimachineService;

    @Autowired
    private SubsidyFormFieldService formFieldService;

    @Autowired
    private SubsidyFormProtectService subsidyFormProtectService;

    @Autowired
    private UserCenterService userCenterService;

    @Autowired
    private CompanyService companyService;

    @Autowired
    private SubsidyProjectService subsidyProjectService;

    @Autowired
    private SubsidyReportYearMapper subsidyReportYearMapper;

    @Autowired
    private SubsidyReportFertilizerMapper subsidyReportFertilizerMapper;

    /**
     * Used only by the two summary queries that filter through a probe object passed to queryAll.
     */
    @Autowired
    private SubsidyAmountSummaryMapper amountSummaryMapper;

    /**
     * Used by the plant, machine and agri-product summary reads and their upserts.
     */
    @Autowired
    private SubsidyAmountSummaryMapper subsidyAmountSummaryMapper;

    /**
     * Supplies confirmed and double area per phone, and the region list that the import matches
     * addresses against.
     */
    @Autowired
    private FieldDoubleStatusMapper fieldDoubleStatusMapper;

    /**
     * Base address of the sync service; syncSubsidyFormField appends each path to it as-is, with
     * no separator added.
     */
    @Value("${farm.datasync}")
    private String datasyncUrl;

    @Override
    public SubsidyFormInfo queryById(Integer id) {
        // Returns null when no main row has this id. Otherwise the user, project and audit history
        // are attached for every type before the switch fills in the child record.
        SubsidyFormInfo formInfo = subsidyFormInfoMapper.queryById(id);
        if(formInfo==null){
            return null;
        }
        Integer relateId = formInfo.getRelateId();
        String userId = formInfo.getUserId();
        //查询用户信息
        formInfo.setUserCenter(userCenterService.queryUserInfoByUserId(userId));
        //设置项目
        formInfo.setSubsidyProject(subsidyProjectService.queryById(formInfo.getProjectId()));
        // Audit history is keyed by the main row id, while every child loader below uses relateId.
        formInfo.setSubsidyAuditLogList(subsidyFormInfoMapper.queryAuditLogListByInfoId(id));
        //判断形式
        switch (formInfo.getType()){
            //特殊岗位
            case 1: formInfo.setFormProtect(subsidyFormProtectService.queryById(relateId)); break;
            //个人应用
            case 2: formInfo.setFormFarmer(formFarmerService.queryById(relateId)); break;
            //企业应用
            case 3: formInfo.setFormBusiness(formBusinessService.queryById(relateId));
            // For enterprise forms the company is found by the applicant's user id alone, as it is
            // for report types 5 and 6; types outside 0–6 get no child at all.
            formInfo.setCompany(companyService.queryCompanyInfoByCompanyId(null,userId));
            break;
            //农机
            case 4: formInfo.setFormAgrimachine(formAgrimachineService.queryById(relateId)); break;
            //地块
            case 0:
                // Field forms also get the summed area of their linked fields; a null sum leaves
                // fieldArea as the mapper row set it.
                formInfo.setFormField(formFieldService.queryById(relateId));
                Double area = subsidyFormInfoMapper.queryFieldsAreaByFormId(relateId);
                if(area!=null){
                    formInfo.setFieldArea(area);
                }
                break;
            // Report types read their rows straight from their mappers rather than through a
            // service.
            case 5:
                formInfo.setReportYear(subsidyReportYearMapper.querySubsidyReportYearById(relateId));
                formInfo.setCompany(companyService.queryCompanyInfoByCompanyId(null,userId));
                break;
            case 6:
                formInfo.setReportFertilizer(subsidyReportFertilizerMapper.querySubsidyReportFertilizerById(relateId));
                formInfo.setCompany(companyService.queryCompanyInfoByCompanyId(null,userId));
                break;
        }
        return formInfo;
    }

    @Override
    public JSONObject queryFieldListByFormId(Integer id,Integer offset,Integer pageSize) {
        // When the form or its relateId is missing, list and count stay null, so the JSON carries
        // nulls rather than an empty page; otherwise the child's fields are paged by offset and
        // pageSize and counted in a separate query.
        JSONObject json=new JSONObject();
        SubsidyFormInfo formInfo = subsidyFormInfoMapper.queryById(id);
        List<FieldResultMap> list=null;
        Integer count=null;
        if(formInfo!=null&&formInfo.getRelateId()!=null){
            list = subsidyFormInfoMapper.queryFieldsByFormId(formInfo.getRelateId(),offset,pageSize);
            count = subsidyFormInfoMapper.queryFieldsByFormIdCount(formInfo.getRelateId());
        }
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public SubsidyFormInfo insert(SubsidyFormInfo subsidyFormInfo) {

        // Returns the same object it was given, so any id the mapper writes onto it is visible to
        // the caller.
        subsidyFormInfoMapper.insert(subsidyFormInfo);
        return subsidyFormInfo;
    }

    @Override
    public SubsidyFormInfo update(SubsidyFormInfo subsidyFormInfo) {
        // Re-reads through queryById so the result carries user, project, audit log and child
        // record, not only the updated columns.
        subsidyFormInfoMapper.update(subsidyFormInfo);
        return this.queryById(subsidyFormInfo.getId());
    }

    /**
     * 根据id批量删除
     *
     * @param idList
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        // Issues one delete per id in list order; an empty list issues none.
        int i = 0;
        while (i < idList.size()) {
            subsidyFormInfoMapper.deleteById(idList.get(i));
            i++;
        }
    }

    @Override
    public JSONObject queryUserFormList(String userId, String phone, Integer status,Integer offset,Integer pageSize) {
        JSONObject json = new JSONObject();
        List<SubsidyFormInfo> list = new ArrayList<>();
        //查询所有特殊岗位申报
        List<SubsidyFormProtect> subsidyFormProtectList = subsidyFormProtectService.queryList(status);
        subsidyFormProtectList.forEach(subsidyFormProtect -> {
            List<String> userIdList = subsidyFormProtectService.queryUserIdByFormProtectId(subsidyFormProtect.getId());
            if(userIdList.contains(userId)){
                // The main row is fetched by the protect id used as its relateId.
                SubsidyFormInfo subsidyFormInfo = subsidyFormInfoMapper.queryFormInfoByRelateId(subsidyFormProtect.getId());
                list.add(subsidyFormInfo);
            }
        });
        // The user's own forms are appended afterwards; both parts are merged before sorting, so
        // paging spans the combined list.
        List<SubsidyFormInfo> subsidyFormInfoList = subsidyFormInfoMapper.queryUserFormList(userId, phone, status);
        list.addAll(subsidyFormInfoList);
        list.forEach(item -> {
            //设置作物id
            if (item.getType() == 0) {
                SubsidyFormField subsidyFormField = formFieldService.queryById(item.getRelateId());
                item.setCropId(subsidyFormField == null ? null : subsidyFormField.getCropId());
            }
        });
        // Sorting and paging happen in memory, newest createTime first. With offset 10 and
        // pageSize 10 the 11th to 20th newest rows are returned. No count is added to this result.
        json.put("list",list.stream().sorted(Comparator.comparing(SubsidyFormInfo::getCreateTime).reversed()).skip(offset).limit(pageSize).collect(Collectors.toList()));
        return json;
    }

    /**
     * 公示信息列表
     *
     * @param status
     * @param offset
     * @param pageSize
     * @return
     */
    @Override
    public JSONObject queryPublicList(Integer status, Integer offset, Integer pageSize,String search,List<String> projectIdList,String startDate,String endDate) {
        JSONObject json=new JSONObject();

        // Paging is done in SQL here, and the count comes from a separate query with the same
        // filters but no offset or limit.
        List<SubsidyFormInfo> list = subsidyFormInfoMapper.queryPublicList(offset, pageSize,status,search,projectIdList,startDate,endDate);
        // Field forms take their crop id from the child field row, one lookup per row; a missing
        // child leaves cropId null.
        list.forEach(item -> {
            //设置作物id
            if(item.getType()==0){
                SubsidyFormField subsidyFormField = formFieldService.queryById(item.getRelateId());
                item.setCropId(subsidyFormField==null?null:subsidyFormField.getCropId());
            }
        });
        Integer count=subsidyFormInfoMapper.queryPublicCount(status,search,projectIdList,startDate,endDate);
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public JSONObject queryAuditList(Integer status, Integer type,Integer offset,Integer limit,String roleId,String search,List<String> regionCodeList,List<String> projectIdList,String userMnRegCode) {
        // Routes by role and type. With no role the type alone decides; roles 605 and 606 handle
        // types 0 and 1, role 607 types 2 and 3, and role 608 type 4. Any other pairing leaves the
        // list empty and count 0.
        List<SubsidyFormInfo> list = new ArrayList<>();
        Integer count = 0;
        // userMnRegCode narrows only the field-form query for role 605; for any other role or type
        // it is cleared so it cannot filter.
        if (type != 0 || !Objects.equals(roleId, "605")) {
            userMnRegCode = null;
        }
        //未传角色时按类型查询
        if (StringUtils.isBlank(roleId)) {
            // Without a role, type 1 uses the protect query, which takes no paging or search, so
            // those are applied in memory further down.
            if(type!=1){
                list = subsidyFormInfoMapper.queryAuditList(offset,limit,status,type,search,regionCodeList,projectIdList);
                count = subsidyFormInfoMapper.queryAuditCount(status,type,search,regionCodeList,projectIdList);
            }else{
                list = subsidyFormInfoMapper.queryProtectAuditList(status,null,regionCodeList,projectIdList);
            }
        } else if (((type == 0 || type == 1) && (Objects.equals(roleId, "605") || Objects.equals(roleId, "606")))) {
            // segStatus turns the requested list status into the audit level each role works on.
            // Role 605 maps 0→0, 1→2, 2→1; role 606 maps 0→1, 1→2, 2→2; any other status gives
            // null. For example, role 605 asking for status 1 queries segStatus 2.
            Integer segStatus = null;
            if(Objects.equals(roleId, "605")){
                //0-待处理，2-通过
                if(status==0){
                    segStatus=0;
                }else if(status==1){
                    segStatus=2;
                } else if (status == 2) {
                    segStatus = 1;
                }else{
                    segStatus=null;
                }
            }else if(Objects.equals(roleId, "606")){
                //1-待处理，2-通过
                if(status==0){
                    segStatus=1;
                }else if(status==1){
                    segStatus=2;
                } else if (status == 2) {
                    segStatus = 2;
                }else{
                    segStatus=null;
                }
            }
            //0-地块，1-特殊岗位，2-个人应用 3-企业应用 4-农机补贴
            if(type==0){
                // Field forms are paged and counted in SQL using the translated level, search text
                // and user region code.
                list = subsidyFormInfoMapper.queryFieldFormAuditList(offset, limit, status,type,segStatus,search,userMnRegCode);
                count = subsidyFormInfoMapper.queryFieldFormAuditCount(status,type,segStatus,search,userMnRegCode);
            }else{
                // Protect forms use the same translated level but filter by regions and projects
                // instead of search; count stays 0 until the in-memory step below.
                list = subsidyFormInfoMapper.queryProtectAuditList(status,segStatus,regionCodeList,projectIdList);
            }
        } else if ((type == 2 || type == 3) && Objects.equals(roleId, "607")){
            // Types 2 and 3 are served only for role 607 and type 4 only for role 608, all through
            // the generic paged query.
            list = subsidyFormInfoMapper.queryAuditList(offset,limit,status,type,search,regionCodeList,projectIdList);
            count = subsidyFormInfoMapper.queryAuditCount(status,type,search,regionCodeList,projectIdList);
        } else if(Objects.equals(roleId, "608")) {
            if(type==4){
                list = subsidyFormInfoMapper.queryAuditList(offset,limit,status,type,search,regionCodeList,projectIdList);
                count = subsidyFormInfoMapper.queryAuditCount(status,type,search,regionCodeList,projectIdList);
            }
        }

        if(type==1){
            // For type 1 each row gets the names of its linked users. The display name becomes the
            // first linked name plus an ellipsis, else the row's own userName plus an ellipsis,
            // else an empty string.
            list.forEach(subsidyFormInfo -> {
                List<String> userNameList=subsidyFormInfoMapper.queryUserNameList(subsidyFormInfo.getRelateId());
                subsidyFormInfo.setUserNameList(userNameList);
                String temp = userNameList.size() > 0 ? userNameList.get(0) + "..." : org.apache.commons.lang.StringUtils.isNotBlank(subsidyFormInfo.getUserName()) ? subsidyFormInfo.getUserName()  + "..." : "";
                subsidyFormInfo.setUserName(temp);
            });
            // The keyword is matched in memory against the comma-joined names and the display
            // name. Count is the filtered size, then offset and limit slice the result: 25 matches
            // with offset 20 and limit 10 give count 25 and 5 rows.
            if(StringUtils.isNotBlank(search)){
                List<SubsidyFormInfo> collect = list.stream().filter(item -> {
                    String usernameList = String.join(",", item.getUserNameList());
                    return usernameList.contains(search) || item.getUserName().contains(search);
                }).collect(Collectors.toList());
                count =collect.size();
                list= collect.stream().skip(offset).limit(limit).collect(Collectors.toList());
            }else{
                count =list.size();
                list= list.stream().skip(offset).limit(limit).collect(Collectors.toList());
            }
        }

        // Crop ids are filled after paging, so only the returned field rows cost a lookup.
        list.forEach(item -> {
            //设置作物id
            if(item.getType()==0){
                SubsidyFormField subsidyFormField = formFieldService.queryById(item.getRelateId());
                item.setCropId(subsidyFormField==null?null:subsidyFormField.getCropId());
            }
        });
        JSONObject json=new JSONObject();
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public void exportSubsidyAuditList(HttpServletResponse response, Integer status, String search, Integer type, String roleId, List<String> regionCodeList, List<String> projectIdList,String userMnRegCode) {
        // Uses the same role and type routing as queryAuditList but passes null offset and limit,
        // so every matching row is exported.
        List<SubsidyFormInfo> list = new ArrayList<>();
        if (type != 0 || !Objects.equals(roleId, "605")) {
            userMnRegCode = null;
        }
        //未传角色时按类型查询
        if (org.apache.commons.lang.StringUtils.isBlank(roleId)) {
            if(type!=1){
                list = subsidyFormInfoMapper.queryAuditList(null,null,status,type,search,regionCodeList,projectIdList);
            }else{
                list = subsidyFormInfoMapper.queryProtectAuditList(status,null,regionCodeList,projectIdList);
            }
        } else if (((type == 0 || type == 1) && (Objects.equals(roleId, "605") || Objects.equals(roleId, "606")))) {
            Integer segStatus = null;
            if(Objects.equals(roleId, "605")){
                //0-待处理，2-通过
                if(status==0){
                    segStatus=0;
                }else if(status==1){
                    segStatus=2;
                } else if (status == 2) {
                    segStatus = 1;
                }else{
                    segStatus=null;
                }
            }else if(Objects.equals(roleId, "606")){
                //1-待处理，2-通过
                if(status==0){
                    segStatus=1;
                }else if(status==1){
                    segStatus=2;
                } else if (status == 2) {
                    segStatus = 2;
                }else{
                    segStatus=null;
                }
            }
            //0-地块，1-特殊岗位，2-个人应用 3-企业应用 4-农机补贴
            if(type==0){
                list = subsidyFormInfoMapper.queryFieldFormAuditList(null, null, status,type,segStatus,search,userMnRegCode);
            }else{
                list = subsidyFormInfoMapper.queryProtectAuditList(status,segStatus,regionCodeList,projectIdList);
            }
        } else if ((type == 2 || type == 3) && Objects.equals(roleId, "607")){
            list = subsidyFormInfoMapper.queryAuditList(null,null,status,type,search,regionCodeList,projectIdList);
        }else if(Objects.equals(roleId, "608")) {
            if(type==4){
                list = subsidyFormInfoMapper.queryAuditList(null,null,status,type,search,regionCodeList,projectIdList);
            }
        }
        // Type 1 gets the same linked-name display and in-memory keyword filter as the list view,
        // without slicing.
        if(type==1){
            list.forEach(subsidyFormInfo -> {
                List<String> userNameList=subsidyFormInfoMapper.queryUserNameList(subsidyFormInfo.getRelateId());
                subsidyFormInfo.setUserNameList(userNameList);
                String temp = userNameList.size() > 0 ? userNameList.get(0) + "..." : org.apache.commons.lang.StringUtils.isNotBlank(subsidyFormInfo.getUserName()) ? subsidyFormInfo.getUserName()  + "..." : "";
                subsidyFormInfo.setUserName(temp);
            });
            if(StringUtils.isNotBlank(search)){
                list= list.stream().filter(item -> {
                    String usernameList = String.join(",", item.getUserNameList());
                    return usernameList.contains(search) || item.getUserName().contains(search);
                }).collect(Collectors.toList());
            }
        }
        // Machinery forms have their own export row type, and all other types share
        // SubsidyFormInfoExport; index numbers start at 1 in list order.
        if(type==4){
            List<SubsidyFormMachineExport> subsidyFormMachineExportList=new ArrayList<>();
            for(int i=0;i<list.size();i++){
                SubsidyFormMachineExport subsidyFormMachineExport = SubsidyFormMachineExport.genExport(list.get(i));
                subsidyFormMachineExport.setIndex(i+1);
                subsidyFormMachineExportList.add(subsidyFormMachineExport);
            }
            //导出execl
            try {
                EasyExcelUtil.generateFixedHeadFile(response, "补贴审批列表", SubsidyFormMachineExport.class, "补贴审批列表", subsidyFormMachineExportList);
            } catch (IOException e) {
                // An IOException while writing the workbook to the response is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }else{
            List<SubsidyFormInfoExport> subsidyFormInfoExportList=new ArrayList<>();
            for(int i=0;i<list.size();i++){
                SubsidyFormInfoExport subsidyFormInfoExport = SubsidyFormInfoExport.genExport(list.get(i));
                subsidyFormInfoExport.setIndex(i+1);
                subsidyFormInfoExportList.add(subsidyFormInfoExport);
            }
            //导出execl
            try {
                EasyExcelUtil.generateFixedHeadFile(response, "补贴审批列表", SubsidyFormInfoExport.class, "补贴审批列表", subsidyFormInfoExportList);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void auditForm(Integer id, Integer status, String auditComment, String userId) {
        // Rejects forms whose status is already 1, 2 or 3 before anything is written, then sets
        // the new status and logs it at level 0.
        validateSubsidyFormIsAudit(id);
        //更改审核状态
        subsidyFormInfoMapper.auditForm(id, status, auditComment);
        //记录审核记录
        subsidyFormInfoMapper.insertAuditLog(id, status, 0, auditComment, userId);
    }

    /**
     *
     * @param id
     * @param status 审核状态
     * @param segStatus  审核级别
     * @param auditComment
     * @param userId
     * @param area 补贴面积
     * @param planAmount 预计补贴金额
     */
    @Override
    @Transactional(rollbackFor = RuntimeException.class)
    public void auditFormField(Integer id, Integer status, Integer segStatus, String auditComment, String userId,Double area,Double planAmount) {
        //校验该补贴是否已被审核
        validateSubsidyFormIsAudit(id);
        //一级审核
        if(segStatus==0){
            // Level 0 updates the first-level audit and logs level 1; level 1 updates the second
            // and logs level 2. Any other segStatus skips both, but area, planned amount and the
            // sync below still run.
            subsidyFormInfoMapper.auditFormFieldOneLevel(id, status, auditComment);
            subsidyFormInfoMapper.insertAuditLog(id, status, 1, auditComment, userId);
        }else if(segStatus==1){
            subsidyFormInfoMapper.auditFormFieldTwoLevel(id, status, auditComment);
            subsidyFormInfoMapper.insertAuditLog(id, status, 2, auditComment, userId);
            //二级审核通过时追加通过记录
            if(status==2){
                // The extra entry uses status 4 at level 2 with an empty comment.
                subsidyFormInfoMapper.insertAuditLog(id, 4, 2, "",userId);
            }
        }
        //保存补贴面积
        subsidyFormInfoMapper.updateFormFieldArea(id,area);
        //保存预计补贴金额
        subsidyFormInfoMapper.updateFormInfoPlanAmount(id,planAmount);

        // The payload echoes every input. Because the method rolls back on RuntimeException and
        // sync failures are rethrown as one, a failed post undoes the audit writes above.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("status",status);
        jsonObject.put("segStatus",segStatus);
        jsonObject.put("auditComment",auditComment);
        jsonObject.put("userId",userId);
        jsonObject.put("area",area);
        jsonObject.put("planAmount",planAmount);
        syncSubsidyFormField(jsonObject.toJSONString(),"ly/subsidy/audit");
    }

    /**
     * 删除补贴表中地块（支持批量）
     *
     * @param id
     * @param delFieldIds 地块的id,多个用逗号隔开
     */
    @Override
    @Transactional
    public void deleteSubsidyFormFieldById(Integer id, String delFieldIds) {
        // delFieldIds is one comma-separated string handed to the mapper, so "3,8" names two
        // fields in a single call.
        subsidyFormInfoMapper.deleteSubsidyFormFieldById(id,delFieldIds);
        //获取补贴表中绑定的所有地块
        List<Integer> fieldIdList = subsidyFormInfoMapper.querySubsidyFormFieldById(id);
        // The sync receives the form's full remaining field id list, read after the delete, not
        // the removed ids. The two mapper calls therefore have to run in this order.
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("fieldIdList",fieldIdList);
        syncSubsidyFormField(jsonObject.toJSONString(),"ly/subsidy/field/del");
    }

    // 判断补贴申报是否已被审核
    private void validateSubsidyFormIsAudit(Integer id) {
        //查询补贴状态
        Integer status = subsidyFormInfoMapper.queryById(id).getStatus();
        //判断补贴是否已经审核
        if(status == 1 || status == 2 || status == 3){
            // Statuses 1, 2 and 3 count as already audited; any other value, such as 0, lets the
            // audit proceed.
            throw new RuntimeException("该补贴申报已被审核！");
        }
    }

    @Override
    public List<SubsidyFormInfo> queryAuditPassList() {
        return subsidyFormInfoMapper.queryAuditPassList();
    }

    @Override
    public List<SubsidyFormInfo> queryListByProjectId(Integer projectId,Integer status,String startTime,String endTime) {
        return subsidyFormInfoMapper.queryListByProjectId(projectId,status,startTime,endTime);
    }

    @Override
    @Transactional
    public void cancelPublicFormField(Integer id, String auditComment,String userId) {
        // Logs the cancellation with status 6 at level 0, then posts id and comment; a failed post
        // rolls back both writes.
        subsidyFormInfoMapper.cancelPublicFormField(id,auditComment);
        subsidyFormInfoMapper.insertAuditLog(id, 6, 0, auditComment, userId);
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("auditComment",auditComment);
        syncSubsidyFormField(jsonObject.toJSONString(),"ly/subsidy/cancel-public");
    }

    @Override
    @Transactional
    public Integer insertForm(JSONObject json) {
        // flag is the result code: 0 means saved, and 1 means the computed planned amount was zero
        // or negative, returned before any insert.
        Integer flag=0;
        Integer type = json.getInteger("type");
        Double planAmount=0.0;
        Integer formId=0;
        // The project supplies the per-unit rates for types 0, 2, 3 and 4.
        SubsidyProject project = subsidyProjectService.queryById(json.getInteger("projectId"));
        List<Integer> fieldIdList=new ArrayList<>();
        if (type == 0) {
            //地块
            SubsidyFormField subsidyFormField = JSONObject.toJavaObject(json, SubsidyFormField.class);
            JSONArray fieldArray = json.getJSONArray("fieldArray");
            //预计补贴金额
            planAmount = project.getSubsidyMoney() * subsidyFormField.getCirculateArea();
            // Field forms multiply the project's subsidy money by the circulated area: 300 × 2.5
            // gives 750, while a zero area gives 0 and returns flag 1.
            if(planAmount<=0){
                flag=1;
                return flag;
            }
            //添加地块信息
            List<FieldResultMap> fieldList = fieldArray.toJavaList(FieldResultMap.class);
            // Field ids are taken from fieldArray only for the sync payload; the child insert
            // receives the raw array.
            fieldIdList = fieldList.stream().map(FieldResultMap::getFieldId).collect(Collectors.toList());
            formFieldService.insert(subsidyFormField,fieldArray);
            // The child is inserted first so its generated id can become relateId on the main row.
            formId=subsidyFormField.getId();
        } else if (type == 1) {
            //特殊岗位
            SubsidyFormProtect subsidyFormProtect = JSONObject.toJavaObject(json, SubsidyFormProtect.class);
            subsidyFormProtectService.insert(subsidyFormProtect);
            formId=subsidyFormProtect.getId();
        } else if (type == 2) {
            //个人应用
            SubsidyFormFarmer subsidyFormFarmer = JSONObject.toJavaObject(json, SubsidyFormFarmer.class);
            //预计补贴金额
            planAmount=project.getSubsidyMoney()*subsidyFormFarmer.getPurchaseAmount();
            // Individual forms multiply subsidy money by purchase amount, for example 50 × 20 =
            // 1000.
            if(planAmount<=0){
                flag=1;
                return flag;
            }
            formFarmerService.insert(subsidyFormFarmer);
            formId=subsidyFormFarmer.getId();
        } else if (type == 3) {
            //企业应用
            SubsidyFormBusiness formBusiness = JSONObject.toJavaObject(json, SubsidyFormBusiness.class);
            // Enterprise forms add two rate products: 100 large-purchase units at 2 plus 50 retail
            // units at 1 give 250.
            planAmount = formBusiness.getLargePurchaseAmount() * project.getLargePurchase() + formBusiness.getRetailPurchaseAmount() * project.getRetailPurchase();
            if(planAmount==null||planAmount<=0){
                flag=1;
                return flag;
            }
            formBusinessService.insert(formBusiness);
            formId=formBusiness.getId();
        } else if (type == 4) {
            //农机补贴
            SubsidyFormAgrimachine subsidyFormAgrimachine = JSONObject.toJavaObject(json, SubsidyFormAgrimachine.class);
            //预计补贴金额：
            // 补贴年限=拖拉机报废年限-申报年限。
            // 申报年限=当前年份-购买年份
            Integer buyYear = Integer.valueOf(subsidyFormAgrimachine.getBuyTime().split("-")[0]);
            // Remaining years are scrapped years minus (current year − buy year), where buy year
            // is the text before the first '-' in buyTime. With 15 scrapped years, a machine
            // bought 3 years ago and subsidy money 200, this gives (15 − 3) × 200 = 2400. A
            // machine older than the scrapped years gives a non-positive amount and flag 1.
            planAmount = (project.getScrappedYears() - LocalDate.now().getYear() + buyYear) * project.getSubsidyMoney();
            if(planAmount==null||planAmount<=0){
                flag=1;
                return flag;
            }
            formAgrimachineService.insert(subsidyFormAgrimachine);
            formId=subsidyFormAgrimachine.getId();
        }

        //其他表单信息
        Integer projectId = json.getInteger("projectId");
        String userId = json.getString("userId");
        String frontPic = json.getString("frontPic");
        String backPic = json.getString("backPic");
        String supportPics = json.getString("supportPics");
        String pic1 = json.getString("pic1");
        String pic2 = json.getString("pic2");
        String pic3 = json.getString("pic3");
        // The main row starts at status 0 with picture fields copied from the request. Type 1
        // keeps planAmount 0, and a type outside 0–4 gets relateId 0.
        SubsidyFormInfo formInfo = new SubsidyFormInfo(type, projectId, formId, userId, planAmount, 0,frontPic,backPic,supportPics,pic1,pic2,pic3);
        // Region is set only when the request has a regionCode key; the name is read alongside it
        // without a check of its own.
        if(json.containsKey("regionCode")){
            formInfo.setRegionCode(json.getString("regionCode"));
            formInfo.setRegionName(json.getString("regionName"));
        }
        // Inserted after the child so relateId points at it; the id assigned here is sent as id in
        // the sync payload.
        subsidyFormInfoMapper.insert(formInfo);
        //如果是地块或特殊岗位则同步到数据同步服务
        if(type==0||type==1){
            // The incoming request JSON is enriched and reused as the payload, and fieldIdList
            // stays empty for type 1.
            json.put("relateId",formId);
            json.put("planAmount",planAmount);
            json.put("status",0);
            json.put("id",formInfo.getId());
            json.put("fieldIdList",fieldIdList);
            syncSubsidyFormField(json.toJSONString(),"/ly/subsidy/info/upsert");
        }
        return flag;
    }

    @Override
    @Transactional
    public Integer updateForm(JSONObject json) {
        // Returns 0 also when no main row has the given id, with nothing written; 1 means a
        // non-positive planned amount, returned before any write.
        Integer flag=0;
        Integer type = json.getInteger("type");
        Integer id = json.getInteger("id");
        Double planAmount=0.0;
        SubsidyFormInfo formInfo = subsidyFormInfoMapper.queryById(id);
        if(formInfo==null){
            return flag;
        }
        SubsidyProject project = subsidyProjectService.queryById(json.getInteger("projectId"));
        // The child id comes from the stored relateId, overriding any id in the request, so the
        // existing child row is updated in place.
        Integer formId = formInfo.getRelateId();
        if (type == 0) {
            //地块
            SubsidyFormField subsidyFormField = JSONObject.toJavaObject(json, SubsidyFormField.class);
            JSONArray fieldArray = json.getJSONArray("fieldArray");
            subsidyFormField.setId(formId);
            // Editing a field form sets its audit level back to 0 on this in-memory row, which is
            // saved by the main update below.
            formInfo.setSegStatus(0);
            planAmount=project.getSubsidyMoney()*subsidyFormField.getCirculateArea();
            if(planAmount==null||planAmount<=0){
                flag=1;
                return flag;
            }
            formFieldService.update(subsidyFormField,fieldArray,id);
        } else if (type == 1) {
            //特殊岗位
            SubsidyFormProtect subsidyFormProtect = JSONObject.toJavaObject(json, SubsidyFormProtect.class);
            subsidyFormProtect.setId(formId);
            subsidyFormProtectService.update(subsidyFormProtect);
        } else if (type == 2) {
            //个人应用
            SubsidyFormFarmer subsidyFormFarmer = JSONObject.toJavaObject(json, SubsidyFormFarmer.class);
            subsidyFormFarmer.setId(formId);
            planAmount=project.getSubsidyMoney()*subsidyFormFarmer.getPurchaseAmount();
            if(planAmount==null||planAmount<=0){
                flag=1;
                return flag;
            }
            formFarmerService.update(subsidyFormFarmer);
        } else if (type == 3) {
            //企业应用
            SubsidyFormBusiness formBusiness = JSONObject.toJavaObject(json, SubsidyFormBusiness.class);
            formBusiness.setId(formId);
            planAmount = formBusiness.getLargePurchaseAmount() * project.getLargePurchase() + formBusiness.getRetailPurchaseAmount() * project.getRetailPurchase();
            if(planAmount==null||planAmount<=0){
                flag=1;
                return flag;
            }
            formBusinessService.update(formBusiness);
        } else if (type == 4) {
            //农机补贴
            SubsidyFormAgrimachine subsidyFormAgrimachine = JSONObject.toJavaObject(json, SubsidyFormAgrimachine.class);
            subsidyFormAgrimachine.setId(formId);
            //预计补贴金额：
            // 补贴年限=拖拉机报废年限-申报年限。
            // 申报年限=当前年份-购买年份
            Integer buyYear = Integer.valueOf(subsidyFormAgrimachine.getBuyTime().split("-")[0]);
            planAmount = (project.getScrappedYears() - LocalDate.now().getYear() + buyYear) * project.getSubsidyMoney();
            if(planAmount==null||planAmount<=0){
                flag=1;
                return flag;
            }
            formAgrimachineService.update(subsidyFormAgrimachine);
        }

        //其他表单信息
        formInfo.setProjectId(json.getInteger("projectId"));
        // For type 1 the planned amount is written as 0 on every edit.
        formInfo.setPlanAmount(planAmount);
        formInfo.setFrontPic(json.getString("frontPic"));
        formInfo.setBackPic(json.getString("backPic"));
        formInfo.setSupportPics(json.getString("supportPics"));
        formInfo.setPic1(json.getString("pic1"));
        formInfo.setPic2(json.getString("pic2"));
        formInfo.setPic3(json.getString("pic3"));
        //重新申报后状态重置为待审核
        formInfo.setStatus(0);
        formInfo.setRegionCode(json.getString("regionCode"));
        formInfo.setRegionName(json.getString("regionName"));
        // The main row is saved before the resubmission log entry (status 7, level 0, no comment
        // or user) is added.
        subsidyFormInfoMapper.update(formInfo);

        //记录重新申报记录
        subsidyFormInfoMapper.insertAuditLog(id, 7, 0, null,null);

        //如果是地块或特殊岗位则同步到数据同步服务
        if(type==0||type==1){
            // Only the main id is posted to the status endpoint; no field list is sent on edit.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("id",id);
            syncSubsidyFormField(jsonObject.toJSONString(),"ly/subsidy/info/status");
        }
        return flag;
    }

    @Override
    public Integer querySubsidyReportCount(String userId, Integer status, String companyName, Integer type) {
        return subsidyFormInfoMapper.querySubsidyReportCount(userId,status,companyName,type);
    }

    @Override
    public List<SubsidyFormInfo> querySubsidyReportByCondAndPage(String userId, Integer status, String companyName, Integer type, Integer start, Integer pageSize) {
        // Loads one page, then batch-loads companies and report rows for the whole page rather
        // than querying once per row.
        List<SubsidyFormInfo> subsidyFormInfoList = subsidyFormInfoMapper.querySubsidyReportYearByCondAndPage(userId, status, companyName, type, start, pageSize);
        List<String> userIdList = subsidyFormInfoList.stream().map(SubsidyFormInfo::getUserId).collect(Collectors.toList());
        List<Integer> relateIdList = subsidyFormInfoList.stream().map(SubsidyFormInfo::getRelateId).collect(Collectors.toList());
        List<Company> companyList = companyService.queryCompanyListByUserIdList(userIdList);

        subsidyFormInfoList.forEach(subsidyFormInfo ->{
            // Each row takes the first company whose userId equals its own.
            subsidyFormInfo.setCompany(companyList.stream().filter(company -> company.getUserId().equals(subsidyFormInfo.getUserId())).collect(Collectors.toList()).get(0));
        });

        // Report details are attached only for types 5 and 6, using the row whose id equals
        // relateId; other types get the company only.
        if (type == 5) {
            List<SubsidyReportYear> subsidyReportYearList = subsidyReportYearMapper.querySubsidyReportYearByIdList(relateIdList);
            subsidyFormInfoList.forEach(subsidyFormInfo ->{
                subsidyFormInfo.setReportYear(subsidyReportYearList.stream().filter(subsidyReportYear -> subsidyReportYear.getId().equals(subsidyFormInfo.getRelateId())).collect(Collectors.toList()).get(0));
            });
        } else if (type == 6) {
            List<SubsidyReportFertilizer> subsidyReportFertilizerList = subsidyReportFertilizerMapper.querySubsidyReportFertilizerByIdList(relateIdList);
            subsidyFormInfoList.forEach(subsidyFormInfo ->{
                subsidyFormInfo.setReportFertilizer(subsidyReportFertilizerList.stream().filter(subsidyReportFertilizer -> subsidyReportFertilizer.getId().equals(subsidyFormInfo.getRelateId())).collect(Collectors.toList()).get(0));
            });
        }
        return subsidyFormInfoList;
    }

    @Override
    public void updateFormStatus(Integer id, Integer status) {
        subsidyFormInfoMapper.updateFormStatus(id,status);
    }

    @Override
    public JSONObject queryCompanyAuditList(Integer status, Integer offset, Integer limit, String search,List<String> regionCodeList,List<String> projectIdList) {
        JSONObject json = new JSONObject();
        List<SubsidyFormInfo> list = subsidyFormInfoMapper.queryCompanyAuditList(offset, limit, status, search, regionCodeList,projectIdList);
        // The count reuses the generic audit count with type fixed at 3, while the rows come from
        // the enterprise-specific query.
        Integer count = subsidyFormInfoMapper.queryAuditCount(status, 3, search,regionCodeList,projectIdList);
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public void exportCompanyAuditList(HttpServletResponse response, String search, Integer status,List<String> regionCodeList,List<String> projectIdList) {
        List<SubsidyFormInfo> list = subsidyFormInfoMapper.queryCompanyAuditList(null,null,status,search,regionCodeList,projectIdList);
        List<SubsidyCompanyExport> subsidyCompanyExportList = new ArrayList<>();
        // One status label is shared by every exported row: 0, 2 and 3 get the pending, passed and
        // rejected labels, and any other status, such as 1, gets an empty string.
        String tempStatus = status == 0 ? "待处理" : status == 2 ? "已通过" : status == 3 ? "已驳回" : "";
        for (int i = 0; i < list.size(); i++) {
            SubsidyCompanyExport subsidyCompanyExport = SubsidyCompanyExport.genExport(list.get(i));
            subsidyCompanyExport.setIndex(i+1);
            subsidyCompanyExport.setStatus(tempStatus);
            subsidyCompanyExportList.add(subsidyCompanyExport);
        }
        //导出execl
        try {
            EasyExcelUtil.generateFixedHeadFile(response, "农资产品补贴审批列表", SubsidyCompanyExport.class, "农资产品补贴审批列表", subsidyCompanyExportList);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public JSONObject queryReportYearAuditList(Integer status, Integer offset, Integer limit, String search,List<String> regionCodeList,List<String> projectIdList) {
        JSONObject json = new JSONObject();
        List<SubsidyFormInfo> list = subsidyFormInfoMapper.queryReportYearAuditList(offset, limit, status, search, regionCodeList,projectIdList);
        // Count uses the generic audit count with type fixed at 5 alongside the year-report list
        // query.
        Integer count = subsidyFormInfoMapper.queryAuditCount(status, 5, search,regionCodeList,projectIdList);
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public void exportReportYearAuditList(HttpServletResponse response, String search, Integer status,List<String> regionCodeList,List<String> projectIdList) {
        List<SubsidyFormInfo> list = subsidyFormInfoMapper.queryReportYearAuditList(null,null,status,search,regionCodeList,projectIdList);
        List<SubsidyYearExport> subsidyYearExportList = new ArrayList<>();
        String tempStatus = status == 0 ? "待处理" : status == 2 ? "已通过" : status == 3 ? "已驳回" : "";
        for (int i = 0; i < list.size(); i++) {
            SubsidyYearExport subsidyYearExport = SubsidyYearExport.genExport(list.get(i));
            subsidyYearExport.setIndex(i+1);
            subsidyYearExport.setStatus(tempStatus);
            subsidyYearExportList.add(subsidyYearExport);
        }
        //导出execl
        try {
            EasyExcelUtil.generateFixedHeadFile(response, "年度报备审批列表", SubsidyYearExport.class, "年度报备审批列表", subsidyYearExportList);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public JSONObject queryReportFertilizerAuditList(Integer status, Integer offset, Integer limit, String search,List<String> regionCodeList,List<String> projectIdList) {
        JSONObject json = new JSONObject();
        List<SubsidyFormInfo> list = subsidyFormInfoMapper.queryReportFertilizerAuditList(offset, limit, status, search, regionCodeList,projectIdList);
        // Count uses the generic audit count with type fixed at 6 alongside the fertilizer-report
        // list query.
        Integer count = subsidyFormInfoMapper.queryAuditCount(status, 6, search,regionCodeList,projectIdList);
        json.put("list",list);
        json.put("count",count);
        return json;
    }

    @Override
    public void exportFertilizerAuditList(HttpServletResponse response, String search, Integer status,List<String> regionCodeList,List<String> projectIdList) {
        List<SubsidyFormInfo> list = subsidyFormInfoMapper.queryReportFertilizerAuditList(null,null,status,search,regionCodeList,projectIdList);
        List<SubsidyFertilizerExport> subsidyFertilizerExportList = new ArrayList<>();
        String tempStatus = status == 0 ? "待处理" : status == 2 ? "已通过" : status == 3 ? "已驳回" : "";
        for (int i = 0; i < list.size(); i++) {
            SubsidyFertilizerExport subsidyFertilizerExport = SubsidyFertilizerExport.genExport(list.get(i));
            subsidyFertilizerExport.setIndex(i+1);
            subsidyFertilizerExport.setStatus(tempStatus);
            subsidyFertilizerExportList.add(subsidyFertilizerExport);
        }
        //导出execl
        try {
            EasyExcelUtil.generateFixedHeadFile(response, "肥料报备审批列表", SubsidyFertilizerExport.class, "肥料报备审批列表", subsidyFertilizerExportList);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<SubsidySummaryYear> querySubsidySummaryByYear(String regionCode) {
        return subsidyFormInfoMapper.querySubsidySummaryByYear(regionCode);
    }

    @Override
    public void upsertSubsidySummaryByYear(List<SubsidySummaryYear> subsidySummaryYearList) {
        // Rows without an id contribute 0, so the list has one entry per row; the first row's
        // region code scopes the delete for the whole batch.
        List<Integer> idList = subsidySummaryYearList.stream().map(s -> s.getId() == null ? 0 : s.getId()).collect(Collectors.toList());
        if(idList.size()>0){
            // The delete runs before any insert or update in this batch.
            subsidyFormInfoMapper.deleteSubsidySummaryYearByIdList(idList,subsidySummaryYearList.get(0).getRegionCode());
        }
        subsidySummaryYearList.forEach(subsidySummaryYear -> {
            if(subsidySummaryYear.getId()==null){
                subsidyFormInfoMapper.insertSubsidySummaryYear(subsidySummaryYear);
            }else{
                subsidyFormInfoMapper.updateSubsidySummaryYear(subsidySummaryYear);
            }
        });
    }

    @Override
    public JSONObject querySubsidySummaryByTown(String regionCode, Integer year, Integer type) {
        JSONObject json = new JSONObject();
        List<LabelResultMap> list = subsidyFormInfoMapper.querySubsidySummaryByTown(regionCode, year, type);
        json.put("list",list);
        return json;
    }

    @Override
    public JSONObject querySubsidySummaryByPlant(String regionCode, Integer year) {
        JSONObject json = new JSONObject();
        List<LabelResultMap> list = subsidyAmountSummaryMapper.querySubsidySummaryByPlant(regionCode, year);
        json.put("list",list);
        return json;
    }

    @Override
    public JSONObject querySubsidySummaryByMachine(String regionCode, Integer year) {
        JSONObject json = new JSONObject();
        List<LabelResultMap> list = subsidyAmountSummaryMapper.querySubsidySummaryByMachine(regionCode, year);
        json.put("list",list);
        return json;
    }

    @Override
    public JSONObject querySubsidySummaryByAgriProduct(String regionCode, Integer year) {
        JSONObject json = new JSONObject();
        List<LabelResultMap> list =subsidyAmountSummaryMapper.querySubsidySummaryByAgriProduct(regionCode, year);
        json.put("list",list);
        return json;
    }

    @Override
    public JSONObject querySubsidyLandlord(String userId, Integer offset, Integer limit, Integer type, String userName) {
        List<SubsidyFormInfo> list;
        // Type 1 has its own protect query without a type argument; a null or any other type goes
        // to the general query with the type passed through.
        if (type != null && type == 1) {
            list = subsidyFormInfoMapper.querySubsidyLandlordByProtect(offset, limit, userId, userName);
        } else {
            list = subsidyFormInfoMapper.querySubsidyLandlord(offset, limit, userId, type, userName);
        }

        for (SubsidyFormInfo formInfo : list) {
            Integer relateId = formInfo.getRelateId();
            // Details are filled by each row's own type; rows of type 5 or 6 get none.
            switch (formInfo.getType()) {
                //地块
                case 0:
                    SubsidyFormField subsidyFormField = formFieldService.queryById(relateId);
                    formInfo.setFormField(subsidyFormField);
                    if (subsidyFormField != null) {
                        // areaSum is copied from the field form only when that form exists.
                        formInfo.setAreaSum(formInfo.getFormField().getAreaSum());
                    }

                    break;
                //特殊岗位
                case 1:
                    // Special-post rows are filled through the history lookup for this user on
                    // that form.
                    formInfo.setFormProtect(subsidyFormProtectService.queryProtectHistoryByUserId(relateId, userId));
                    break;
                //个人应用
                case 2:
                    formInfo.setFormFarmer(formFarmerService.queryById(relateId));
                    break;
                //企业应用
                case 3:
                    formInfo.setFormBusiness(formBusinessService.queryById(relateId));
                    // The company is looked up by the queried userId, not by the row's.
                    formInfo.setCompany(companyService.queryCompanyInfoByCompanyId(null, userId));
                    break;
                //农机
                case 4:
                    formInfo.setFormAgrimachine(formAgrimachineService.queryById(relateId));
                    break;
            }
        }

        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject queryUserSumByRegion(Integer year, Integer type) {
        List<LabelResultMap> list = subsidyFormInfoMapper.queryUserSumByRegion(year, type);
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject querySummaryTypeAll(Integer year, Integer regionCode) {
        // A probe object carries only year and region code into queryAll.
        SubsidyAmountSummary amountSummary = new SubsidyAmountSummary();
        amountSummary.setYears(year);
        amountSummary.setRegionCode(regionCode);
        List<SubsidyAmountSummary> list = amountSummaryMapper.queryAll(amountSummary);
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject querySummarySingleType(Integer type, Integer year) {
        // Same probe query, with type and year set instead of region.
        SubsidyAmountSummary amountSummary = new SubsidyAmountSummary();
        amountSummary.setYears(year);
        amountSummary.setType(type);
        List<SubsidyAmountSummary> list = amountSummaryMapper.queryAll(amountSummary);
        JSONObject json = new JSONObject();
        json.put("list", list);
        return json;
    }

    @Override
    public JSONObject querySummaryApplyList(Integer type, String regionCode, Integer offset, Integer limit, String years) {
        JSONObject json = new JSONObject();
        List<LabelResultMap> list;
        // Enterprise (3) and special-post (1) use their own queries, and the protect query takes
        // no type; every other type uses the person query.
        if (type == 3) {
            list = subsidyFormInfoMapper.querySummaryApplyListByCompany(type, regionCode, offset, limit, years);
        } else if (type == 1) {
            //特殊岗位
            list = subsidyFormInfoMapper.querySummaryApplyListByProtect(regionCode, offset, limit, years);
        } else {
            //其他
            list = subsidyFormInfoMapper.querySummaryApplyListByPerson(type, regionCode, offset, limit, years);
        }
        json.put("list", list);
        return json;
    }

    @Override
    public List<SubsidyFormProtectHistory> queryProtectUserList(String regionCode) {
        List<SubsidyFormProtectHistory> subsidyFormProtectHistoryList = subsidyFormProtectService.queryUserListByRegionCode(regionCode);
        subsidyFormProtectHistoryList.forEach(subsidyFormProtectHistory->{
            // Confirmed and double area are both looked up by the user's phone, two queries per
            // listed user.
            subsidyFormProtectHistory.setConfirmArea(fieldDoubleStatusMapper.queryConfirmFieldDoubleByPhone(subsidyFormProtectHistory.getPhone()));
            subsidyFormProtectHistory.setDoubleArea(fieldDoubleStatusMapper.queryDoubleFieldDoubleByPhone(subsidyFormProtectHistory.getPhone()));
        });
        return  subsidyFormProtectHistoryList;
    }

    @Override
    @Transactional
    public void insertFormProtect(SubsidyFormProtect subsidyFormProtect,JSONObject json) {
        // Holds the old main row of a resubmitted form so its create time and logs can be carried
        // over.
        SubsidyFormInfo subsidyFormInfo=null;
        //已存在则先删除旧记录
        if(subsidyFormProtect.getId()!=null){
            // The old main row must be read before deleteByRelateId removes it, or its id and
            // create time are lost.
            subsidyFormInfo = subsidyFormInfoMapper.queryFromInfoByRelateIdAndType(subsidyFormProtect.getId(), 1);
            subsidyFormProtectService.deleteProtectById(subsidyFormProtect.getId());
            subsidyFormInfoMapper.deleteByRelateId(subsidyFormProtect.getId());
            //删除历史记录
            subsidyFormProtectService.deleteHistoryByProtectId(subsidyFormProtect.getId());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("infoId",subsidyFormProtect.getId());
            // The delete notice sends the protect id under the infoId key.
            syncSubsidyFormField(jsonObject.toJSONString(),"/ly/subsidy/info/delete");
        }
        // Every later step uses the protect id as it stands after this insert, both as relateId
        // and in the payload.
        subsidyFormProtectService.insert(subsidyFormProtect);
        // The main row takes the protect's project, id and region code; the payload below states
        // status 0, level 0 and type 1.
        SubsidyFormInfo formInfo = new SubsidyFormInfo(0, 1, subsidyFormProtect.getProjectId(),subsidyFormProtect.getId(),subsidyFormProtect.getRegionCode());
        subsidyFormInfoMapper.insert(formInfo);
        JSONObject jsonObject = new JSONObject();
        List<String> fieldIdList=new ArrayList<>();
        jsonObject.put("status",0);
        jsonObject.put("segStatus",0);
        jsonObject.put("type",1);
        jsonObject.put("projectId",subsidyFormProtect.getProjectId());
        jsonObject.put("relateId",subsidyFormProtect.getId());
        jsonObject.put("regionCode",subsidyFormProtect.getRegionCode());
        jsonObject.put("id",formInfo.getId());
        //沿用旧申报的创建时间和审核记录
        if(subsidyFormInfo!=null){
            // The new row inherits the old create time, and audit logs are re-pointed from the old
            // main id to the new one before the resubmission entry is added.
            subsidyFormInfoMapper.updateFormInfoCreateTimeById(formInfo.getId(),subsidyFormInfo.getCreateTime());
            subsidyFormInfoMapper.updateFormInfoLogListByInfoId(subsidyFormInfo.getId(),formInfo.getId());
            //记录重新申报记录
            subsidyFormInfoMapper.insertAuditLog(formInfo.getId(), 7, 0, null,null);
        }
        //岗位相关农户
        SubsidyProject subsidyProject = subsidyProjectService.queryById(subsidyFormProtect.getProjectId());
        JSONArray jsonArray = json.getJSONArray("protectHistory");
        if(jsonArray!=null&&jsonArray.size()>0){
            List<SubsidyFormProtectHistory> subsidyFormProtectHistoryList = jsonArray.toJavaList(SubsidyFormProtectHistory.class);
            subsidyFormProtectHistoryList.forEach(subsidyFormProtectHistory->{
                subsidyFormProtectHistory.setFormProtectId(subsidyFormProtect.getId());
                // Each linked farmer's amount is (confirmed area − double area) × project subsidy
                // money, so (10 − 4) × 100 = 600.
                subsidyFormProtectHistory.setAmount((subsidyFormProtectHistory.getConfirmArea()-subsidyFormProtectHistory.getDoubleArea())*subsidyProject.getSubsidyMoney());
            });
            subsidyFormProtectService.insertProtectHistoryBatch(subsidyFormProtectHistoryList);
            List<String> userIdList = subsidyFormProtectHistoryList.stream().map(SubsidyFormProtectHistory::getUserId).collect(Collectors.toList());
            // Field ids of all linked users go into the sync payload; with no history entries the
            // list stays empty.
            fieldIdList = subsidyFormInfoMapper.queryFieldIdListByUserIdList(userIdList);
        }
        jsonObject.put("fieldIdList",fieldIdList);
        syncSubsidyFormField(jsonObject.toJSONString(),"/ly/subsidy/info/upsert");
    }

    @Override
    public JSONObject queryFormProtectPage(List<String> statusList, List<String> regionCodeList, Integer start, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        // Count and page use the same status and region filters, so the total matches the paged
        // set.
        Integer count = subsidyFormInfoMapper.queryFormProtectCount(statusList,regionCodeList);
        List<SubsidyFormInfo> subsidyFormInfoList = subsidyFormInfoMapper.queryFormProtectPage(statusList,regionCodeList,start, pageSize);
        jsonObject.put("count",count);
        jsonObject.put("list",subsidyFormInfoList);
        return jsonObject;
    }

    @Override
    @Transactional
    public void upsertSubsidySummaryByPlant(List<LabelResultMap> labelResultMapList) {
        // Only existing ids are collected, and when there are none the delete is skipped; the
        // first row's region code scopes it.
        List<Integer> idList = labelResultMapList.stream().filter(labelResultMap->labelResultMap.getId()!=null).map(LabelResultMap::getId).collect(Collectors.toList());
        if(idList.size()>0){
            subsidyAmountSummaryMapper.deleteSubsidySummaryPlantByRegionCodeAndId(idList,labelResultMapList.get(0).getRegionCode());
        }
        labelResultMapList.forEach(labelResultMap -> {
            if(labelResultMap.getId()==null){
                subsidyAmountSummaryMapper.insertSubsidySummaryByPlant(labelResultMap);
            }else{
                subsidyAmountSummaryMapper.updateSubsidySummaryByPlant(labelResultMap);
            }
        });
    }

    @Override
    @Transactional
    public void upsertSubsidySummaryByMachine(List<LabelResultMap> labelResultMapList) {
        // Same flow as the plant summary, applied to the machine summary rows.
        List<Integer> idList = labelResultMapList.stream().filter(labelResultMap->labelResultMap.getId()!=null).map(LabelResultMap::getId).collect(Collectors.toList());
        if(idList.size()>0){
            subsidyAmountSummaryMapper.deleteSubsidySummaryMachineByRegionCodeAndId(idList,labelResultMapList.get(0).getRegionCode());
        }
        labelResultMapList.forEach(labelResultMap -> {
            if(labelResultMap.getId()==null){
                subsidyAmountSummaryMapper.insertSubsidySummaryByMachine(labelResultMap);
            }else{
                subsidyAmountSummaryMapper.updateSubsidySummaryByMachine(labelResultMap);
            }
        });
    }


    @Override
    @Transactional
    public void upsertSubsidySummaryByAgriProduct(List<LabelResultMap> labelResultMapList) {
        // Same flow as the plant summary, applied to the agri-product summary rows.
        List<Integer> idList = labelResultMapList.stream().filter(labelResultMap->labelResultMap.getId()!=null).map(LabelResultMap::getId).collect(Collectors.toList());
        if(idList.size()>0){
            subsidyAmountSummaryMapper.deleteSubsidySummaryAgriProductByRegionCodeAndId(idList,labelResultMapList.get(0).getRegionCode());
        }
        labelResultMapList.forEach(labelResultMap -> {
            if(labelResultMap.getId()==null){
                subsidyAmountSummaryMapper.insertSubsidySummaryByAgriProduct(labelResultMap);
            }else{
                subsidyAmountSummaryMapper.updateSubsidySummaryByAgriProduct(labelResultMap);
            }
        });

    }

    @Override
    @Transactional
    public void upsertSummaryTypeAll(List<SubsidyAmountSummary> subsidySummaryAmountList) {
        // No delete step here: rows with a null id are inserted and all others updated.
        subsidySummaryAmountList.forEach(subsidySummaryAmount -> {
            if(subsidySummaryAmount.getId()==null){
                subsidyAmountSummaryMapper.insertSummaryTypeAll(subsidySummaryAmount);
            }else{
                subsidyAmountSummaryMapper.updateSummaryTypeAll(subsidySummaryAmount);
            }
        });
    }

    @Override
    public void importSubsidyForm(List<SubsidyImportDto> list,Integer type) {
        // An empty list does nothing. Otherwise the project is chosen by the first row's project
        // name and applied to the whole batch, using the first project found.
        if(list.size()>0){
            String projectName = list.get(0).getProjectName();
            SubsidyProject subsidyProject = new SubsidyProject();
            subsidyProject.setName(projectName);
            List<SubsidyProject> subsidyProjects = subsidyProjectService.queryAll(subsidyProject);
            String projectId ="";
            // When no project has that name, projectId stays empty and the rows keep their own
            // project and crop values.
            if(!CollectionUtils.isEmpty(subsidyProjects)){
                SubsidyProject project = subsidyProjects.get(0);
                projectId = project.getId().toString();
                String finalProjectId = projectId;
                list.stream().forEach(item -> item.setProjectId(finalProjectId));
                //查询补贴项目下的cropId
                //(1-早稻,2-单季晚稻,3-玉米,4-番薯,5-小麦,6-大豆,7-蚕豆,8-油菜,9-晚稻)
                String crop_name = project.getCropName();
                // Crop names map to crop ids, and two different names both map to 9; a project
                // crop name missing from the map leaves crop ids untouched.
                Map<String, Integer> searchMap = new HashMap<>();
                searchMap.put("早稻", 1);
                searchMap.put("单季晚稻", 2);
                searchMap.put("玉米", 3);
                searchMap.put("番薯", 4);
                searchMap.put("小麦", 5);
                searchMap.put("大豆", 6);
                searchMap.put("蚕豆", 7);
                searchMap.put("油菜", 8);
                searchMap.put("连作晚稻", 9);
                searchMap.put("晚稻", 9);
                if (null != searchMap.get(crop_name)) {
                    list.stream().forEach(item -> item.setCropId(searchMap.get(crop_name)));
                }
            }
            // The region list is loaded once for the fixed code and reused for every row.
            List<RegionResultMap> regionResultMaps = fieldDoubleStatusMapper.queryAllDownRegions("330825");
            for(SubsidyImportDto importDto : list){
                // Users are matched by phone. With several matches the first user's id is taken,
                // and with none the row keeps its own userId.
                List<LytUser> lytUsers = userCenterService.queryUserInfoByInfo(importDto.getPhone(), null);

                if(!CollectionUtils.isEmpty(lytUsers)){
                    importDto.setUserId(lytUsers.get(0).getUserId());
                }
                SubsidyFormField field = new SubsidyFormField();
                if(!StringUtils.isEmpty(projectId)){
                    field.setProjectId(Integer.parseInt(projectId));
                    importDto.setProjectId(projectId);
                }

                field.setUserId(importDto.getUserId());
                field.setCropId(importDto.getCropId());
                // The area text fills both circulated and total area; text that is not a number
                // makes parseDouble throw.
                if(!StringUtils.isEmpty(importDto.getArea())){
                    field.setCirculateArea(Double.parseDouble(importDto.getArea()));
                    field.setAreaSum(Double.parseDouble(importDto.getArea()));
                }
                // 按地址匹配区域编码
                regionResultMaps.stream().forEach(item -> {
                    // A region matches when its name contains the row's address text. Each match
                    // overwrites the previous one, so the last matching region in the list wins.
                    if(item.getRegionName().contains(importDto.getAddress())){
                        importDto.setRegionCode(item.getRegionCode());
                    }
                });
                field.setType(type);
                // Each row gets its own field child, inserted without field links, and that
                // child's id becomes the row's relateId.
                SubsidyFormField insert = formFieldService.insert(field, null);
                importDto.setRelateId(insert.getId());
            }
            // All main rows are inserted in one batch after every child exists.
            subsidyFormInfoMapper.importSubsidyForm(list,type);
        }
    }

    @Override
    public void deleteSubsidyFormInfoById(Integer id) {
        subsidyFormInfoMapper.deleteSubsidyFormInfoById(id);
    }

    @Override
    public JSONObject querySubsidyFieldMap(String regionCode,String username,String projectIdStr,Integer type) {
        JSONObject jsonObject = new JSONObject();
        //查询地图上所有的总数和面积
        List<FieldDoubleStatus> fieldDoubleStatusList = subsidyFormInfoMapper.queryFieldByRegionCodeAndUsername(regionCode,username);
        jsonObject.put("allCount",fieldDoubleStatusList.size());
        jsonObject.put("allArea",fieldDoubleStatusList.stream().mapToDouble(FieldDoubleStatus::getArea).sum());
        //查询符合条件的补贴申报
        if(StringUtils.isNotBlank(projectIdStr)){
            // Pass and wait figures are added only when project ids are given and the type is 0 or
            // 1; otherwise the result holds just allCount and allArea.
            List<SubsidyFormInfo> subsidyFormInfoList = subsidyFormInfoMapper.querySubsidyFormInfoListByProjectId(projectIdStr,type);
            // Forms with status 2 or 4 count as passed, and all others as waiting.
            List<Integer> passRelateIdList = subsidyFormInfoList.stream().filter(item -> item.getStatus() == 2 || item.getStatus() == 4).map(SubsidyFormInfo::getRelateId).collect(Collectors.toList());
            List<Integer> waitRelateIdList = subsidyFormInfoList.stream().filter(item -> item.getStatus() != 2 && item.getStatus() != 4).map(SubsidyFormInfo::getRelateId).collect(Collectors.toList());

            if(type==0){
                List<Integer> passFieldIdList=new ArrayList<>();
                if(passRelateIdList.size()>0){
                    // Field forms map relateIds to field ids within the region and user filter,
                    // and the passed area is summed by the mapper.
                    passFieldIdList = subsidyFormInfoMapper.queryFieldIdListByRelateIdList(passRelateIdList,regionCode,username);
                    jsonObject.put("passCount",passFieldIdList.size());
                    //通过面积
                    Double passArea=passFieldIdList.size()>0?subsidyFormInfoMapper.queryFieldAreaByFieldIdList(passFieldIdList).doubleValue():0.0;
                    jsonObject.put("passArea",passArea);
                }else{
                    jsonObject.put("passCount",0);
                    jsonObject.put("passArea",0);
                }
                if(waitRelateIdList.size()>0){
                    List<Integer> waitFieldIdListTemp = subsidyFormInfoMapper.queryFieldIdListByRelateIdList(waitRelateIdList,regionCode,username);
                    List<Integer> waitFieldIdListResult=new ArrayList<>();
                    // A field under both a passed and a waiting form is counted once, as passed:
                    // with passed {5,7} and waiting {7,9}, only 9 counts as waiting.
                    for(Integer fieldId:waitFieldIdListTemp){
                        if(!passFieldIdList.contains(fieldId)){
                            waitFieldIdListResult.add(fieldId);
                        }
                    }
                    //待审核面积
                    Double waitArea=waitFieldIdListResult.size()>0?subsidyFormInfoMapper.queryFieldAreaByFieldIdList(waitFieldIdListResult).doubleValue():0.0;
                    jsonObject.put("waitCount",waitFieldIdListResult.size());
                    jsonObject.put("waitArea",waitArea);
                }else{
                    jsonObject.put("waitCount",0);
                    jsonObject.put("waitArea",0);
                }
            }else if(type==1){
                List<String> passUserIdList =new ArrayList<>();
                if(passRelateIdList.size()>0){
                    // Special-post forms map to their linked users, then to those users' fields in
                    // the region, whose areas are summed here.
                    passUserIdList = subsidyFormInfoMapper.queryUserIdListByRelateIdList(passRelateIdList,username);
                    List<FieldResultMap> fieldResultMapList = subsidyFormInfoMapper.queryFieldListByUserIdList(passUserIdList,regionCode);
                    jsonObject.put("passCount",fieldResultMapList.size());
                    Double passArea=fieldResultMapList.size()>0?fieldResultMapList.stream().mapToDouble(FieldResultMap::getArea).sum():0.0;
                    jsonObject.put("passArea",passArea);
                }else{
                    jsonObject.put("passCount",0);
                    jsonObject.put("passArea",0);
                }
                if(waitRelateIdList.size()>0){
                    List<String> waitUserIdListTemp = subsidyFormInfoMapper.queryUserIdListByRelateIdList(waitRelateIdList,username);
                    List<String> waitUserIdListResult=new ArrayList<>();
                    // Users already under a passed form are dropped from the waiting set in the
                    // same way before their fields are loaded.
                    for(String userId:waitUserIdListTemp){
                        if(!passUserIdList.contains(userId)){
                            waitUserIdListResult.add(userId);
                        }
                    }
                    List<FieldResultMap> fieldResultMapList = subsidyFormInfoMapper.queryFieldListByUserIdList(waitUserIdListResult,regionCode);
                    jsonObject.put("waitCount",fieldResultMapList.size());
                    Double passArea=fieldResultMapList.size()>0?fieldResultMapList.stream().mapToDouble(FieldResultMap::getArea).sum():0.0;
                    jsonObject.put("waitArea",passArea);
                }else{
                    jsonObject.put("waitCount",0);
                    jsonObject.put("waitArea",0);
                }
            }
        }
        return jsonObject;
    }

    private void syncSubsidyFormField(String jsonStr,String url){
        // Posts the JSON body to the base address plus the path. An IOException becomes a
        // RuntimeException, so transactional callers roll back their writes.
        try {
            HttpSendUtil.sendHttpPost(datasyncUrl+url, "", "", jsonStr);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<SubsidyMapData> querySubsidyMapData(String regionCode) {
        return subsidyFormInfoMapper.querySubsidyMapData(regionCode);
    }

    @Override
    public void upsertSubsidyMapData(List<SubsidyMapData> subsidyMapDataList) {
        subsidyMapDataList.forEach(item ->{
            // A null id inserts and any other id updates; nothing is deleted.
            if(item.getId()==null){
                subsidyFormInfoMapper.insertSubsidyMapData(item);
            }else{
                subsidyFormInfoMapper.updateSubsidyMapData(item);
            }
        });
    }

    @Override
    public void syncSubsidyFormInfo() {
        // Rebuilds field ids for every main row and sends them all in one request.
        List<SubsidyFormInfo> subsidyFormInfoList = subsidyFormInfoMapper.querySubsidyFormInfoList();
        subsidyFormInfoList.forEach(item->{
            List<String> fieldIdList=new ArrayList<>();
            if(item.getType() == 0){
                fieldIdList = subsidyFormInfoMapper.queryFieldIdListByRelateId(item.getRelateId());
            }else if(item.getType() == 1){
                // Special-post rows take the fields of all their linked users; with no users the
                // list stays empty.
                List<String> userIdList = subsidyFormInfoMapper.queryUserIdListByRelateId(item.getRelateId());
                if(userIdList!=null&&userIdList.size()>0){
                    fieldIdList = subsidyFormInfoMapper.queryFieldIdListByUserIdList(userIdList);
                }
            }
            // Field ids are packed as a brace-wrapped, comma-joined string: [12, 15] becomes
            // "{12,15}" and an empty list becomes "{}".
            item.setFieldIds(String.format("{%s}",String.join(",",fieldIdList)));
        });
        if(subsidyFormInfoList.size()>0){
            // Nothing is sent when there are no rows.
            syncSubsidyFormField(JSONArray.toJSONString(subsidyFormInfoList),"ly/subsidy/sync-batch");
        }
    }

    @Override
    public JSONObject queryAuditCount(Integer status, String roleId) {
        JSONObject jsonObject=new JSONObject();
        // Role 605 sets level 0 and role 606 level 1 for the field-form count; any other role
        // passes null.
        Integer segStatus=null;
        if(Objects.equals(roleId, "605")){
            // 待审核级别为0
            segStatus=0;
        }else if(Objects.equals(roleId, "606")){
            // 待审核级别为1
            segStatus=1;
        }
        // Types 2, 3 and 4 are counted without a level, while report types 5 and 6 and field data
        // use their own count queries.
        int subsidyAudit2 = subsidyFormInfoMapper.querySubsidyAuditCount(2,null);
        int subsidyAudit3 = subsidyFormInfoMapper.querySubsidyAuditCount(3,null);
        int subsidyAudit4 = subsidyFormInfoMapper.querySubsidyAuditCount(4,null);
        int subsidyAudit0 = subsidyFormInfoMapper.querySubsidyAuditCount(0,segStatus);
        int subsidyAudit5 = subsidyFormInfoMapper.queryReportAuditCount(5);
        int subsidyAudit6 = subsidyFormInfoMapper.queryReportAuditCount(6);
        int fileldAudit = subsidyFormInfoMapper.queryFieldAuditCount();
        jsonObject.put("subsidyAudit2",subsidyAudit2);
        jsonObject.put("subsidyAudit3",subsidyAudit3);
        jsonObject.put("subsidyAudit4",subsidyAudit4);
        jsonObject.put("subsidyAudit0",subsidyAudit0);
        jsonObject.put("subsidyAudit5",subsidyAudit5);
        jsonObject.put("subsidyAudit6",subsidyAudit6);
        jsonObject.put("fileldAudit",fileldAudit);
        return jsonObject;
    }

}
