/*
 * Declares operations on depot storage flow records: insert and update may throw ParseException,
 * and detail lookup may throw IOException. There is also deletion by record id or by depot id, a
 * paged query filtered by depot name, type, variety and phone, and an export that takes the same
 * filters plus an HttpServletResponse.
 */
package com.pellatra.service;

import com.pellatra.bean.DepotStorage;

import java.io.IOException;
import java.text.ParseException;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

public interface DepotStorageService {
    //增加流水
    void insert(DepotStorage depotStorage) throws ParseException;

    //修改流水
    void update(DepotStorage depotStorage) throws ParseException;

    //根据主键id查询流水
    DepotStorage queryDepotStorageDetail(Integer id) throws IOException;

    //删除流水
    void deleteDepotStorage(Integer id);

    //根据分页查询仓库数据
    JSONObject queryDepotStoragePage(String depotName, Integer type,String variety, String phone, Integer start, Integer pageSize);

    //导出仓库数据
    void exportDepotStorage(HttpServletResponse response, String depotName, Integer type,String variety,String phone) throws IOException;

    //根据仓库id去删除流水数据
    void deleteDepotStorageByDepotId(Integer depotId);
}
