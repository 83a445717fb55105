/*
 * Triggers the market price service's data processing once a day at 00:05:00.
 */
package com.pellatra.task;

import com.pellatra.service.MarketPriceAllService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class MarketPriceAllTask {

    private static final Logger log = LoggerFactory.getLogger(MarketPriceAllTask.class);

    @Resource
    private MarketPriceAllService marketPriceAllService;

    /**
     * It takes no lock, so each running instance makes this call, and it only delegates to
     * disposeData.
     */
    @Scheduled(cron = "0 5 0 * * ?")
    public void statisticsDepotCapacity() {
        marketPriceAllService.disposeData();
    }
}
