package com.pellatra.service;

import com.pellatra.bean.AppleArea;
import com.pellatra.bean.AppleImportExport;
import com.pellatra.bean.ApplePriceMarket;
import com.pellatra.bean.AppleSaleChannel;
import com.pellatra.bean.AppleSaleChannelPercent;
import com.pellatra.bean.AppleVariety;

import java.util.List;

/**
 * @Description 销售流通
 */
public interface SalesCirculationService {

    /**
     * 历年进出口数量对比
     * @return
     */
    List<AppleImportExport> queryAppleImportExportAmount();

    /**
     * 苹果近一年价格-市场
     * @param type
     * @return
     */
    List<ApplePriceMarket> queryApplePriceMarket(Integer type);

    /**
     * 历年国内出口量统计
     * @return
     */
    List<AppleVariety> queryAppleVariety();

    /**
     * 面积和产量统计
     * @return
     */
    List<AppleArea> queryAppleArea();

    /**
     * 果汇系统展示
     * @return
     */
    List<AppleSaleChannel> queryAppleSaleChannel();

    /**
     * 三种销售渠道价格
     * @return
     */
    List<AppleSaleChannelPercent> queryAppleSaleChannelPercent();
}
