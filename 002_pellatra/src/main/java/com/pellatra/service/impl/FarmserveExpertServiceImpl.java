/*
 * Keeps expert records in step with user accounts and an expert role, and serves expert listings,
 * question-and-answer pages and message reminder counts through two mappers. The single and batch
 * inserts both look up the account by phone, then create or update it. Each stamps the account id
 * on the expert and adds the expert role only when the role lookup returns nothing. Read methods
 * assemble JSONObject payloads, usually a page under "list" and a total under "count".
 * queryMsgCount and queryAskMsgList share the private extracted helper, which fills two
 * caller-supplied lists by running each question id through several mapper queries.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmserveExpert;
import com.pellatra.bean.FarmserveExpertImport;
import com.pellatra.bean.FarmserveExpertQa;
import com.pellatra.bean.LytRoleUser;
import com.pellatra.bean.LytUser;
import com.pellatra.mapper.FarmserveExpertMapper;
import com.pellatra.mapper.FarmserveExpertQaMapper;
import com.pellatra.service.FarmserveExpertService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (FarmserveExpert)表服务实现类
 *
 */
@Service("farmserveExpertService")
public class FarmserveExpertServiceImpl implements FarmserveExpertService {
    /**
     * Expert rows plus the account and role lookups used by insert and batchInsert.
     */
    @Resource
    private FarmserveExpertMapper farmserveExpertMapper;
    /**
     * Question and answer rows, used by the Q&A listing, detail, message and counting methods.
     */
    @Autowired
    private FarmserveExpertQaMapper farmserveExpertQaMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public FarmserveExpert queryById(Integer id) {
        return this.farmserveExpertMapper.queryById(id);
    }

    /**
     * 新增数据
     *
     * @param farmserveExpert 实例对象
     * @return 实例对象
     */
    @Override
    public FarmserveExpert insert(FarmserveExpert farmserveExpert) {
        // The phone decides the account path: a match is updated in place, otherwise a new account
        // is created with id "sx" + phone, e.g. phone 123 gives user id "sx123".
        LytUser lytUser = farmserveExpertMapper.queryUserByPhone(farmserveExpert.getPhone());
        LytRoleUser lytRoleUser = null;
        if (lytUser == null) {
            //插入用户信息
            farmserveExpertMapper.insertUser(new LytUser("sx" + farmserveExpert.getPhone(), farmserveExpert.getUserName(), farmserveExpert.getAvatar(), farmserveExpert.getPhone()));
            // The account id is set before the expert row is written below, so the stored expert
            // points at its account.
            farmserveExpert.setUserId("sx" + farmserveExpert.getPhone());
            // The role lookup runs even for a fresh account; its result alone decides whether the
            // role is added after the expert insert.
            lytRoleUser = farmserveExpertMapper.queryExpertRole("sx" + farmserveExpert.getPhone());
        } else {
            //更新用户信息
            farmserveExpertMapper.updateUser(new LytUser(lytUser.getUserId(), farmserveExpert.getUserName(), farmserveExpert.getAvatar(), farmserveExpert.getPhone()));
            farmserveExpert.setUserId(lytUser.getUserId());
            lytRoleUser = farmserveExpertMapper.queryExpertRole(lytUser.getUserId());
        }
        farmserveExpertMapper.insert(farmserveExpert);
        if (lytRoleUser == null) {
            //添加农保宝专家角色信息
            farmserveExpertMapper.insertExpertRole(farmserveExpert.getUserId());
        }
        // Returns the caller's object, now carrying the account id.
        return farmserveExpert;
    }

    /**
     * 修改数据
     *
     * @return 实例对象
     */
    @Override
    public FarmserveExpert update(FarmserveExpert farmserveExpert) {
        //更新专家用户信息
        farmserveExpertMapper.updateUser(new LytUser(farmserveExpert.getUserId(), farmserveExpert.getUserName(), farmserveExpert.getAvatar(), farmserveExpert.getPhone()));
        //更新专家信息
        this.farmserveExpertMapper.update(farmserveExpert);
        // The account update uses the userId already on the input, so it must be set. The result
        // is a fresh read by id, not the input object.
        return this.queryById(farmserveExpert.getId());
    }

    /**
     * 通过主键删除数据
     *
     * @param idList 主键
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        // Deletes one row per id in list order; an empty list does nothing, and a null list throws
        // NullPointerException on size().
        for (Integer i = 0; i < idList.size(); i++) {
            farmserveExpertMapper.deleteById(idList.get(i));
        }
    }

    /**
     * 专家列表
     *
     * @param offset 偏移量
     * @param limit  条数
     */
    @Override
    public List<FarmserveExpert> queryList(Integer offset, Integer limit) {
        return farmserveExpertMapper.queryAllByLimit(offset, limit);
    }

