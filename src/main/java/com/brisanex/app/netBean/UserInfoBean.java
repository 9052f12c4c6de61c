/*
 * Gson target for the user profile, where users is a list of UsersBean and GenericParams.userInfo
 * holds one UsersBean app-wide. The has* fields are int flags, and most have setters, so a cached
 * profile can be updated in place without parsing a new reply.
 */
package com.brisanex.app.netBean;

import java.util.List;

public class UserInfoBean {
    private List<UsersBean> users;

    /**
     * Null if the reply omits users, and an empty list when it sends [].
     */
    public List<UsersBean> getUsers() {
        return users;
    }

    public static class UsersBean {
        private String realName;
        private String idcard;
        private String phone;
        /**
         * hasIdcardInfo has no setter, unlike the other has* flags, so it changes only when a new
         * profile is parsed.
         */
        private int hasIdcardInfo;
        private int hasPersonalInfo;
        private int hasBank;
        private int hasMobileAuthentication;
        private int hasScore;
        private int hasTaobao;
        private String alipayAccount;
        /**
         * zmScore is a string, so a missing score reads as null rather than 0.
         */
        private String zmScore;

        public String getRealName() {
            return realName;
        }

        /**
         * Changes only this object; a reference held elsewhere, such as GenericParams.userInfo,
         * sees the change only if it points to the same instance.
         */
        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getPhone() {
            return phone;
        }

        public int getHasIdcardInfo() {
            return hasIdcardInfo;
        }

        public int getHasPersonalInfo() {
            return hasPersonalInfo;
        }

        public void setHasPersonalInfo(int hasPersonalInfo) {
            this.hasPersonalInfo = hasPersonalInfo;
        }

        public int getHasBank() {
            return hasBank;
        }

        public void setHasBank(int hasBank) {
            this.hasBank = hasBank;
        }

        public int getHasMobileAuthentication() {
            return hasMobileAuthentication;
        }

        public void setHasMobileAuthentication(int hasMobileAuthentication) {
            this.hasMobileAuthentication = hasMobileAuthentication;
        }

        public int getHasScore() {
            return hasScore;
        }

        public void setHasScore(int hasScore) {
            this.hasScore = hasScore;
        }

        public int getHasTaobao() {
            return hasTaobao;
        }

        public void setHasTaobao(int hasTaobao) {
            this.hasTaobao = hasTaobao;
        }

        public String getAlipayAccount() {
            return alipayAccount;
        }

        public void setAlipayAccount(String alipayAccount) {
            this.alipayAccount = alipayAccount;
        }

        public String getZmScore() {
            return zmScore;
        }

        public void setZmScore(String zmScore) {
            this.zmScore = zmScore;
        }
    }
}
