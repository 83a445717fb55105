/*
 * Backs a supply-and-demand publishing board: posts with comma-separated publish types, per-user
 * stars, view counts, replies and summary statistics. Most methods hand their arguments to
 * AgriservePublishMapper and wrap the results in fastjson objects, using "list" and "count" keys
 * for paged results. queryById counts a view and works out the caller's star flag before writing
 * the post back. starPublish toggles one user's star and adjusts the stored total to match.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.AgriservePublish;
import com.pellatra.bean.AgriservePublishReply;
import com.pellatra.bean.LabelResultMap;
import com.pellatra.mapper.AgriservePublishMapper;
import com.pellatra.service.AgriservePublishService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service("agriservePublishService")
public class AgriservePublishServiceImpl implements AgriservePublishService {
    @Resource
    private AgriservePublishMapper agriservePublishMapper;

    @Override
    public JSONObject queryById(Integer id, String phone) {
        AgriservePublish detail = agriservePublishMapper.queryById(id);
        // Every detail read counts as one view. The incremented value is saved by the update call
        // below, together with the rest of the loaded row.
        detail.setViewCount(detail.getViewCount()+1);
        Integer count = agriservePublishMapper.queryPublishStarByPhone(id, phone);
        // A null or zero count of star rows for this phone means the caller has not starred the
        // post.
        if(count != null && count > 0){
            detail.setUserStar(true);
        }else{
            detail.setUserStar(false);
        }
        agriservePublishMapper.update(detail);
        JSONObject json = new JSONObject();
        json.put("detail", detail);
        return json;
    }

    @Override
    public AgriservePublish insert(AgriservePublish agriservePublish) {
        // The insert must fill in the generated id, because it links the type rows; a publishType
        // of "1,3" produces two type rows for the new post.
        agriservePublishMapper.insert(agriservePublish);
        String publishTypes = agriservePublish.getPublishType();
        if(StringUtils.isNotBlank(publishTypes)){
            String[] pTypeList = publishTypes.split(",");
            agriservePublishMapper.insertPTypes(agriservePublish.getId(), pTypeList);
        }
        return agriservePublish;
    }

    @Override
    public AgriservePublish update(AgriservePublish agriservePublish) {
        agriservePublishMapper.update(agriservePublish);
        // Re-reads the row so that the caller sees the stored values rather than the bean that was
        // passed in.
        return agriservePublishMapper.queryById(agriservePublish.getId());
    }

    @Override
    public void removeByIds(List<String> idList) {
        // Issues one delete per id, passing each id as a string.
        for (Integer i = 0; i < idList.size(); i++) {
            agriservePublishMapper.deleteById(idList.get(i));
        }
    }

    @Override
    public List<AgriservePublish> queryPublishList(Integer start, Integer pageSize, String phone,
                                                   Integer type, List<String> pTypeList, Integer mark) {
        return agriservePublishMapper.queryPublishList(start, pageSize, phone, type, pTypeList, mark);
    }

    @Override
    public Integer queryPublishCount(String phone, Integer type, List<String> pTypeList, Integer mark) {
        return agriservePublishMapper.queryPublishCount(phone, type, pTypeList, mark);
    }

    @Override
    public JSONObject starPublish(String phone, Integer id) {
        JSONObject json = new JSONObject();
        AgriservePublish publish = agriservePublishMapper.queryById(id);
        // The star total starts at 0 when the post has no stars value.
        Integer stars = 0;
        if(publish != null && publish.getStars()!=null){
            stars = publish.getStars();
        }
        Integer count = agriservePublishMapper.queryPublishStarByPhone(id, phone);
        // Works as a toggle. If this phone already has a star row, the row is removed, the total
        // drops by one and flag is 0; otherwise a row is added, the total rises and flag is 1. For
        // example, a total of 5 that this user had starred becomes 4.
        if (count > 0){
            stars -= 1;
            publish.setStars(stars);
            agriservePublishMapper.deletePublishStarByUser(id, phone);
            json.put("flag",0);
        }else{
            stars += 1;
            publish.setStars(stars);
            agriservePublishMapper.insertPublishStarByUser(id, phone);
            json.put("flag",1);
        }
        agriservePublishMapper.update(publish);
        return json;
    }

    @Override
    public JSONObject queryReplyList(Integer id, Integer start, Integer pageSize) {
        JSONObject json = new JSONObject();
        List<AgriservePublishReply> list = agriservePublishMapper.queryReplyList(id, start, pageSize);
        Integer count = agriservePublishMapper.queryReplyCount(id);
        json.put("list", list);
        json.put("count", count);
        return json;
    }

    @Override
    public AgriservePublishReply addReply(AgriservePublishReply reply) {
        agriservePublishMapper.addReply(reply);
        return reply;
    }

    @Override
    public JSONObject queryReplyListGroupType() {
        List<LabelResultMap> list = agriservePublishMapper.queryReplyListGroupType();
        // Slot 0 collects the count for type 0 and slot 1 the count for any other type; when
        // several non-zero types appear, the last one wins. Groups missing from the result stay 0,
        // and the slots are returned as "needs" and "supply".
        Integer sumArray[] = {0,0};
        for (LabelResultMap it: list) {
            if(it.getType()==0){
                sumArray[0] =  it.getCount();
            }else{
                sumArray[1] =  it.getCount();
            }
        }
        JSONObject json = new JSONObject();
        json.put("supply", sumArray[1]);
        json.put("needs", sumArray[0]);
        return json;
    }

    @Override
    public List<LabelResultMap> queryReplyListGroupPType(Integer pType) {
        return agriservePublishMapper.queryReplyListGroupPType(pType);
    }

    @Override
    public JSONObject querySearchPublishList(Integer offset, Integer limit, Integer type, String search) {
        List<AgriservePublish> list = agriservePublishMapper.querySearchPublishList(type, search, offset, limit);
        Integer count = agriservePublishMapper.querySearchPublishCount(type, search);
        JSONObject json = new JSONObject();
        json.put("list", list);
        json.put("count", count);
        return json;
    }

    @Override
    public JSONObject querySearchPublishSummary(Integer type, String startDate, String endDate, List<String> typeList){
        JSONObject json = new JSONObject();
        List<LabelResultMap> allList = agriservePublishMapper.querySearchPublishSummary(type, startDate, endDate, typeList);
        List<LabelResultMap> curList = agriservePublishMapper.querySearchPublishValidSummary(type, startDate, endDate, typeList);
        List<LabelResultMap> curPublishList = agriservePublishMapper.querySearchCurPublishSummary(type, typeList);
        List<Map<String, Integer>> list = new ArrayList<>();
        // Builds one map per type found in the overall summary. curCount and todayPublishCount
        // start at 0 and are replaced by the rows with the same type from the other two lists.
        // Types found only in those two lists are left out, and allReadCount is taken from the
        // summary row's status field.
        for (LabelResultMap item: allList) {
            Map<String, Integer> itMap = new HashMap<>();
            itMap.put("type", item.getType());
            itMap.put("allCount", item.getCount());
            itMap.put("allReadCount", item.getStatus());
            itMap.put("todayPublishCount", 0);
            itMap.put("curCount", 0);
            for (int i = 0; i < curList.size(); i++) {
                if(java.util.Objects.equals(curList.get(i).getType(), item.getType())){
                    itMap.put("curCount", curList.get(i).getCount());
                }
            }
            for (int j = 0; j < curPublishList.size(); j++) {
                if(java.util.Objects.equals(curPublishList.get(j).getType(), item.getType())){
                    itMap.put("todayPublishCount", curPublishList.get(j).getCount());
                }
            }
            list.add(itMap);
        }
        json.put("list", list);
        return json;
    }
}
