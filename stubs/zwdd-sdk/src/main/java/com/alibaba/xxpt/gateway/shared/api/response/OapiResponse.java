package com.alibaba.xxpt.gateway.shared.api.response;

import com.alibaba.fastjson.JSON;

/**
 * Stand-in (zwdd SDK): the gateway's answer envelope. success/code/message tell whether the
 * gateway took the call; the API's own answer is in each subclass's content.
 */
public abstract class OapiResponse {
    private Boolean success;
    private String code;
    private String message;
    private String bizErrorCode;
    private String hostId;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBizErrorCode() {
        return bizErrorCode;
    }

    public void setBizErrorCode(String bizErrorCode) {
        this.bizErrorCode = bizErrorCode;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