    /**  根据专家Id获取专家详情 和问题列表
     * 用户看 -- 专家详情 显示专家回复个数
     * 显示一条回答(专家 --- 所有人）
     */
    @Override
    public JSONObject queryExpertQaList(Integer expertId, Integer offset, Integer limit) {
        JSONObject json = new JSONObject();
        FarmserveExpert expertInfo = farmserveExpertMapper.queryById(expertId);
        // A missing expert, a null blocked flag or a blocked value of 1 all throw. Only a non-null
        // value other than 1 lets the listing through.
        if (expertInfo == null || expertInfo.getBlocked() == null || expertInfo.getBlocked() == 1) {
            throw new RuntimeException("专家已被冻结！");
        }
        // The total reply count is independent of offset and limit, so it can drive paging.
        Integer count = farmserveExpertQaMapper.queryReplyCount(expertId);

        List<FarmserveExpertQa> list = farmserveExpertQaMapper.queryReplyList(expertId, offset, limit);
        if (list != null && list.size() > 0) {
            // View counts are bumped only for the questions on the returned page.
            farmserveExpertQaMapper.updateQaLookTimes(list);
            for (FarmserveExpertQa qa : list) {
                Integer id = qa.getId();
                // One expert answer per question is attached, wrapped in a one-element list; if
                // the query finds none, the list holds a single null.
                FarmserveExpertQa expertAnswer = farmserveExpertQaMapper.queryExpertAnswer(id, expertId);
                List<FarmserveExpertQa> expertAnswerList = new ArrayList<>();
                expertAnswerList.add(expertAnswer);
                qa.setExpertAnswerList(expertAnswerList);

                // 农户追问
                List<Integer> subIdList = farmserveExpertQaMapper.querySubListCountByQaId(id);
                Integer answerCount = subIdList.size();
                // 专家回复追问
                if (subIdList.size() > 0) {
                    // The reply count is only queried for a non-empty id list; with no follow-ups
                    // answerCount stays 0.
                    Integer answerCount1 = farmserveExpertQaMapper.queryAnswerSubListCountBySubIdList(subIdList);
                    answerCount += answerCount1;
                }
                qa.setAnswerCount(answerCount);
            }
        }
        json.put("expertInfo", expertInfo);
        json.put("list", list);
        json.put("count", count);
        return json;
    }


    /**
     * 举报专家问答
     */
    @Override
    public JSONObject tipOffExpertQa(Integer id) {
        // Always returns null; the caller gets no payload.
        farmserveExpertQaMapper.tipOffExpertQa(id);
        return null;
    }


    /**
     * 问答详情
     */
    @Override
    public JSONObject queryExpertQaDetail(Integer id, Integer offset, Integer limit) {
        JSONObject json = new JSONObject();
        FarmserveExpertQa qa = farmserveExpertQaMapper.queryById(id);
        if (qa == null) {
            // A missing question yields an empty object with no keys, not an error.
            return json;
        }

        List<FarmserveExpertQa> rlist = new ArrayList<>();
        // The single question is wrapped in a list so the batch view-count update can be reused.
        rlist.add(qa);
        farmserveExpertQaMapper.updateQaLookTimes(rlist);

        // Answers by the question's own expert go onto the question itself, while everyone else's
        // answers are paged under "list".
        List<FarmserveExpertQa> expertQalist = farmserveExpertQaMapper.queryExpertAnswerList(id, qa.getExpertId());
        qa.setExpertAnswerList(expertQalist);
        List<FarmserveExpertQa> otherQaList = farmserveExpertQaMapper.queryOtherAnswerList(id, qa.getExpertId(), offset, limit);

        json.put("list", otherQaList);
        json.put("qa", qa);
        return json;
    }


    /**
     * 追问
     */
    @Override
    public FarmserveExpertQa answerExpertQa(FarmserveExpertQa reply) {
        farmserveExpertQaMapper.insert(reply);
        // Re-reads by the id on reply after the insert, so the stored row is returned rather than
        // the input.
        return farmserveExpertQaMapper.queryById(reply.getId());
    }

    /**
     * 热门问答
     */
    @Override
    public JSONObject queryHotQaList(Integer offset, Integer limit, List<String> cropList, String search, String beginDate, String endDate) {
        JSONObject json = new JSONObject();
        // The count and the page take the same crop, search and date filters, so "count" matches
        // the filtered set.
        Integer count = farmserveExpertQaMapper.queryHotQaCount(cropList, search, beginDate, endDate);
        List<FarmserveExpertQa> list = farmserveExpertQaMapper.queryHotQaList(cropList, search, beginDate, endDate, offset, limit);
        json.put("list", list);
        json.put("count", count);
        return json;
    }

