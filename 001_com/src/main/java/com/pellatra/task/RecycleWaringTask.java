/*
 * Four scheduled jobs check yearly progress figures and store warnings. Each job reads the yearly
 * target "ndrwl" from the record with type code 60003 and the record lists for codes 60001 and
 * 60002 from DpDataMapper. It adds up each record's "h" value and compares a ratio with a fixed
 * threshold: recycled against the target, or disposed against recycled. A failing check becomes a
 * WarningBo, and the job passes all the warnings it built to WarningService in one saveOrUpdate
 * call. The jobs share no state; each one queries afresh and builds its own list.
 */
package com.pellatra.task;

import cn.hutool.core.date.DateUtil;

import com.pellatra.bean.bo.WarningBo;
import com.pellatra.bean.vo.DpDataVo;
import com.pellatra.mapper.DpDataMapper;
import com.pellatra.service.WarningService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class RecycleWaringTask {

    private static final Logger log = LoggerFactory.getLogger(RecycleWaringTask.class);

    @Resource
    private DpDataMapper dpDataMapper;
    @Resource
    private WarningService warningService;

    /**
     * 每年6月1日，如果回收率年度任务不足30%，生成预警信息
     */
    @Scheduled(cron = "0 0 0 1 6 *")
    public void handleWaring0(){
        DpDataVo dpDataVo = dpDataMapper.queryDataByTypeCode(60003);
        // DateUtil.now() passes the current time as a "yyyy-MM-dd HH:mm:ss" string, and the
        // returned records are the recycled entries whose "h" values are summed below.
        List<DpDataVo> hsl = dpDataMapper.queryListByWaring(60001, 1, DateUtil.now());
        List<WarningBo> list = new ArrayList<>();
        // Without the target record, its data or its "ndrwl" key, the job builds no warning and
        // saves nothing.
        if(dpDataVo != null && dpDataVo.getData() != null && dpDataVo.getData().getString("ndrwl") != null){
            Double ndrwl = dpDataVo.getData().getDouble("ndrwl");
            // The lambda below cannot reassign a local variable, so the running total is kept in
            // an AtomicReference.
            AtomicReference<Double> sum = new AtomicReference<>(0.0);
            // A null or empty recycled list produces no warning at all, even though nothing has
            // then been counted against the target.
            if(hsl != null && hsl.size() > 0){
                hsl.forEach(item -> {
                    // Only records whose "time" (yyyy-MM-dd) is on or before 1 June of the
                    // current year are summed. A record with no "h" counts as 0.
                    if(DateUtil.parse(item.getData().getString("time"), "yyyy-MM-dd").getTime() <= DateUtil.parse(DateUtil.year(DateUtil.date())+"-06-01", "yyyy-MM-dd").getTime()){
                        double h = item.getData().getDoubleValue("h");
                        sum.updateAndGet(v -> v + h);
                    }
                });
                // Example: ndrwl 200 and a summed h of 50 give 0.25, below 0.3, so a warning
                // reading 25.00% is added; a summed h of 60 gives exactly 0.3 and no warning.
                if(ndrwl == 0 || sum.get()/ndrwl < 0.3){
                    WarningBo warningBo = new WarningBo();
                    warningBo.setStatus(0);
                    warningBo.setContent("回收率年度任务仅完成"+ String.format("%.2f", (sum.get()/ndrwl)*100.0) + "%");
                    warningBo.setLeader("王明");
                    warningBo.setCompany("种植业中心");
                    warningBo.setWarningDate(DateUtil.now());
                    // Type, module and rule are stored as given; the other jobs use rules 3, 4, 5
                    // and 6, which keeps their warnings apart from this one.
                    warningBo.setWarningType(0);
                    warningBo.setModule(7);
                    warningBo.setRule(2);
                    list.add(warningBo);
                }
            }
        }
        // saveOrUpdate is called only when at least one warning was built.
        if(list.size() > 0){
            warningService.saveOrUpdate(list);
        }
    }

    /**
     * 每年9月1日，如果回收率年度任务不足60%，生成预警信息
     */
    @Scheduled(cron = "0 0 0 1 9 *")
    public void handleWaring1(){
        DpDataVo dpDataVo = dpDataMapper.queryDataByTypeCode(60003);
        // Two lists are needed here: 60001 records for the recycled total and 60002 records for
        // the disposed total, both fetched with the same arguments.
        List<DpDataVo> hsl = dpDataMapper.queryListByWaring(60001, 1, DateUtil.now());
        List<DpDataVo> czl = dpDataMapper.queryListByWaring(60002, 1, DateUtil.now());
        List<WarningBo> list = new ArrayList<>();
        if(dpDataVo != null && dpDataVo.getData() != null && dpDataVo.getData().getString("ndrwl") != null){
            Double ndrwl = dpDataVo.getData().getDouble("ndrwl");
            //已经回收
            AtomicReference<Double> sum = new AtomicReference<>(0.0);
            if(hsl != null && hsl.size() > 0){
                hsl.forEach(item -> {
                    // The cutoff is midnight on day 1 of month 9 of the current year, so records
                    // dated that day still count.
                    if(DateUtil.parse(item.getData().getString("time"), "yyyy-MM-dd").getTime() <= DateUtil.parse(DateUtil.year(DateUtil.date())+"-09-01", "yyyy-MM-dd").getTime()){
                        double h = item.getData().getDoubleValue("h");
                        sum.updateAndGet(v -> v + h);
                    }
                });
                // Example: ndrwl 500 and a summed h of 280 give 0.56, below 0.6, so rule 3 reports
                // 56.00%.
                if(ndrwl == 0 || sum.get()/ndrwl < 0.6){
                    WarningBo warningBo = new WarningBo();
                    warningBo.setStatus(0);
                    warningBo.setContent("回收率年度任务仅完成"+ String.format("%.2f", (sum.get()/ndrwl)*100.0) + "%");
                    warningBo.setLeader("王明");
                    warningBo.setCompany("种植业中心");
                    warningBo.setWarningDate(DateUtil.now());
                    warningBo.setWarningType(0);
                    warningBo.setModule(7);
                    warningBo.setRule(3);
                    list.add(warningBo);
                }
            }
            // The disposal check sits inside the target check, so it also needs the "ndrwl"
            // record, and it reuses sum from the recycled pass above, which by then holds the
            // total of records up to the cutoff.
            if(czl != null && czl.size() > 0 && hsl != null && hsl.size() > 0){
                AtomicReference<Double> czlSum = new AtomicReference<>(0.0);
                czl.forEach(item -> {
                    if(DateUtil.parse(item.getData().getString("time"), "yyyy-MM-dd").getTime() <= DateUtil.parse(DateUtil.year(DateUtil.date())+"-09-01", "yyyy-MM-dd").getTime()){
                        double h = item.getData().getDoubleValue("h");
                        czlSum.updateAndGet(v -> v + h);
                    }
                });
                // Example: 100 recycled and 70 disposed give 0.7, below 0.8, so a warning with
                // type 1 and rule 5 reports 70.00%; this job can therefore save two warnings in
                // one call.
                if(sum.get() == 0 || czlSum.get()/sum.get() < 0.8){
                    WarningBo warningBo = new WarningBo();
                    warningBo.setStatus(0);
                    warningBo.setContent("处置率年度任务仅完成"+ String.format("%.2f", (czlSum.get()/sum.get())*100.0) + "%");
                    warningBo.setLeader("王明");
                    warningBo.setCompany("种植业中心");
                    warningBo.setWarningDate(DateUtil.now());
                    warningBo.setWarningType(1);
                    warningBo.setModule(7);
                    warningBo.setRule(5);
                    list.add(warningBo);
                }
            }

        }
        if(list.size() > 0){
            warningService.saveOrUpdate(list);
        }
    }

    /**
     * 每年12月1日，如果回收率年度任务不足91%，生成预警信息
     */
    @Scheduled(cron = "0 0 0 1 12 *")
    public void handleWaring2(){
        DpDataVo dpDataVo = dpDataMapper.queryDataByTypeCode(60003);
        List<DpDataVo> hsl = dpDataMapper.queryListByWaring(60001, 1, DateUtil.now());
        List<WarningBo> list = new ArrayList<>();
        if(dpDataVo != null && dpDataVo.getData() != null && dpDataVo.getData().getString("ndrwl") != null){
            Double ndrwl = dpDataVo.getData().getDouble("ndrwl");
            AtomicReference<Double> sum = new AtomicReference<>(0.0);
            if(hsl != null && hsl.size() > 0){
                hsl.forEach(item -> {
                    // The cutoff here is day 1 of month 12; the remaining steps match the first
                    // job.
                    if(DateUtil.parse(item.getData().getString("time"), "yyyy-MM-dd").getTime() <= DateUtil.parse(DateUtil.year(DateUtil.date())+"-12-01", "yyyy-MM-dd").getTime()){
                        double h = item.getData().getDoubleValue("h");
                        sum.updateAndGet(v -> v + h);
                    }
                });
                // Example: ndrwl 1000 and a summed h of 900 give 0.9, below 0.91, so rule 4
                // reports 90.00%.
                if(ndrwl == 0 || sum.get()/ndrwl < 0.91){
                    WarningBo warningBo = new WarningBo();
                    warningBo.setStatus(0);
                    warningBo.setContent("回收率年度任务仅完成"+ String.format("%.2f", (sum.get()/ndrwl)*100.0) + "%");
                    warningBo.setLeader("王明");
                    warningBo.setCompany("种植业中心");
                    warningBo.setWarningDate(DateUtil.now());
                    warningBo.setWarningType(0);
                    warningBo.setModule(7);
                    warningBo.setRule(4);
                    list.add(warningBo);
                }
            }
        }
        if(list.size() > 0){
            warningService.saveOrUpdate(list);
        }
    }

    /**
     * 每年12月31日，如果处置率年度任务不足100%，生成预警信息
     */
    @Scheduled(cron = "0 0 0 31 12 *")
    public void handleWaring3(){
        List<WarningBo> list = new ArrayList<>();
        // This job does not read the "ndrwl" target; it only needs both record lists to be
        // non-empty.
        List<DpDataVo> hsl = dpDataMapper.queryListByWaring(60001, 1, DateUtil.now());
        List<DpDataVo> czl = dpDataMapper.queryListByWaring(60002, 1, DateUtil.now());
        AtomicReference<Double> sum = new AtomicReference<>(0.0);
        if(czl != null && czl.size() > 0 && hsl != null && hsl.size() > 0){
            // No date filter is applied here: every record the mapper returns is added to the
            // totals.
            hsl.forEach(item -> {
                double h = item.getData().getDoubleValue("h");
                sum.updateAndGet(v -> v + h);
            });
            AtomicReference<Double> czlSum = new AtomicReference<>(0.0);
            czl.forEach(item -> {
                double h = item.getData().getDoubleValue("h");
                czlSum.updateAndGet(v -> v + h);
            });

            // Any ratio under 1 warns. Example: 120 recycled and 90 disposed give 0.75, reported
            // as 75.00% under rule 6, while equal totals give 1 and no warning.
            if(sum.get() == 0 || czlSum.get()/sum.get() < 1){
                WarningBo warningBo = new WarningBo();
                warningBo.setStatus(0);
                warningBo.setContent("处置率年度任务仅完成"+ String.format("%.2f", (czlSum.get() / sum.get()) * 100.0) + "%");
                warningBo.setLeader("王明");
                warningBo.setCompany("种植业中心");
                warningBo.setWarningDate(DateUtil.now());
                warningBo.setWarningType(0);
                warningBo.setModule(7);
                warningBo.setRule(6);
                list.add(warningBo);
            }
        }
        if(list.size() > 0){
            warningService.saveOrUpdate(list);
        }
    }

}
