package com.alibaba.xxpt.gateway.shared.client.http;

/**
 * Stand-in (zwdd SDK): the platform-DingTalk gateway client. One instance per process, set up
 * with the gateway domain and the app's AccessKey/SecretKey, then init(). The clients it hands
 * out answer in process from {@link SignInService} instead of calling the gateway.
 */
public class ExecutableClient {

    private static ExecutableClient instance;

    private String domainName;
    private String protocal;
    private String accessKey;
    private String secretKey;
    private boolean initialised;

    public static synchronized ExecutableClient getInstance() {
        if (instance == null) {
            instance = new ExecutableClient();
        }
        return instance;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public void setProtocal(String protocal) {
        this.protocal = protocal;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    /** Checks that domain, AccessKey and SecretKey are set; a client without them can't sign calls. */
    public void init() {
        if (isBlank(domainName) || isBlank(accessKey) || isBlank(secretKey)) {
            throw new IllegalStateException("ExecutableClient needs domainName, accessKey and secretKey before init()");
        }
        if (isBlank(protocal)) {
            protocal = "https";
        }
        initialised = true;
    }

    public IntelligentGetClient newIntelligentGetClient(String api) {
        checkInit();
        return new IntelligentGetClient(this, api);
    }

    public IntelligentPostClient newIntelligentPostClient(String api) {
        checkInit();
        return new IntelligentPostClient(this, api);
    }

    public PostClient newPostClient(String api) {
        checkInit();
        return new PostClient(this, api);
    }

    String getAccessKey() {
        return accessKey;
    }

    String getSecretKey() {
        return secretKey;
    }

    private void checkInit() {
        if (!initialised) {
            throw new IllegalStateException("ExecutableClient is not initialised: call init() first");
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