    /**
     * 查看是否有新问题，消息提醒
     */
    @Override
    public Integer queryMsgCount(String userId) {
        FarmserveExpert expertInfo = farmserveExpertMapper.queryDetailByUserId(userId);
        // Integer.valueOf(1).equals tolerates a null flag; a user with no expert record, or an
        // expert with a null flag, is not blocked here.
        if (expertInfo != null && Integer.valueOf(1).equals(expertInfo.getBlocked())) {
            throw new RuntimeException("您的账号已被冻结");
        }
        List<FarmserveExpertQa> askMsgList = new ArrayList<>();
        List<FarmserveExpertQa> replyMsgList = new ArrayList<>();
        extracted(userId, askMsgList, replyMsgList);
        // Only entries whose read flag is false are counted; the size check just skips streaming
        // an empty list.
        int askCount = askMsgList.size() > 0 ? (int) askMsgList.stream().filter(farmserveExpertQa -> !farmserveExpertQa.getReadFlag()).count() : 0;
        int replyCount = replyMsgList.size() > 0 ? (int) replyMsgList.stream().filter(farmserveExpertQa -> !farmserveExpertQa.getReadFlag()).count() : 0;

        return askCount + replyCount;
    }

    /**
     * For each question id of the user, a question that has replies contributes each reply not yet
     * followed up to replyMsgList. A question without replies contributes the question itself to
     * askMsgList. Results are appended to the caller's lists.
     */
    private void extracted(String userId, List<FarmserveExpertQa> askMsgList, List<FarmserveExpertQa> replyMsgList) {
        List<Integer> askMsgIdList = farmserveExpertQaMapper.queryAskMsgIdListByUserId(userId);
        askMsgIdList.forEach(msgId -> {
            //是否被回复
            List<Integer> replyMsgIdList =farmserveExpertQaMapper.queryReplyMsgListByMsgIdAndUserId(msgId, userId, 0);
            if (replyMsgIdList.size() > 0) {
                //需要筛选掉已追问的提示
                List<Integer> idList =farmserveExpertQaMapper.queryReplyMsgListByMsgIdAndUserId(msgId, userId, 1);
                if (idList.size() > 0) {
                    idList.forEach(id -> {
                        List<Integer> msgIdList = farmserveExpertQaMapper.queryReplyMsgByUserIdAndParentId(id, userId);
                        // A reply counts as new only when this user has no message with it as
                        // parent.
                        if (msgIdList.size() < 1) {
                            //有新的被回复消息未追问
                            FarmserveExpertQa farmserveExpertQa1 =farmserveExpertQaMapper.queryReplyMsgByMsgIdAndUserId(id, userId);
                            if (farmserveExpertQa1 != null) {
                                replyMsgList.add(farmserveExpertQa1);
                            }
                        }
                    });
                }
            } else {
                //新的发问信息
                FarmserveExpertQa farmserveExpertQa =farmserveExpertQaMapper.queryAskMsg(msgId, userId);
                if (farmserveExpertQa != null) {
                    askMsgList.add(farmserveExpertQa);
                }
            }
        });
    }

    /**
     * 我的回复列表
     */
    @Override
    public JSONObject queryAskMsgList(String userId, Integer offset, Integer limit) {
        JSONObject jsonObject = new JSONObject();
        // Builds the same lists and unread count as queryMsgCount, but without the blocked check.
        List<FarmserveExpertQa> askMsgList = new ArrayList<>();
        List<FarmserveExpertQa> replyMsgList = new ArrayList<>();
        extracted(userId, askMsgList, replyMsgList);
        int askCount = askMsgList.size() > 0 ? (int) askMsgList.stream().filter(farmserveExpertQa -> !farmserveExpertQa.getReadFlag()).count() : 0;
        int replyCount = replyMsgList.size() > 0 ? (int) replyMsgList.stream().filter(farmserveExpertQa -> !farmserveExpertQa.getReadFlag()).count() : 0;

        // The reversed comparator sorts each list newest first by createTime.
        jsonObject.put("askList", askMsgList.stream().sorted(Comparator.comparing(FarmserveExpertQa::getCreateTime).reversed()).collect(Collectors.toList()));
        jsonObject.put("replyMsgList",replyMsgList.stream().sorted(Comparator.comparing(FarmserveExpertQa::getCreateTime).reversed()).collect(Collectors.toList()));
        jsonObject.put("count", askCount+replyCount);

        return jsonObject;
    }

