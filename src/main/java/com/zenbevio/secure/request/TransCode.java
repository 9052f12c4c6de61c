/*
 * Values for the trans_code field a VerifyRequest sends, set through setTransCode.
 */
package com.zenbevio.secure.request;

public class TransCode {
    public static final String TRANS_TOKEN_PAY_VERIFY = "token_pay_verify";//token支付确认
    public static final String TRANS_TOKEN_SIGN_VERIFY = "token_sign_verify";//token签约确认
}
