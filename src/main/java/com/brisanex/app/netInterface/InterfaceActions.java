/*
 * Collects server endpoint paths as string constants, relative paths to be joined to a base
 * address elsewhere. Most start with /app or /front, and several operations, such as login,
 * register and loan records, have an entry in each group.
 */
package com.brisanex.app.netInterface;

public class InterfaceActions {
    /**
     * Unlike the rest this is not final, so any code can reassign it; it ends in "userId=" so
     * callers append the user id to form the callback path.
     */
    public static String ZMXY = "/front/user/zhimaCallback?userId=";
    public static final String CREATE_ORDER1 = "/app/submitOrder";//创建订单
    public static final String BANNER = "/app/indexBanner";//滚动条
    public static final String PRODUCT = "/app/product";//产品列表
    public static final String PRODUCT_INFO = "/app/productInfo";//产品详情
    public static final String GET_ADDRESS = "/app/ordersAddress";//地址 app
    public static final String LOAN_RECODE_PERSONAL = "/front/user/home";//获取借款记录 app

    public static final String ACTIVITY_CENTER = "/front/app/withinTheNewsType";//获取活动中心
    /**
     * LOGIN1 is the /app login; LOGIN further down is the /front one, so pick the constant by the
     * group the caller talks to.
     */
    public static final String LOGIN1 = "/app/login";// 用户登录 app
    public static final String REGISTER1 = "/app/regist";// 用户注册 app
    public static final String LOAN = "/front/loan/apply";// 借款申请
    public static final String REGISTER = "/front/user/regist";// 用户注册
    public static final String LOAN_RECODE = "/front/loan/findUserLoan";//获取借款记录
    public static final String LOGIN = "/front/user/login";//用户登录
    public static final String PHONE_SERVERCODE = "/front/user/authenticationService";//运营商验证码验证
    public static final String GET_LEVEL = "/front/user/userLevel";//获取用户等级
    public static final String GET_REALNAME_INFO = "/front/user/realApprovePage";//获取实名认证信息
    public static final String GET_CITY = "/front/user/provinceCityArea";//获取省市区
    public static final String GET_BANK_LIST = "/front/user/bankList";//获取银行列表
    public static final String GET_BANK_INFO = "/front/user/bankInfo";//获取银行卡信息
    public static final String GET_PERSONAL = "/front/user/myInfo";//个人信息界面
    /**
     * This path sits under /servlet, outside both the /app and /front groups.
     */
    public static final String GET_PIC = "/servlet/captcha";//验证码
    public static final String REGISTER_MOBILE_CODE = "/app/regist/mobile/code";// 获取短信验证码 app
    public static final String SEND_CODE = "/front/user/sendCode";//通过手机号获取验证码
    /**
     * Despite sharing SEND_CODE's note, this points at sendForgetCode, the forgotten-password code
     * request, not the general sendCode path.
     */
    public static final String SEND_CODE1 = "/front/user/sendForgetCode";//通过手机号获取验证码
    public static final String FORGET_MOBILE_CODE = "/app/forget/getFindPwdCode";// 获取短信验证码 app
    public static final String FORGET = "/app/forget/modifyPsw";// 忘记密码 app
    public static final String PERSONAL_INFO = "/front/user/addUserInfo";//添加个人信息
    public static final String RESET_PERSONAL = "/front/user/userInfo";//修改个人信息
    public static final String GET_REAL_DATA = "/front/user/versionFlag";//获取实名信息
    public static final String REALNAME = "/front/user/realApproveForApp";//添加实名认知
    public static final String RESET_REPAY = "/front/user/collectionMoneyInfo";//修改还款信息
    public static final String RESET_WORK = "/front/user/updateWork";//修改工作信息
    public static final String CONTACT = "/front/user/addressBook";//通讯录
    public static final String FEEDBACK = "/front/user/feedBack";//用户意见反馈
    public static final String TAOBAO_AUTH = "/front/user/taobaoFlag";//获取淘宝认证信息
    public static final String ZHIMA = "/front/user/savezhiMaScoreAndAccount";//零时存储芝麻值和用户等级
    public static final String RESAT_PASS = "/front/user/updateLoginPassword";//重置登录密码
    /**
     * This path has an extra /update/ segment before payPwd, unlike the single-segment names
     * around it.
     */
    public static final String RESAT_PAY_PASS = "/front/user/update/payPwd";//重置支付密码
    public static final String FIND_PASS = "/front/user/forgetLoginCode";//长时间不登陆重置密码
}
