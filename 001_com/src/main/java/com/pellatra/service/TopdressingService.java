/*
 * Service for Topdressing entities, adding nothing to MyBatis-Plus IService's generic CRUD.
 */
package com.pellatra.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.pellatra.bean.Topdressing;

public interface TopdressingService extends IService<Topdressing> {

}
