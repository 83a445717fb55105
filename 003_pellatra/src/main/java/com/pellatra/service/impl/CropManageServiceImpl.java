package com.pellatra.service.impl;

import com.pellatra.bean.CropCase;
import com.pellatra.bean.CropManage;
import com.pellatra.mapper.CropManageMapper;
import com.pellatra.service.CropManageService;

import java.util.List;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CropManageServiceImpl implements CropManageService {

    @Resource
    private CropManageMapper cropManageMapper;

    @Override
    @Transactional(propagation = Propagation.REQUIRED)
    public Integer saveCropManage(CropManage cropManage) {
        //发生异常循环处理
        int count = 0;
        int extra = 0;
        // Repeats until a row is inserted. A duplicate companyCropNum, whether found by the count
        // or raised as DuplicateKeyException, leaves count at 0 and the next number is tried.
        do {
            //dataType  1 大类   2 小类  3 品种
            //查询父级下的子节点的数量
            Integer num =  cropManageMapper.queryNumByParentId(cropManage.getParentId(),cropManage.getCompanyId());
            // A null count means the parent has no children yet, so the first child gets 1.
            if (num == null){
                num = 1;
            }else {
                num += 1;
            }
            num += extra;
            cropManage.setNum(num);
            // dataType must be non-null because it is unboxed here. With parent "01": num 5 gives
            // "0105" and num 12 gives "0112"; for dataType 3, num 5 gives "01005", num 12 gives
            // "01012" and num 100 gives "01100".
            if (cropManage.getNum() < 10 || (cropManage.getDataType() == 3 && num < 100)){
                if (cropManage.getDataType() == 3 && num < 10){
                    cropManage.setCropNum(cropManage.getParentCropNum()+"00"+cropManage.getNum());
                }else {
                    cropManage.setCropNum(cropManage.getParentCropNum()+"0"+cropManage.getNum());
                }
            }else {
                //不加0
                cropManage.setCropNum(cropManage.getParentCropNum()+cropManage.getNum());
            }
            // The company prefix makes the code unique per company, e.g. company 7 and cropNum
            // "0105" give "7_0105".
            cropManage.setCompanyCropNum(cropManage.getCompanyId()+"_"+cropManage.getCropNum());
            //判断cropNum是否存在重复
            Integer numCount = cropManageMapper.queryCompanyCropNumCount(cropManage.getCompanyCropNum());
            if (numCount <= 0){
                try {
                    //保存
                    count = cropManageMapper.saveCropManage(cropManage);
                }catch (DuplicateKeyException exce){
                    // A concurrent insert of the same code lands here, and count 0 sends the loop
                    // round again with the next number.
                    count = 0;
                    extra++;
                }
            }else {
                //编号已被占用,顺延
                extra++;
            }
        }while (count == 0);
        // Always 1, because the loop only exits after a successful insert.
        return 1;
    }

    @Override
    public List<CropManage> queryCropManageList(CropCase cropCase) {
        //查询所有展示的dataId   二级  三级
        if (cropCase.getCropType() != null && cropCase.getCropType() == 2){
            return cropManageMapper.queryCropManageListAll(cropCase);
        }
        return cropManageMapper.queryCropManageList(cropCase);
    }

    @Override
    public List<CropManage> queryCropManageByParentId(Integer companyId,Integer id) {
        return cropManageMapper.queryCropManageByParentId(companyId,id);
    }

    @Override
    public Integer updateCropManage(String name, Integer isDelete,Integer id) {
        // isDelete 2 is a delete, and it is refused with -1 while child nodes remain.
        if (isDelete != null && isDelete == 2){
            //根据id查询他的节点下面有没有子节点
            Integer count = cropManageMapper.queryNodeCountById(id);
            if (count > 0){
                return -1;
            }
        }
        return cropManageMapper.updateCropManage(name,isDelete,id);
    }

    @Override
    public JSONObject queryCropManageParentName(Integer id) {
        JSONObject json = new JSONObject();
        String cropNames = cropManageMapper.queryCropManageParentName(id);
        if (cropNames != null && !cropNames.isEmpty()){
            // The first comma-separated part becomes cropName and the second becomes breedName.
            String[] split = cropNames.split(",");
            if (split.length>0){
                json.put("cropName",split[0]);
                json.put("breedName",split.length > 1 ? split[1] : "");
            }
        }else {
            // A null or empty result still yields both keys, set to empty strings.
            json.put("cropName","");
            json.put("breedName","");
        }
        return json;
    }
}
