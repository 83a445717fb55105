/*
 * Calls the /zjxcdn endpoints through MockMvc with a valid JWT and reads the data field of the
 * decrypted reply, which holds the Nf API's own answer with its own code and data. The tests check
 * that paging parameters reach the remote side and that records come back filtered by unit or by
 * enterprise.
 */
package com.pellatra.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pellatra.Bodies;
import com.pellatra.Tokens;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * /zjxcdn against the Nf API stand-in, which checks the signature and pages the records.
 */
@SpringBootTest
@AutoConfigureMockMvc
class AgriculturalWasteControllerTest {

    @Autowired
    private MockMvc mvc;

    /**
     * Every call carries Tokens.auth and unwraps the reply through Bodies, so the returned object
     * is the inner answer, not the outer envelope.
     */
    private JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
        return Bodies.json(mvc.perform(request.with(Tokens.auth())).andReturn()).getJSONObject("data");
    }

    @Test
    void collectionPointsOfAUnitArePagedBySignedRequest() throws Exception {
        // With size 1, exactly one record comes back: the first collection point of unit
        // 91330825MA2.
        JSONObject answer = call(get("/zjxcdn/nfgjdxx").param("page", "1").param("size", "1").param("tyshxxdm", "91330825MA2"));
        assertEquals(200, answer.getIntValue("code"));
        JSONArray records = answer.getJSONObject("data").getJSONArray("records");
        assertEquals(1, records.size());
        assertEquals("91330825MA2-GJD1", records.getJSONObject(0).getString("gjdbh"));
    }

    @Test
    void recyclePointsOfAnEnterprise() throws Exception {
        JSONObject answer = call(get("/zjxcdn/nfhsdxx").param("page", "1").param("size", "50").param("qiybh", "QY-7"));
        JSONObject data = answer.getJSONObject("data");
        // With size 50, the test expects one page to hold every match, so the page length equals
        // total.
        assertEquals(data.getIntValue("total"), data.getJSONArray("records").size());
        // The enterprise is sent as qiybh but read back from each record as qiYBH.
        assertEquals("QY-7", data.getJSONArray("records").getJSONObject(0).getString("qiYBH"));
    }

    @Test
    void testForwardsTheCallersSignatureAndAWrongOneIsRefused() throws Exception {
        // The test endpoint forwards the caller's signature and time instead of computing its own,
        // so signature 0 with time 1 is refused with code 401 inside data.
        JSONObject answer = call(get("/zjxcdn/test").param("path", "fylz_nfhsdxx")
                .param("param", "{\"page\":1,\"size\":10,\"queryParam\":\"{\\\"qiYBH\\\":\\\"QY-7\\\"}\"}")
                .param("apiId", "639").param("appKey", "YOUR_APP_KEY").param("signature", "0").param("time", "1"));
        assertEquals(401, answer.getIntValue("code"));
    }
}
