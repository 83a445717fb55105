/*
 * Manages role permissions through LytPermissionMapper: single and ranged lookups, inserts,
 * updates and deletes, a nested permission tree per user, and the one-time seeding of fixed child
 * permissions. queryPcPermissionByUser starts from the entries whose parent is 1 and fills each
 * node's subList through the recursive querySubPermission, one mapper query per node.
 * addPermission creates the children once and grants each of them to the roles that already hold
 * the parent.
 */
package com.pellatra.service.impl;

import com.pellatra.bean.LytPermission;
import com.pellatra.mapper.LytPermissionMapper;
import com.pellatra.service.LytPermissionService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description : 角色权限表(LytPermission)表服务实现类
 */
@Service("lytPermissionService")
public class LytPermissionServiceImpl implements LytPermissionService {
    @Resource
    private LytPermissionMapper lytPermissionMapper;

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    @Override
    public LytPermission queryById(Integer id) {
        return this.lytPermissionMapper.queryById(id);
    }

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit  查询条数
     * @return 对象列表
     */
    @Override
    public List<LytPermission> queryAllByLimit(int offset, int limit) {
        return this.lytPermissionMapper.queryAllByLimit(offset, limit);
    }

    /**
     * * 新增数据
     *
     * @param lytPermission 实例对象
     * @return 实例对象
     */
    @Override
    public LytPermission insert(LytPermission lytPermission) {
        this.lytPermissionMapper.insert(lytPermission);
        return lytPermission;
    }

    /**
     * 修改数据
     *
     * @param lytPermission 实例对象
     * @return 实例对象
     */
    @Override
    public LytPermission update(LytPermission lytPermission) {
        this.lytPermissionMapper.update(lytPermission);
        // Returns a fresh read by id rather than the argument, so values set by the database show
        // up; the argument must carry its id.
        return this.queryById(lytPermission.getId());
    }

    @Override
    public boolean removeByIds(List<Integer> idList) {
        // Deletes one id per mapper call. The method returns true whatever the mapper did, and an
        // empty list deletes nothing.
        for(Integer i = 0; i < idList.size(); i++){
            this.lytPermissionMapper.deleteById(idList.get(i));
        }

        return true;
    }

    @Override
    public List<LytPermission> queryAllByUserId(String userId , Integer type) {
        List<LytPermission> list = this.lytPermissionMapper.queryAllByUserId(userId,type);
        return list;
    }

    /**
     * Parent id 1 marks the top level here; each top entry's tree is then built depth first.
     */
    @Override
    public List<LytPermission> queryPcPermissionByUser(String userId) {
        // 查询父权限
        List<LytPermission> list =  lytPermissionMapper.queryPcSubPermission( userId, 1);
        //查询子权限
        list.stream().forEach(it ->{
            it.setSubList(querySubPermission( userId, it.getId()));
        });
        return list;
    }

    /**
     * Recursion stops at a node whose query returns null or an empty list, and that value is
     * stored as the node's subList as is.
     */
    private List<LytPermission> querySubPermission(String userId , Integer id){
        List<LytPermission> subList =  lytPermissionMapper.queryPcSubPermission( userId, id);
        // 查询递归子权限
        if (subList != null && subList.size() > 0){
            subList.stream().forEach(it ->{
                it.setSubList(querySubPermission( userId, it.getId()));
            });
        }
        return subList;
    }

    @Override
    @Transactional
    public void addPermission() {
        // The five entries are created only when this parent has no children yet, so running the
        // method again after a success adds nothing.
        Integer id = this.lytPermissionMapper.queryPermissionId();
        List<Integer> childIdList = this.lytPermissionMapper.queryChildListByParentId(id);
        // 父权限下还没有子权限时才添加
        if (childIdList.size() <= 0){
            List<LytPermission> lytPermissionList = new ArrayList<>();
            //查询已经加上该这个权限的角色
            List<Integer> roleIdList = lytPermissionMapper.queryRolePermissionListById(id);
            lytPermissionList.add(new LytPermission("首页",id,"https://farm-portal.example/farm_lyt/datav/index.html#/IntroductionPage",2,0));
            lytPermissionList.add(new LytPermission("\"非粮\"智能监管",id,"https://farm-portal.example/farm_lyt/datav/index.html#/twoNon",2,0));
            lytPermissionList.add(new LytPermission("数字粮田生成管理",id,"https://farm-portal.example/farm_lyt/datav/index.html#/digitalTwin",2,0));
            lytPermissionList.add(new LytPermission("社会化服务",id,"https://farm-portal.example/farm_lyt/datav/index.html#/industryPage",2,0));
            lytPermissionList.add(new LytPermission("惠农政策补贴",id,"https://farm-portal.example/farm_lyt/datav/index.html#/favorablePolicies",2,0));
            //同时为所有已经有权限到这个父权限的角色添加新增权限
            lytPermissionList.forEach(lytPermission -> {
                // getId is read right after insertTemp, so the generated key must be on the object
                // by then. @Transactional rolls back all inserts and grants if any step throws a
                // runtime exception.
                this.lytPermissionMapper.insertTemp(lytPermission);
                this.lytPermissionMapper.insertRolePermission(roleIdList,lytPermission.getId());
            });

        }
    }
}
