/*
 * Gathers dashboard statistics, mostly by passing filters straight to StatisticsMapper and
 * wrapping the result under a "list" key. Methods that page results also return a separate
 * "count". The home summary combines totals from four mappers, all keyed by a region code. Two
 * methods pass the mapper a length derived from the region code along with the code itself. The
 * methods share no state besides the injected mappers and can be called in any order.
 * ConfigService is injected but not called here.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.resultMap.StatisticsFertilizerResultMap;
import com.pellatra.bean.resultMap.StatisticsFertilizerUsedResultMap;
import com.pellatra.bean.resultMap.StatisticsInsectResultMap;
import com.pellatra.bean.resultMap.StatisticsPMAreaResultMap;
import com.pellatra.bean.resultMap.StatisticsPlantModeResultMap;
import com.pellatra.bean.resultMap.StatisticsVillageAreaResultMap;
import com.pellatra.bean.resultMap.StatisticsYieldResultMap;
import com.pellatra.bean.resultMap.SystematicResearchResultMap;
import com.pellatra.mapper.RecycleFormInfoMapper;
import com.pellatra.mapper.StatisticsMapper;
import com.pellatra.mapper.SubsidyFormInfoMapper;
import com.pellatra.mapper.TransferLandInfoMapper;
import com.pellatra.service.ConfigService;
import com.pellatra.service.StatisticsService;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("statisticsService")
public class StatisticsServiceImpl implements StatisticsService {
	@Autowired
	private StatisticsMapper statisticsMapper;
	@Autowired
	private SubsidyFormInfoMapper subsidyFormInfoMapper;
	@Autowired
	private TransferLandInfoMapper transferLandInfoMapper;
	@Autowired
	private RecycleFormInfoMapper recycleFormInfoMapper;
	@Autowired
	private ConfigService configService;

	@Override
	public JSONObject queryStatisticsArea(Integer year,Integer cropSubId, String regionCode) {
		// Also passes a length three more than regionCode, so a 6-character code gives 9. A null
		// regionCode throws NullPointerException before the query runs.
		List<StatisticsVillageAreaResultMap> list = statisticsMapper.queryStatisticsArea(year,cropSubId, regionCode,regionCode.length() + 3);
		JSONObject json = new JSONObject();
		json.put("list",list);
		return json;
	}

	@Override
	public JSONObject queryStatisticsPlantMode(Integer year) {
		List<StatisticsPlantModeResultMap> list = statisticsMapper.queryStatisticsPlantMode(year);
		JSONObject json = new JSONObject();
		json.put("list",list);
		return json;
	}

	@Override
	public JSONObject queryStatisticsYield(Integer cropSubId,Integer begin,Integer pageSize) {
		// The total comes from a count query, and the page comes from
		// queryStatisticsYieldListCount with begin and pageSize. The two are separate reads.
		Integer count =  statisticsMapper.queryStatisticsYieldCount(cropSubId);
		List<StatisticsYieldResultMap> list = statisticsMapper.queryStatisticsYieldListCount(cropSubId,begin,pageSize);
		for(StatisticsYieldResultMap s : list) {
			// Rewrites each yield as text with exactly two decimals, so "3.5" becomes "3.50" and
			// "7" becomes "7.00". A null or non-numeric yield makes Double.valueOf throw, failing
			// the whole call.
			s.setYield(new DecimalFormat("0.00").format(Double.valueOf(s.getYield())));
		}
		JSONObject json = new JSONObject();
		json.put("list",list);
		json.put("count",count);
		return json;
	}

	@Override
	public JSONObject queryStatisticsFertilizer(Integer year) {
		List<StatisticsFertilizerResultMap> list = statisticsMapper.queryStatisticsFertilizer(year);
		JSONObject json = new JSONObject();
		json.put("list",list);
		return json;
	}

	@Override
	public JSONObject queryStatisticsFertilizerUsed() {
		List<StatisticsFertilizerUsedResultMap> list = statisticsMapper.queryStatisticsFertilizerUsed();
		JSONObject json = new JSONObject();
		json.put("list",list);
		return json;
	}

	@Override
	public JSONObject queryStatisticsInsect(Integer year) {
		List<StatisticsInsectResultMap> list = statisticsMapper.queryStatisticsInsect(year);
		JSONObject json = new JSONObject();
		json.put("list",list);
		return json;
	}

	@Override
	public JSONObject queryStatisticsUserGroup() {
		// Two independent counts, returned as-is. A null from the mapper is put into the JSON as
		// null.
		Integer landlordCount = statisticsMapper.queryLandLordCount();
		Integer userCount = statisticsMapper.queryUserCount();
		JSONObject json = new JSONObject();
		json.put("landlordCount",landlordCount);
		json.put("userCount",userCount);
		return json;
	}

	@Override
	public JSONObject querySystematicResearch() {
		List<SystematicResearchResultMap> list = statisticsMapper.querySystematicResearch();
		JSONObject json = new JSONObject();
		json.put("list",list);
		return json;
	}

	@Override
	public JSONObject queryStatisticsFieldMemo(Integer cropSubId) {
		List<Map<String, String>> list = statisticsMapper.queryStatisticsFieldMemo(cropSubId);
		JSONObject json = new JSONObject();
		json.put("list",list);
		return json;
	}

	@Override
	public JSONObject queryStatisticsZzdHome(String regionCode) {
		JSONObject json = new JSONObject();
		// Each total comes from its own query on the same regionCode. Any of them may be null when
		// nothing matches, and it is stored unchanged.
		Double fixedArea = statisticsMapper.queryDsArea(regionCode);
		Double transferLandArea = transferLandInfoMapper.queryTransferLandArea(regionCode);
		// 补贴金额与数量
		Double subsidyAmount = subsidyFormInfoMapper.querySubsidyYearAmount(regionCode);
		Integer subsidyCount = subsidyFormInfoMapper.querySubsidyYearCount(regionCode);
		// 回收与处理量
		Double recycleAmount = recycleFormInfoMapper.queryRecycleAmount(regionCode);
		Double dealAmount = recycleFormInfoMapper.queryRecycleDealAmount(regionCode);
		json.put("fixedArea",fixedArea);
		json.put("transferLandArea",transferLandArea);
		// Only the subsidy amount is formatted, to two decimals as text, so 1234.5 becomes
		// "1234.50". A null amount is formatted as the text "null".
		json.put("subsidyAmount", String.format("%.2f", subsidyAmount));
		json.put("subsidyCount",subsidyCount);
		json.put("recycleAmount",recycleAmount);
		json.put("dealAmount",dealAmount);
		return json;
	}

	@Override
	public JSONObject queryPlantModeArea(Integer year, String regionCode) {
		// Passes the region code's own length with the code. This differs from
		// queryStatisticsArea, which adds 3. A null regionCode throws NullPointerException.
		List<StatisticsPMAreaResultMap> list =  statisticsMapper.queryPlantModeArea(year,regionCode,regionCode.length());
		JSONObject json = new JSONObject();
		json.put("list",list);
		return json;
	}
}
