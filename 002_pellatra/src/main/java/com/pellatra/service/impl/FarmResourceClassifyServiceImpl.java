/*
 * Manages a two-level tree of resource classifications: parent rows own child rows, and each child
 * owns FarmResourceInfo rows linked by classifyId. Writes save the parent first, then insert each
 * child one at a time so its id is known, then insert all of the resources in one batch. update
 * rebuilds the whole subtree from the given childList. Reads either load one parent with its
 * children and their resources, or start from resources that match a search and build the tree
 * upward to their parents.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.bean.FarmResourceClassify;
import com.pellatra.bean.FarmResourceInfo;
import com.pellatra.mapper.FarmResourceClassifyMapper;
import com.pellatra.service.FarmResourceClassifyService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("resourceClassifyService")
public class FarmResourceClassifyServiceImpl implements FarmResourceClassifyService {

    @Autowired
    private FarmResourceClassifyMapper farmResourceClassifyMapper;

    @Override
    @Transactional
    public void insert(FarmResourceClassify farmResourceClassify) {
        // insertChildClassify reads getId() from this object, so the parent id must be set by this
        // insert.
        farmResourceClassifyMapper.insert(farmResourceClassify);
        insertChildClassify(farmResourceClassify);
    }

    @Override
    @Transactional
    public void update(FarmResourceClassify farmResourceClassify) {
        farmResourceClassifyMapper.update(farmResourceClassify);

        // The child ids are read before the children are deleted, because after deletion they can
        // no longer be found to remove their resources.
        List<FarmResourceClassify> childList = farmResourceClassifyMapper.queryChildListByParentId(farmResourceClassify.getId());

        farmResourceClassifyMapper.deleteClassifyByParentId(farmResourceClassify.getId());

        // Example: children with ids 11 and 12 delete the resources whose classifyId is in [11,
        // 12]. With no children, an empty list is passed.
        farmResourceClassifyMapper.deleteResourceListByClassifyIdList(childList.stream().map(FarmResourceClassify::getId).collect(Collectors.toList()));

        insertChildClassify(farmResourceClassify);
    }

    /**
     * Each child's list, and each child's farmResourceInfoList, must be non-null, or forEach
     * throws. insertResourceBatch runs even when the collected list is empty.
     */
    private void insertChildClassify(FarmResourceClassify farmResourceClassify) {
        List<FarmResourceClassify> childList = farmResourceClassify.getChildList();
        List<FarmResourceInfo> farmResourceInfoList = new ArrayList<>();
        childList.forEach(item -> {
            item.setParentId(farmResourceClassify.getId());
            farmResourceClassifyMapper.insertChild(item);

            item.getFarmResourceInfoList().forEach(farmResourceInfo -> {
                farmResourceInfo.setClassifyId(item.getId());
                farmResourceInfoList.add(farmResourceInfo);
            });
        });
        farmResourceClassifyMapper.insertResourceBatch(farmResourceInfoList);
    }

    @Override
    public void deleteResourceClassify(Integer id) {
        farmResourceClassifyMapper.deleteResourceClassify(id);
    }

    @Override
    public void topResourceClassify(Integer id, Integer topFlag) {
        farmResourceClassifyMapper.topResourceClassify(id, topFlag);
    }

    @Override
    public void disableResourceClassify(Integer id, Integer status) {
        farmResourceClassifyMapper.disableResourceClassify(id, status);
    }

    @Override
    public FarmResourceClassify queryResourceClassifyDetail(Integer id) {
        // If the mapper returns null for an unknown id, setChildList throws.
        FarmResourceClassify farmResourceClassify = farmResourceClassifyMapper.queryParentClassifyById(id);

        List<FarmResourceClassify> farmResourceClassifyList = farmResourceClassifyMapper.queryChildListByParentId(id);

        farmResourceClassify.setChildList(farmResourceClassifyList);

        // This issues one resource query per child.
        farmResourceClassifyList.forEach(item -> item.setFarmResourceInfoList(farmResourceClassifyMapper.queryResourceListByClassifyId(item.getId())));

        return farmResourceClassify;
    }

    @Override
    public JSONObject queryResourceClassifyPage(String name, Integer start, Integer pageSize) {
        JSONObject jsonObject = new JSONObject();
        // The count and the page use the same name filter, so the count is the total behind the
        // paged list. start is passed to the mapper unchanged.
        Integer count = farmResourceClassifyMapper.queryResourceClassifyCount(name);
        List<FarmResourceClassify> resourceClassifyList = farmResourceClassifyMapper.queryResourceClassifyPage(name, start, pageSize);
        jsonObject.put("count", count);
        jsonObject.put("list", resourceClassifyList);
        return jsonObject;
    }

    @Override
    public List<FarmResourceClassify> queryResourceClassifyList(String search) {
        List<FarmResourceInfo> farmResourceInfoList = farmResourceClassifyMapper.queryResourceListBySearch(search);

        if (farmResourceInfoList.size() > 0) {
            // Class ids repeat when several resources share a child: resources in 11, 11 and 12
            // give [11, 11, 12].
            List<Integer> classifyIdList = farmResourceInfoList.stream().map(FarmResourceInfo::getClassifyId).collect(Collectors.toList());
            List<FarmResourceClassify> resourceClassifyList = farmResourceClassifyMapper.queryResourceClassifyListByIdList(classifyIdList);
            List<Integer> parentIdList = resourceClassifyList.stream().map(FarmResourceClassify::getParentId).collect(Collectors.toList());
            List<FarmResourceClassify> parentClassifyList = farmResourceClassifyMapper.queryResourceClassifyListByIdList(parentIdList);
            parentClassifyList.forEach(recordResourceClassify -> {
                // Children are matched to the parents that were found. A child whose parent was
                // not returned is dropped, and a null parentId throws on equals.
                List<FarmResourceClassify> childClassifyList = resourceClassifyList.stream().filter(
                        farmResourceClassify -> farmResourceClassify.getParentId().equals(recordResourceClassify.getId())).collect(Collectors.toList());

                // Each child gets only the matching resources, not all of its own. Example: A(11),
                // B(11) and C(12) give child 11 [A, B] and child 12 [C].
                childClassifyList.forEach(item -> item.setFarmResourceInfoList(farmResourceInfoList.stream().filter(
                        farmResourceInfo -> farmResourceInfo.getClassifyId().equals(item.getId())).collect(Collectors.toList())));

                recordResourceClassify.setChildList(childClassifyList);
            });

            return parentClassifyList;
        }
        return new ArrayList<>();
    }
}
