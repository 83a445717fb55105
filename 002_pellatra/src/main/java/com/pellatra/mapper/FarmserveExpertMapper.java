/*
 * MyBatis mapper for agricultural experts and the user accounts and roles tied to them. Besides
 * basic CRUD, it offers blocking, paged search with a separate count, and bulk import. It also
 * looks up users and roles by phone or by user id. Expert ids are Integers, while user ids are
 * Strings.
 */
package com.pellatra.mapper;

import com.pellatra.bean.FarmserveExpert;
import com.pellatra.bean.FarmserveExpertImport;
import com.pellatra.bean.LytRoleUser;
import com.pellatra.bean.LytUser;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface FarmserveExpertMapper {

    /**
     * 通过ID查询单条数据
     *
     * @param id 主键
     * @return 实例对象
     */
    FarmserveExpert queryById(Integer id);

    /**
     * 查询多条数据
     *
     * @param offset 查询起始位置
     * @param limit 查询条数
     * @return 对象列表
     */
    List<FarmserveExpert> queryAllByLimit(@Param("offset") Integer offset, @Param("limit") Integer limit);

    /**
     * 查询多条数据
     *
     * @return 对象列表
     */
    List<FarmserveExpert> queryAll(FarmserveExpert farmserveExpert);

    /**
     * 新增数据
     *
     * @param farmserveExpert 实例对象
     * @return 影响行数
     */
    int insert(FarmserveExpert farmserveExpert);

    /**
     * 修改数据
     *
     * @param farmserveExpert 实例对象
     * @return 影响行数
     */
    int update(FarmserveExpert farmserveExpert);

    /**
     * 通过主键删除数据
     *
     * @param id 主键
     * @return 影响行数
     */
    int deleteById(Integer id);

    /**
     * The block value is passed in rather than fixed, so the same statement stores whatever flag
     * the caller gives.
     */
    void blockExpert(@Param("id") Integer id, @Param("block") Integer block);

    Integer queryExpertCount(@Param("search") String search);

    /**
     * size is bound as pageSize, and search is shared with queryExpertCount.
     */
    List<FarmserveExpert> queryExpertPage(@Param("search") String search, @Param("start") Integer start, @Param("pageSize") Integer size);

    /**
     * Rows are FarmserveExpertImport objects, not FarmserveExpert, and are bound as
     * expertImportList.
     */
    void batchInsert(@Param("expertImportList") List<FarmserveExpertImport> expertImportList);

    void insertUser(LytUser lytUser);

    FarmserveExpert queryDetailByUserId(@Param("userId") String id);

    LytRoleUser queryExpertRole(@Param("userId") String userId);

    void insertExpertRole(@Param("userId") String userId);

    void updateUser(LytUser lytUser);

    /**
     * For a single-object return, MyBatis gives null when no user matches the phone and throws
     * TooManyResultsException when several match.
     */
    LytUser queryUserByPhone(@Param("phone") String phone);

    /**
     * Returns those entries of phoneList that the statement finds, letting a caller test a whole
     * list in one query.
     */
    List<String> queryExistPhoneList(@Param("phoneList") List<String> phoneList);

    /**
     * The return type is a primitive int, so MyBatis throws BindingException if the statement
     * yields null.
     */
    int queryExistPhone(@Param("phone") String phone);
}
