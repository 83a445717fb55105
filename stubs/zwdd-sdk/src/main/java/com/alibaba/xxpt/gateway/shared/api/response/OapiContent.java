package com.alibaba.xxpt.gateway.shared.api.response;

/**
 * Stand-in (zwdd SDK): the content of an answer whose data is a JSON text
 * (token, JSAPI token, employees).
 */
public class OapiContent {
    private String responseCode;
    private String responseMessage;
    private Boolean success;
    private String data;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
