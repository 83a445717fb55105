package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.PlantInfo;

/**
 * (PlantInfo)表服务接口
 */
public interface PlantInfoService extends IService<PlantInfo> {

}
