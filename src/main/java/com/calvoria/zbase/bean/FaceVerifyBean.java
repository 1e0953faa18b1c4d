/*
 * Holds a face verification response in public String fields: a top-level code and message, plus a
 * nested SDK parameters object and a result object.
 */
package com.calvoria.zbase.bean;

public class FaceVerifyBean {

    public String transactionTime;
    public String bizSeqNo;
    public String code;
    public String msg;
    public SdkParamsBean sdkParams;
    public ResultBean result;

    /**
     * Groups the SDK call parameters, all of them Strings.
     */
    public static class SdkParamsBean {
        public String agreementNo;
        public String faceId;
        public String openApiAppId;
        public String openApiAppVersion;
        public String openApiNonce;
        public String openApiSign;
        public String openApiUserId;
    }

    /**
     * Holds the result details. success is the only boolean, and faceId and bizSeqNo repeat names
     * that also appear elsewhere in this class.
     */
    public static class ResultBean {
        public String optimalDomain;
        public String faceId;
        public String bizSeqNo;
        public String orderNo;
        public String transactionTime;
        public String oriCode;
        public boolean success;
    }
}
