/*
 * Serves NutrientMiss records by passing each call on to NutrientMissMapper, which is injected by
 * name through @Resource. The paged list and countByLimit take the same status, search, crops and
 * topFlag filters, so a caller pairs them to get a page and its total. Bulk status and top changes
 * go to the mapper as a single call, while removal issues one delete per id.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.NutrientMiss;
import com.pellatra.mapper.NutrientMissMapper;
import com.pellatra.service.NutrientMissService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * (NutrientMiss)表服务实现类
 */
@Service("nutrientMissService")
public class NutrientMissServiceImpl implements NutrientMissService {
    @Resource
    private NutrientMissMapper nutrientMissMapper;

    /**
     * 通过ID查询单条数据
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public NutrientMiss queryById(Integer id) {
        return this.nutrientMissMapper.queryById(id);
    }

    /**
     * 查询多条数据
     * @return 对象列表
     */
    @Override
    public List<NutrientMiss> queryAllByLimit(Integer status, String search, List<String> crops, Integer offset, Integer limit, Integer topFlag) {
        // The arguments are reordered here, because the mapper takes offset and limit first and
        // then the filters.
        return this.nutrientMissMapper.queryAllByLimit(offset, limit, status, search,crops, topFlag);
    }

    /**
     * 新增数据
     * @param nutrientMiss 实例对象
     * @return 实例对象
     */
    @Override
    public NutrientMiss insert(NutrientMiss nutrientMiss) {
        // The caller's own object is returned, so it carries whatever the mapper writes back into
        // it.
        this.nutrientMissMapper.insert(nutrientMiss);
        return nutrientMiss;
    }

    /**
     * 修改数据
     * @param nutrientMiss 实例对象
     * @return 实例对象
     */
    @Override
    public NutrientMiss update(NutrientMiss nutrientMiss) {
        this.nutrientMissMapper.update(nutrientMiss);
        // Re-reads the row by id after the write, so the result shows the stored state rather than
        // the fields that were passed in.
        return this.queryById(nutrientMiss.getId());
    }

    /**
     * 通过主键删除数据
     * @param idList 主键
     */
    @Override
    public void removeByIds(List<Integer> idList) {
        // Sends one mapper delete per id, in list order; an empty list does nothing.
        for (Integer i = 0; i < idList.size(); i++) {
            this.nutrientMissMapper.deleteById(idList.get(i));
        }
    }
    @Override
    public Integer countByLimit(Integer status, String search,List<String> crops, Integer topFlag) {
        return nutrientMissMapper.countByLimit(status,search,crops, topFlag);
    }
    /**
     * 修改文章状态
     */
    @Override
    public void updateNutrientStatus(List<String> ids, Integer status) {
        nutrientMissMapper.updateNutrientStatus(ids, status);
    }

    /**
     * 案例置顶或取消
     * @param ids 案例id
     * @param topFlag 置顶标志
     */
    @Override
    public void updateNutrientTopFlag(List<String> ids, Integer topFlag) {
        nutrientMissMapper.updateNutrientTopFlag(ids, topFlag);
    }
}
