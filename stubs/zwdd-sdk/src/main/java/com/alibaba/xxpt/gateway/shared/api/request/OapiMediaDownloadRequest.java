/*
 * Carries access_token and media_id; toParameters passes each non-null one under that exact name.
 */
package com.alibaba.xxpt.gateway.shared.api.request;

import com.alibaba.xxpt.gateway.shared.api.response.OapiMediaDownloadResponse;

/** Stand-in (zwdd SDK): request of the platform-DingTalk gateway; only the fields the project sets. */
public class OapiMediaDownloadRequest extends OapiRequest<OapiMediaDownloadResponse> {
    private String access_token;
    private String media_id;

    @Override
    public Class<OapiMediaDownloadResponse> getResponseClass() {
        return OapiMediaDownloadResponse.class;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getMedia_id() {
        return media_id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }
}
