/*
 * Wraps a fertilizer-parameter mapper, mainly to turn its flat list into a tree with up to three
 * levels: crop name, optional second crop name, then main formula. Paging and detail lookups each
 * fetch their base rows and then load child parameters keyed by the row's (cropName,
 * secondCropName) pair. Delete and disable first read the row by id and then act on that same
 * pair, so they reach every row that shares it, not just the one id. Paged results are returned as
 * a JSON object holding a total count and the current page.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.SubsidyFertilizerParam;
import com.pellatra.bean.resultMap.SubsidyFertilizerParamMap;
import com.pellatra.mapper.SubsidyFertilizerParamMapper;
import com.pellatra.service.SubsidyFertilizerParamService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("subsidyFertilizerParamService")
public class SubsidyFertilizerParamServiceImpl implements SubsidyFertilizerParamService {

    @Autowired
    private SubsidyFertilizerParamMapper subsidyFertilizerParamMapper;

    @Override
    public List<SubsidyFertilizerParamMap> queryFertilizerParamList() {
        // Top-level nodes come from the key set of a groupingBy map, which by default is a
        // HashMap, so their order need not match the order the mapper returned.
        List<SubsidyFertilizerParamMap> subsidyFertilizerParamMapList = new ArrayList<>();
        // Every row must have a non-null cropName, because Collectors.groupingBy throws
        // NullPointerException on a null classifier key.
        List<SubsidyFertilizerParam> subsidyFertilizerParams = subsidyFertilizerParamMapper.queryFertilizerParamList();

        // 1. 第一次筛选：按cropName分组
        Map<String, List<SubsidyFertilizerParam>> map = subsidyFertilizerParams.stream().collect(Collectors.groupingBy(SubsidyFertilizerParam::getCropName));

        // Inside each crop, rows with no secondCropName become leaf nodes directly under the crop,
        // and the other rows are grouped under one node per secondCropName; for example rows
        // (A,null,F1), (A,X,F2), (A,X,F3) give A → [F1, X → [F2, F3]].
        map.keySet().forEach(key -> {
            // 2. 第二次筛选：按secondCropName分组
            // 只提取所有 secondCropName 不为 null 的元素，并按 secondCropName 属性进行分组，结果存入Map。
            Map<String, List<SubsidyFertilizerParam>> secondParamsList = map.get(key).stream().filter(subsidyFertilizerParam -> subsidyFertilizerParam.getSecondCropName() != null).collect(Collectors.groupingBy(SubsidyFertilizerParam::getSecondCropName));
            // subsidyFertilizerParam -> subsidyFertilizerParam.getSecondCropName() == null 判断条件，即筛选出 secondCropName 为 null 的元素。
            // Collectors.toList() 将流中所有满足条件的元素收集到一个新的列表中，并将该列表赋值为 secondNameNullParamsList
            List<SubsidyFertilizerParam> secondNameNullParamsList = map.get(key).stream().filter(subsidyFertilizerParam -> subsidyFertilizerParam.getSecondCropName() == null).collect(Collectors.toList());
            // Leaves for rows without a second crop name are added first, followed by one node for
            // each second crop name.
            List<SubsidyFertilizerParamMap> childList = new ArrayList<>();
            //遍历secondNameNullParamsList，将每个元素封装为SubsidyFertilizerParamMap对象并加入到childList中。
            secondNameNullParamsList.forEach(subsidyFertilizerParam -> childList.add(new SubsidyFertilizerParamMap(subsidyFertilizerParam.getMainFormula(), null)));
            //遍历secondParamsList的keySet，将每个key对应的列表中的每个元素封装为SubsidyFertilizerParamMap对象并加入到一个新的列表中。
            secondParamsList.keySet().forEach(secondKey -> {
                List<SubsidyFertilizerParamMap> secondChildList = new ArrayList<>();
                secondParamsList.get(secondKey).forEach(subsidyFertilizerParam -> secondChildList.add(new SubsidyFertilizerParamMap(subsidyFertilizerParam.getMainFormula(), null)));
                // The middle-level node carries the secondCropName as its label and its rows'
                // formulas as its children.
                childList.add(new SubsidyFertilizerParamMap(secondKey, secondChildList));
            });
            // A crop node is added even when it has only leaf children and no second-level groups.
            subsidyFertilizerParamMapList.add(new SubsidyFertilizerParamMap(key, childList));
        });

        return subsidyFertilizerParamMapList;
    }

    @Override
    public void insertBatch(List<SubsidyFertilizerParam> subsidyFertilizerParamList) {
        subsidyFertilizerParamMapper.insertBatch(subsidyFertilizerParamList);
    }

    @Override
    public JSONObject queryFertilizerParamPage(String cropName, Integer status, String year, Integer start, Integer pageSize) {
        // The count and the page use the same three filters, so count is the total number of
        // matches and not the size of this page.
        Integer count = subsidyFertilizerParamMapper.queryFertilizerParamCount(cropName, status, year);
        List<SubsidyFertilizerParam> subsidyFertilizerParamList = subsidyFertilizerParamMapper.queryFertilizerParamPage(cropName, status, year, start, pageSize);
        // Each row on the page triggers one more child query, keyed by its crop pair.
        subsidyFertilizerParamList.forEach(subsidyFertilizerParam -> {
            subsidyFertilizerParam.setSubsidyFertilizerParamList(subsidyFertilizerParamMapper.queryChildParamByCropName(subsidyFertilizerParam.getCropName(), subsidyFertilizerParam.getSecondCropName()));
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count", count);
        jsonObject.put("list", subsidyFertilizerParamList);
        return jsonObject;
    }

    @Override
    public void deleteFertilizerParam(Integer id, Integer status) {
        SubsidyFertilizerParam subsidyFertilizerParam = subsidyFertilizerParamMapper.queryById(id);
        // A non-null status disables every row of the pair with that value, while a null status
        // deletes them; in both cases the id must match an existing row, since its result is read
        // at once.
        if (status != null) {
            subsidyFertilizerParamMapper.disableFertilizerParam(subsidyFertilizerParam.getCropName(), subsidyFertilizerParam.getSecondCropName(), status);
        } else {
            subsidyFertilizerParamMapper.deleteFertilizerParam(subsidyFertilizerParam.getCropName(), subsidyFertilizerParam.getSecondCropName());
        }
    }

    @Override
    public SubsidyFertilizerParam queryFertilizerParamDetail(Integer id) {
        SubsidyFertilizerParam subsidyFertilizerParam = subsidyFertilizerParamMapper.queryById(id);
        // The detail object gets the same child list that the paged query attaches.
        subsidyFertilizerParam.setSubsidyFertilizerParamList(subsidyFertilizerParamMapper.queryChildParamByCropName(subsidyFertilizerParam.getCropName(), subsidyFertilizerParam.getSecondCropName()));
        return subsidyFertilizerParam;
    }

}
