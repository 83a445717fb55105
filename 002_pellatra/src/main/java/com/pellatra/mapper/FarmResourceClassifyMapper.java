/*
 * MyBatis mapper for resource classifications, which link to one another by parentId, and for the
 * resource items filed under each classification by classifyId. Deleting children by parent and
 * deleting resources by a classification id list are separate statements, each needing its own
 * call. Paged listing pairs a count with a page query that take the same name filter.
 */
package com.pellatra.mapper;

import com.pellatra.bean.FarmResourceClassify;
import com.pellatra.bean.FarmResourceInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description 资源分类
 */
public interface FarmResourceClassifyMapper {

    void insert(FarmResourceClassify farmResourceClassify);

     /**
      * The list is bound as farmResourceInfoList, the name the batch statement iterates over.
      */
     void insertResourceBatch(@Param("farmResourceInfoList") List<FarmResourceInfo> list);

    void update(FarmResourceClassify farmResourceClassify);

    /**
     * The Java parameter id is bound as parentId, so rows are matched on their parent, not on
     * their own id.
     */
    void deleteClassifyByParentId(@Param("parentId") Integer id);

    List<FarmResourceClassify> queryChildListByParentId(@Param("parentId") Integer classifyId);

    void deleteResourceListByClassifyIdList(@Param("classifyIdList") List<Integer> classifyIdList);

    void deleteResourceClassify(@Param("id") Integer id);

    /**
     * topValue is bound as topFlag; the caller supplies the stored value.
     */
    void topResourceClassify(@Param("id") Integer id, @Param("topFlag") Integer topValue);

    void disableResourceClassify(@Param("id") Integer id, @Param("status") Integer disable);

    /**
     * The argument named parentId is bound as id.
     */
    FarmResourceClassify queryParentClassifyById(@Param("id") Integer parentId);

    List<FarmResourceInfo> queryResourceListByClassifyId(@Param("classifyId") Integer classifyId);

    /**
     * The classifyName argument is bound as name, the same binding queryResourceClassifyPage uses.
     */
    Integer queryResourceClassifyCount(@Param("name") String classifyName);

    List<FarmResourceClassify> queryResourceClassifyPage(@Param("name") String classifyName,@Param("start") Integer start,@Param("pageSize") Integer pageSize);

    List<FarmResourceClassify> queryResourceClassifyListByIdList(@Param("classifyIdList") List<Integer> classifyIdList);

    void insertChild(FarmResourceClassify farmResourceClassify);

    List<FarmResourceInfo> queryResourceListBySearch(@Param("search") String search);
}
