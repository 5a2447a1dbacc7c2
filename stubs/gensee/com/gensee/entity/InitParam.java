// Stand-in for the Gensee live SDK's InitParam: holds the room parameters the app passes in.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain;
    private String number;
    private String liveId;
    private String loginAccount;
    private String loginPwd;
    private String joinPwd;
    private String vodPwd;
    private String nickName;
    private String k;
    private ServiceType serviceType;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public void setVodPwd(String vodPwd) {
        this.vodPwd = vodPwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
