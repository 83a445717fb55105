/*
 * Declares ticket certification from a ticket number alone, returning a JSONObject.
 */
package com.pellatra.service;

import com.alibaba.fastjson.JSONObject;

public interface ZZDService {

    JSONObject ticketCertification(String ticketNo);

}
