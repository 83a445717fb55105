/*
 * Collects rows from an EasyExcel read and sorts each one by its runtime type into one of five
 * lists. Once the whole sheet has been read, it saves each non-empty list through the matching
 * ImportExcelService method. The lists are instance state shared by invoke and doAfterAllAnalysed,
 * so both must run on the same instance and in that order. Saves run in a fixed order:
 * fertilization plans, farmers, planting, base fertilizer, then topdressing.
 */
package com.pellatra.handler;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.pellatra.bean.excelEntrty.DiFei;
import com.pellatra.bean.excelEntrty.FertilizationPlanExcel;
import com.pellatra.bean.excelEntrty.NongHu;
import com.pellatra.bean.excelEntrty.ZhongZhi;
import com.pellatra.bean.excelEntrty.ZuiFei;
import com.pellatra.service.ImportExcelService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 数据监听器
 *
 */
@Component
public class MultiHeadDataListener<T> extends AnalysisEventListener<T> {

    private static final Logger log = LoggerFactory.getLogger(MultiHeadDataListener.class);


    /**
     * 保存导入Excel实体类
     */
    private final ImportExcelService saveImportExcelService = SpringUtil.getBean(ImportExcelService.class);

    /**
     * 施肥计划
     */
    private final List<FertilizationPlanExcel> fertilizationPlanList = new ArrayList<>();

    /**
     * 农户信息
     */
    private final List<NongHu> nongHuList = new ArrayList<>();

    /**
     * 种植信息
     */
    private final List<ZhongZhi> zhongZhiList = new ArrayList<>();

    /**
     * 底肥信息
     */
    private final List<DiFei> diFeiList = new ArrayList<>();

    /**
     * 追肥信息
     */
    private final List<ZuiFei> zuiFeiList = new ArrayList<>();


    /**
     * 这个每一条数据解析都会来调用
     *
     * @param data    one row value. Is is same as {@link AnalysisContext#readRowHolder()}
     * @param context analysis context
     */
    @Override
    public void invoke(T data, AnalysisContext context) {
        //施肥计划模板
        if (data instanceof FertilizationPlanExcel){
            // The instanceof checks run in order and each branch returns, so a row is added to at
            // most one list.
            FertilizationPlanExcel entity = (FertilizationPlanExcel) data;
            // Rows whose userName is null, empty or whitespace are dropped silently, while the
            // other templates keep every row.
            if (StrUtil.isNotBlank(entity.getUserName())){
                // The lists belong to this listener instance, so rows build up
                // until doAfterAllAnalysed clears them.
                fertilizationPlanList.add(entity);
            }
            return;
        }
        //农户信息模板
        if (data instanceof NongHu){
            NongHu entity = (NongHu) data;
            nongHuList.add(entity);
            return;
        }
        //种植信息模板
        if (data instanceof ZhongZhi){
            ZhongZhi entity = (ZhongZhi) data;
            zhongZhiList.add(entity);
            return;
        }
        //底肥信息模板
        if (data instanceof DiFei){
            DiFei entity = (DiFei) data;
            diFeiList.add(entity);
            return;
        }
        //追肥信息模板
        if (data instanceof ZuiFei){
            ZuiFei entity = (ZuiFei) data;
            zuiFeiList.add(entity);
            return;
        }
        // Any other row type stops the read; rows already buffered go with this listener.
        throw new IllegalArgumentException("未找到适配的模版！");
    }

    /**
     * 全部解析完后调用
     *
     * @param context analysis context
     */
    @Override
    public void doAfterAllAnalysed(AnalysisContext context) {
        //施肥计划模板
        if (CollUtil.isNotEmpty(fertilizationPlanList)){
            // Each save is wrapped so that a checked exception from the service can leave this
            // overriding method, which declares none.
            try {
                saveImportExcelService.importExcel(fertilizationPlanList);
            }catch (Exception e){
                // The failure propagates, so lists after this one are not saved; they belong to
                // this listener and go with it.
                throw new RuntimeException(e);
            }finally {
                // Clearing in finally empties the list whether the save succeeds or fails. A
                // second call to doAfterAllAnalysed on this instance therefore does not save the
                // same rows again.
                fertilizationPlanList.clear();
            }
        }
        //农户信息模板
        if (CollUtil.isNotEmpty(nongHuList)){
            // The isNotEmpty guard skips the service call for templates with no rows, so a file
            // holding one template triggers only one save.
            try {
                saveImportExcelService.importFarmExcel(nongHuList);
            }catch (Exception e){
                throw new RuntimeException(e);
            }finally {
                nongHuList.clear();
            }
        }
        //种植信息模板
        if (CollUtil.isNotEmpty(zhongZhiList)){
            try {
                saveImportExcelService.importPlantExcel(zhongZhiList);
            }catch (Exception e){
                throw new RuntimeException(e);
            }finally {
                zhongZhiList.clear();
            }
        }
        //底肥信息模板
        if (CollUtil.isNotEmpty(diFeiList)){
            try {
                saveImportExcelService.importBaseFertilizerExcel(diFeiList);
            }catch (Exception e){
                throw new RuntimeException(e);
            }finally {
                diFeiList.clear();
            }
        }
        //追肥信息模板
        if (CollUtil.isNotEmpty(zuiFeiList)){
            try {
                saveImportExcelService.importTopdressingExcel(zuiFeiList);
            }catch (Exception e){
                throw new RuntimeException(e);
            }finally {
                zuiFeiList.clear();
            }
        }
    }

}