    /**
     * 我提问的回复
     */
    @Override
    public JSONObject queryReplyMsgList(String userId, Integer offset, Integer limit) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("replyList", farmserveExpertQaMapper.queryReplyMsgList(userId, offset, limit));
        // The count goes through queryMsgCount, so a blocked expert throws here even though the
        // reply list was already fetched.
        jsonObject.put("count", queryMsgCount(userId));
        return jsonObject;
    }

    /**
     * 消息已读
     */
    @Override
    public void readMsg(Integer id) {
        farmserveExpertQaMapper.readMsg(id);
    }

    /**
     * 删除专家或者冻结
     */
    @Override
    public void delAndBlockExpert(Integer id, Integer block) {
        // A null block means delete; any other value is stored as the block state.
        if (block == null) {//删除
            farmserveExpertMapper.deleteById(id);
        } else {
            farmserveExpertMapper.blockExpert(id, block);
        }
    }

    /**
     * 专家分页列表
     */
    @Override
    public JSONObject queryExpertPage(String search, Integer start, Integer pageSize) {
        // The total and the page share the same search filter.
        Integer count = farmserveExpertMapper.queryExpertCount(search);
        List<FarmserveExpert> farmserveExpertList = farmserveExpertMapper.queryExpertPage(search,start,pageSize);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",count);
        jsonObject.put("list",farmserveExpertList);
        return jsonObject;
    }

    /**
     * 删除、置顶或者取消置顶专家问题
     */
    @Override
    public void delAndTopExpertQa(Integer id, Integer top) {
        if (top == null) {//删除
            farmserveExpertQaMapper.deleteById(id);
        } else {
            // The cap is checked only when top is 1. With 5 already pinned a sixth is refused,
            // while unpinning (or any other value) goes straight through.
            if (top == 1) {
                Integer topCount = farmserveExpertQaMapper.queryExpertQaTopCount();
                if (topCount >= 5) {
                    throw new RuntimeException("最多置顶5个问题");
                }
            }
            farmserveExpertQaMapper.topExpertQa(id, top);
        }
    }

    /**
     * Runs in one transaction, so a runtime exception from any row rolls back the account, role
     * and expert writes for the whole list.
     */
    @Override
    @Transactional
    public void batchInsert(List<FarmserveExpertImport> expertImportList) {
        expertImportList.forEach(expert -> {
            LytUser lytUser = farmserveExpertMapper.queryUserByPhone(expert.getPhone());
            LytRoleUser lytRoleUser = null;
            if (lytUser == null) {
                //插入新用户
                farmserveExpertMapper.insertUser(new LytUser("sx" + expert.getPhone(), expert.getUserName(),expert.getAvatar() , expert.getPhone()));
                expert.setUserId("sx" + expert.getPhone());
                lytRoleUser = farmserveExpertMapper.queryExpertRole("sx" + expert.getPhone());
            } else {
                //更新用户
                farmserveExpertMapper.updateUser(new LytUser((lytUser.getUserId()), expert.getUserName(), expert.getAvatar(), expert.getPhone()));
                expert.setUserId(lytUser.getUserId());
                lytRoleUser = farmserveExpertMapper.queryExpertRole(lytUser.getUserId());
            }
            if (lytRoleUser == null) {
                //添加农保宝专家角色信息
                farmserveExpertMapper.insertExpertRole(expert.getUserId());
            }
        });
        // The batch insert runs after the loop, so every import row already carries its account
        // id.
        farmserveExpertMapper.batchInsert(expertImportList);
    }

    /**
     * 农保宝问答列表
     */
    @Override
    public JSONObject queryExpertQaPage(Integer tipOff, String search, Integer start, Integer pageSize) {
        Integer count = farmserveExpertQaMapper.queryExpertQaCount(tipOff, search);
        List<FarmserveExpertQa> farmserveExpertQaList = farmserveExpertQaMapper.queryExpertQaPage(tipOff,search,start,pageSize);
        farmserveExpertQaList.forEach(farmserveExpertQa -> {
            // One extra query per row sets answerCount from the rows under that question's root
            // id.
            farmserveExpertQa.setAnswerCount(farmserveExpertQaMapper.queryListByRootParentId(farmserveExpertQa.getId()));
        });
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("count",count);
        jsonObject.put("list",farmserveExpertQaList);
        return jsonObject;
    }

    @Override
    public FarmserveExpert queryDetailByUserId(String userId) {
        return farmserveExpertMapper.queryDetailByUserId(userId);
    }

    @Override
    public List<String> queryExistPhoneList(List<FarmserveExpertImport> list) {
        // Collects the incoming phones and returns those the mapper reports as already stored.
        List<String> phoneList = list.stream().map(FarmserveExpertImport::getPhone).collect(Collectors.toList());
        return farmserveExpertMapper.queryExistPhoneList(phoneList);
    }

    @Override
    public void deleteSelfAndSub(Integer id) {
        farmserveExpertQaMapper.deleteSelfAndSub(id);
    }

    @Override
    public boolean queryExistPhone(String phone) {
        // True when the mapper's count for the phone is positive.
        return farmserveExpertMapper.queryExistPhone(phone) > 0;
    }
}
