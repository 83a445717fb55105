/*
 * Computes the current stock as the sum of "h" over recycled records (code 60001) minus the sum
 * over disposed records (code 60002), and builds a warning when it exceeds 50. Each call removes
 * warnings through delByModuleAndRule and then saves the new one, if any.
 */
package com.pellatra.util;

import cn.hutool.core.date.DateUtil;

import com.pellatra.bean.bo.WarningBo;
import com.pellatra.bean.vo.DpDataVo;
import com.pellatra.mapper.DpDataMapper;
import com.pellatra.service.WarningService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * handleWaring carries no schedule of its own here, so it runs only when called.
 */
@Component
public class RecycleOrDisposeUtil {

    @Resource
    private WarningService warningService;
    @Resource
    private DpDataMapper dpDataMapper;

    /**
     * 库存量（回收量减处置量）超过50kg时生成预警
     */
    public void handleWaring() {
        List<DpDataVo> hsl =  dpDataMapper.queryListByWaring(60001, 1, DateUtil.now());
        List<DpDataVo> czl =  dpDataMapper.queryListByWaring(60002, 1, DateUtil.now());
        List<WarningBo> list = new ArrayList<>();
        // Recycled records are required for a warning; missing disposal records count as zero.
        // The old warnings below are still deleted either way.
        if(hsl != null && hsl.size() > 0){
            AtomicReference<Double> sum = new AtomicReference<>(0.0);
            hsl.forEach(item ->{
                double h = item.getData().getDoubleValue("h");
                sum.updateAndGet(v -> v+h);
            });
            //已经处置
            AtomicReference<Double> czlSum = new AtomicReference<>(0.0);
            if (czl != null) czl.forEach(item -> {
                double h = item.getData().getDoubleValue("h");
                czlSum.updateAndGet(v -> v+h);
            });
            // The comparison is strict: 80 recycled and 20 disposed give 60, above 50, so the
            // warning reads 60.00kg, while a stock of exactly 50 gives none.
            if(sum.get() - czlSum.get() > 50){
                WarningBo warningBo = new WarningBo();
                warningBo.setStatus(0);
                warningBo.setContent("请注意，库容量已达"+ String.format("%.2f", (sum.get() - czlSum.get())) + "kg");
                warningBo.setLeader("王明");
                warningBo.setCompany("种植业中心");
                warningBo.setWarningDate(DateUtil.now());
                warningBo.setWarningType(0);
                warningBo.setModule(7);
                warningBo.setRule(7);
                list.add(warningBo);
            }
        }
        // The delete runs before the save, so whatever it removes cannot include the warning built
        // in this call.
        warningService.delByModuleAndRule(7, "1,7");
        if(list.size() > 0){
            warningService.saveOrUpdate(list);
        }
    }
}
