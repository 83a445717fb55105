package com.solvitor.center.msg.example;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.solvitor.center.msg.client.auth.Authentication;
import com.solvitor.center.msg.vo.AppSendMsgSmsReqVo;
import org.springframework.http.HttpHeaders;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Example: builds an SMS request with the fluent setters, prints the JSON Jackson writes for it,
 * and applies an Authentication (supplied here: an API key) to a query map and headers.
 */
public class MsgClientExample {
    public static void main(String[] args) throws Exception {
        AppSendMsgSmsReqVo sms = new AppSendMsgSmsReqVo()
                .appNo("farm-lyt")
                .templateNo("T001")
                .mobile("13800000000")
                .content("Your field audit is due");
        System.out.println(new ObjectMapper().writeValueAsString(sms));

        Authentication apiKey = (query, headers) -> {
            query.add("appNo", "farm-lyt");
            headers.add("X-Api-Key", "example-key");
        };
        MultiValueMap<String, String> query = new LinkedMultiValueMap<>();
        HttpHeaders headers = new HttpHeaders();
        apiKey.applyToParams(query, headers);
        System.out.println("query=" + query + " headers=" + headers);
    }
}
