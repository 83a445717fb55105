/*
 * Declares MyBatis CRUD for farmer records, where count and list take a ZnmFarmer as their filter
 * and the paged list binds it as farmer, so that SQL reads its fields through the prefix.
 */
package com.pellatra.mapper;

import com.pellatra.bean.ZnmFarmer;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ZnmFarmerMapper {

    Integer insertZnmFarmer(ZnmFarmer znmFarmer);

    Integer updateZnmFarmer(ZnmFarmer znmFarmer);

    Integer delZnmFarmerById(Integer id);

    Integer countZnmFarmer(ZnmFarmer fieldIds);

    List<ZnmFarmer> listZnmFarmer(ZnmFarmer fieldIds);

    List<ZnmFarmer> listZnmFarmerLimit(@Param("farmer") ZnmFarmer farmer, @Param("page") Integer page, @Param("pageSize") Integer pageSize);

    ZnmFarmer queryByFarmerId(String farmerId);

    ZnmFarmer queryByIdentityCard(String identityCard);
}
