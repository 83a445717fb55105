/*
 * Imports soil-remediation rows from an uploaded Excel file, matches each one to a region, and
 * replaces the stored records with the matched rows. It also serves paging, export and the
 * governance-effectiveness queries straight from the mapper. During import, each row gets a fresh
 * id, a deal date shared by the whole import, and timestamps. Rows are then split into success and
 * error lists by looking their names up in MonitorConfig.regionList. Next, every record returned
 * by getListPage for a default page object is deleted, and the successes are batch-inserted in
 * chunks of 50. Export runs the caller's paged query, turns each record into a SoilRemediationMap
 * row and writes a fixed-header workbook to the response.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBAPVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBKVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBOMVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessBTNVO;
import com.pellatra.bean.fertilize.LandGovernanceEffectivenessPHVO;
import com.pellatra.bean.fertilize.SoilRemediation;
import com.pellatra.bean.fertilize.SoilRemediationMap;
import com.pellatra.bean.fertilize.SoilRemediationPage;
import com.pellatra.config.MonitorConfig;
import com.pellatra.mapper.FertilizeSoilRemediationMapper;
import com.pellatra.service.FertilizeSoilRemediationService;
import com.pellatra.util.EasyExcelUtil;
import com.pellatra.util.ExcelUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.http.HttpServletResponse;

import lombok.Cleanup;
import lombok.SneakyThrows;
import net.dreamlu.mica.core.utils.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class FertilizeSoilRemediationServiceImpl implements FertilizeSoilRemediationService {
    @Autowired
    FertilizeSoilRemediationMapper fertilizeSoilRemediationMapper;

    private static final String ISCHECK = "-?[0-9]+.*[0-9]*";

    @Override
    public long getListPageCount(SoilRemediationPage page) {
        return fertilizeSoilRemediationMapper.getListPageCount(page);
    }

    @Override
    public List<SoilRemediation> getListPage(SoilRemediationPage page) {
        return fertilizeSoilRemediationMapper.getListPage(page);
    }

    /**
     * Runs in one transaction so the delete and the chunked inserts commit or roll back together.
     * A createdTimeStr that cannot be parsed is rethrown as a RuntimeException inside the row
     * loop, which aborts the whole import before anything is deleted or inserted.
     */
    @Override
    @Transactional
    @SneakyThrows
    public JSONObject importFileData(MultipartFile file) {
        // Expects createdTimeStr in year-month-day hour:minute:second form. SimpleDateFormat is
        // lenient by default, so out-of-range fields roll over into the next unit instead of
        // failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        JSONObject json = new JSONObject();
        // The upload is read fully into memory, and @Cleanup closes the stream when the method
        // exits.
        @Cleanup InputStream inputStream = new ByteArrayInputStream(file.getBytes());

        List<SoilRemediation> SoilRemediationList = ExcelUtil.importExcelByInputStream(inputStream, 0, 1, SoilRemediation.class);

        List<SoilRemediation> successList = new ArrayList<>();
        List<SoilRemediation> errorList = new ArrayList<>();
        // Created once, so every row from one import carries the same deal date.
        Date dealDate = new Date();
        // For an empty sheet nothing is deleted or inserted, and both returned lists are empty.
        if (SoilRemediationList.size() > 0) {
            SoilRemediationList.forEach(item -> {
                // A random UUID with its hyphens removed, which gives a 32-character hex id.
                item.setId(UUID.randomUUID().toString().replace("-", ""));
                item.setDealDate(dealDate);
                if (item.getCreatedTimeStr() != null && !"".equals(item.getCreatedTimeStr())) {
                    try {
                        item.setCreatedTime(sdf.parse(item.getCreatedTimeStr()));
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // A blank or missing creation time falls back to the moment of import.
                    item.setCreatedTime(new Date());
                }

                item.setUpdatedTime(new Date());
                checkImpData(successList, errorList, item);
            });
            // Replace all existing records with the imported rows that matched a region
            SoilRemediationPage page = new SoilRemediationPage();
            // Deletion is driven by what this query returns, so it covers exactly the rows a
            // default SoilRemediationPage selects.
            List<SoilRemediation> soilRemediationList = getListPage(page);
            List<String> deleteByIdList = new ArrayList<>();
            for (SoilRemediation soilRemediation : soilRemediationList) {
                deleteByIdList.add(soilRemediation.getId());
            }
            // Skips the delete call when no records exist, so the mapper never receives an empty
            // id list.
            if (!deleteByIdList.isEmpty()) {
                fertilizeSoilRemediationMapper.deleteByIdList(deleteByIdList);
            }
            // Only region-matched rows are stored. If every row lands in errorList, the delete
            // above still runs and nothing replaces the removed records.
            upsertSoilRemediation(successList);
        }
        // The caller gets both lists back, so rejected rows can be shown along with the ids and
        // dates assigned to them.
        json.put("error", errorList);
        json.put("success", successList);
        return json;
    }

    @Override
    public void exportSoilRemediationData(HttpServletResponse response, SoilRemediationPage page) throws IOException {
        // Uses the caller's page, so the export honours the same filters and paging as the list
        // view.
        List<SoilRemediation> soilRemediationList = this.getListPage(page);
        List<SoilRemediationMap> soilRemediationMapList = new ArrayList<>();
        soilRemediationList.forEach(soilRemediation -> {
            SoilRemediationMap soilRemediationMap = SoilRemediationMap.generateExportMap(soilRemediation);
            soilRemediationMapList.add(soilRemediationMap);
        });
        EasyExcelUtil.generateFixedHeadFile(response, "土壤治理成效", SoilRemediationMap.class, "治理前后对比", soilRemediationMapList);
    }

    /**
     * Every row is inserted; nothing checks for an existing id. Called from importFileData, it
     * runs inside that method's transaction. For example, 120 rows become three batchInsert calls
     * covering [0,50), [50,100) and [100,120).
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public void upsertSoilRemediation(List<SoilRemediation> SoilRemediationList) {
        // Insert in batches of pageSize
        int pageSize = 50;
        int start = 0;
        int end = start + pageSize;
        for (int i = 0; i < SoilRemediationList.size(); i += pageSize) {
            start = i;
            end = start + pageSize;
            if(end>SoilRemediationList.size()){
                end = SoilRemediationList.size();
            }
            // subList is a view backed by the caller's list, so that list must not be modified
            // while the batches are being inserted.
            List<SoilRemediation> subList = SoilRemediationList.subList(start, end);
            fertilizeSoilRemediationMapper.batchInsert(subList);
        }
    }

    @Override
    public List<LandGovernanceEffectivenessPHVO> getLandGovernanceEffectivenessPh(SoilRemediationPage soilRemediationPage) {
        return fertilizeSoilRemediationMapper.getLandGovernanceEffectivenessPh(soilRemediationPage);
    }

    @Override
    public List<LandGovernanceEffectivenessBOMVO> getLandGovernanceEffectivenessBOM(SoilRemediationPage soilRemediationPage) {
        return fertilizeSoilRemediationMapper.getLandGovernanceEffectivenessBOM(soilRemediationPage);
    }

    @Override
    public List<LandGovernanceEffectivenessBTNVO> getLandGovernanceEffectivenessBTN(SoilRemediationPage soilRemediationPage) {
        return fertilizeSoilRemediationMapper.getLandGovernanceEffectivenessBTN(soilRemediationPage);
    }

    @Override
    public List<LandGovernanceEffectivenessBAPVO> getLandGovernanceEffectivenessBAP(SoilRemediationPage soilRemediationPage) {
        return fertilizeSoilRemediationMapper.getLandGovernanceEffectivenessBAP(soilRemediationPage);
    }

    @Override
    public List<LandGovernanceEffectivenessBKVO> getLandGovernanceEffectivenessBK(SoilRemediationPage soilRemediationPage) {
        return fertilizeSoilRemediationMapper.getLandGovernanceEffectivenessBK(soilRemediationPage);
    }

    @Override
    public List<LandGovernanceEffectivenessBKVO> getLandGovernanceEffectivenessBSK(SoilRemediationPage soilRemediationPage) {
        return fertilizeSoilRemediationMapper.getLandGovernanceEffectivenessBSK(soilRemediationPage);
    }

    /**
     * Sets regionCode when a region name equals the village name, or the town name when the
     * village name is null or empty. The return only ends the current lambda call, so the scan
     * continues and the last matching region wins. Since valid stays true, the outcome depends
     * only on whether a region code is set.
     */
    private void checkImpData(List<SoilRemediation> successList, List<SoilRemediation> errorList, SoilRemediation item) {
        boolean valid = true;

        MonitorConfig.regionList.forEach(m -> {
            if (item.getVillageName() != null && !item.getVillageName().isEmpty()) {
                if (m.getName().equals(item.getVillageName())) {
                    item.setRegionCode(m.getId());
                    return;
                }
            } else {
                if (m.getName().equals(item.getTownName())) {
                    item.setRegionCode(m.getId());
                    return;
                }
            }
        });

        if (StringUtil.isBlank(item.getRegionCode()) || !valid) {
            errorList.add(item);
        } else {
            successList.add(item);
        }
    }
}
