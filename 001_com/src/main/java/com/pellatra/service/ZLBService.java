/*
 * Declares ticket certification from a ticket number and an org code, returning a JSONObject.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

public interface ZLBService {

    JSONObject ticketCertification(String ticketNo,String orgCode);

}
