/*
 * Fetches paged records from an external API through two nearly identical methods that differ only
 * in api id, request path and the single field placed in queryParam. Each method puts page, size
 * and a JSON-encoded queryParam into one map. It signs that map with NfApiUtils, takes the MD5 of
 * the result as the signature, posts the same map as JSON through NfHttpUtils, and returns the
 * response JSONObject.
 */
package com.pellatra.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.pellatra.service.AgriculturalWasteService;
import com.pellatra.util.NfApiUtils;
import com.pellatra.util.NfHttpUtils;
import com.pellatra.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class AgriculturalWasteServiceImpl implements AgriculturalWasteService {


    /**
     * Path names passed to doPostNf, one for each method.
     */
    private static final String GJDPATH="fylz_nfgjdxx";
    private static final String HSDPATH="fylz_nfhsdxx";


    @Override
    public   JSONObject nfgjdxx(Integer page, Integer size, String tyshxxdm){
        JSONObject jsonObject= new JSONObject();
        // Missing paging defaults to page 1 and size 10 before these values enter both the
        // signature and the request body.
        if(page==null ){
            page=1;
        }
        if(size==null ){
            size=10;
        }
        String apiId="638";
        String appKey="YOUR_APP_KEY";
        String appSecret="YOUR_APP_SECRET";
        // One timestamp is both signed and sent, so the request carries exactly the value the
        // signature was computed over.
        Long time = System.currentTimeMillis();
        JSONObject query = new JSONObject();
        // String.valueOf turns a null code into the text "null", which is then sent as the filter.
        query.put("tyshxxdm", String.valueOf(tyshxxdm));
        String queryParam=query.toJSONString();
        Map<String, Object> param=new HashMap<>();
        param.put("page",page);
        param.put("size",size);
        param.put("queryParam",queryParam);
       String formattedString ="";
        try {
            formattedString = NfApiUtils.formatSignatureParam(apiId, appKey, time, appSecret, param);
            // An empty signing string ends the call early with an empty JSONObject, and no request
            // is made.
            if(StringUtils.isEmpty(formattedString)){
                return jsonObject;
            }
            String signature= NfApiUtils.getMD5String(formattedString);
            jsonObject = NfHttpUtils.doPostNf(GJDPATH, JSONObject.toJSONString(param), apiId, appKey, signature, time);
        } catch (Exception e) {
            // Any signing or HTTP failure surfaces as an unchecked IllegalStateException that
            // carries the cause.
            throw new IllegalStateException("nfgjdxx request failed", e);
        }
        return  jsonObject;
    }

    @Override
    public   JSONObject nfhsdxx(Integer page, Integer size, String qiybh){
        JSONObject jsonObject= new JSONObject();
        if(page==null ){
            page=1;
        }
        if(size==null ){
            size=10;
        }
        String apiId="639";
        String appKey="YOUR_APP_KEY";
        String appSecret="YOUR_APP_SECRET";
        Long time = System.currentTimeMillis();
        JSONObject query = new JSONObject();
        query.put("qiYBH", String.valueOf(qiybh));
        String queryParam=query.toJSONString();
        Map<String, Object> param=new HashMap<>();
        param.put("page",page);
        param.put("size",size);
        param.put("queryParam",queryParam);
        String formattedString ="";
        try {
            formattedString = NfApiUtils.formatSignatureParam(apiId, appKey, time, appSecret, param);
            if(StringUtils.isEmpty(formattedString)){
                return jsonObject;
            }
            String signature= NfApiUtils.getMD5String(formattedString);
            jsonObject = NfHttpUtils.doPostNf(HSDPATH, JSONObject.toJSONString(param), apiId, appKey, signature, time);
        } catch (Exception e) {
            throw new IllegalStateException("nfhsdxx request failed", e);
        }
        return  jsonObject;
    }
}
