/*
 * Reads lists of apple import and export amounts, market prices, varieties, areas, sale channels
 * and channel percentages. Each read returns an empty list rather than null when no rows match.
 */
package com.pellatra.mapper;

import com.pellatra.bean.AppleArea;
import com.pellatra.bean.AppleImportExport;
import com.pellatra.bean.ApplePriceMarket;
import com.pellatra.bean.AppleSaleChannel;
import com.pellatra.bean.AppleSaleChannelPercent;
import com.pellatra.bean.AppleVariety;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SalesCirculationMapper {

    List<AppleImportExport> queryAppleImportExportAmount();

    /**
     * typeCode reaches the statement as type. It is the only filter among these reads.
     */
    List<ApplePriceMarket> queryApplePriceMarket(@Param("type") Integer typeCode);

    List<AppleVariety> queryAppleVariety();

    List<AppleArea> queryAppleArea();

    List<AppleSaleChannel> queryAppleSaleChannel();

    List<AppleSaleChannelPercent> queryAppleSaleChannelPercent();

}
