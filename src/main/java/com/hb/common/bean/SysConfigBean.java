package com.hb.common.bean;

/**
 * The system config from the server: paths of the agreement pages on the OSS host.
 */
public class SysConfigBean {
    private String userAgreementUrl;
    private String privacyPolicyUrl;
    private String disclaimerUrl;

    public String getUserAgreementUrl() {
        return userAgreementUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getDisclaimerUrl() {
        return disclaimerUrl;
    }
}
