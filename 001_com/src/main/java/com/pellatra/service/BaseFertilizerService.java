package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.BaseFertilizer;

/**
 * (BaseFertilizer)表服务接口
 */
public interface BaseFertilizerService extends IService<BaseFertilizer> {

}
