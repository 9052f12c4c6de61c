/*
 * Holds the identity-check extras (type, name, certificate number, channel and callback URL), all
 * set by the constructor and nested inside ZmxyNetBean.
 */
package com.brisanex.app.netBean;

public class ExtParam {
    public String identityType;
    //这个是姓名
    public String name;
    //这个是身份证
    public String certNo;
    public String channel;
    //回调接口
    public String callbackUrl;

    public ExtParam(String identityType, String name, String certNo, String channel, String callbackUrl) {
        this.identityType = identityType;
        this.name = name;
        this.certNo = certNo;
        this.channel = channel;
        this.callbackUrl = callbackUrl;
    }
}
