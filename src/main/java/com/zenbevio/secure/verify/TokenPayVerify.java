/*
 * Abstract confirmation request for a token payment: it sets its transaction code when built and
 * writes the first supplied value into the outgoing JSON as the verify code.
 */
package com.zenbevio.secure.verify;

import android.content.Context;

import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.request.TransCode;
import com.zenbevio.secure.res.Res;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * token支付确认实体类
 */
public abstract class TokenPayVerify extends VerifyRequest {

    public TokenPayVerify(Context context, PayRequest rp) {
        super(context, rp, Res.Strings.tokenPayVerify);
        setTransCode(TransCode.TRANS_TOKEN_PAY_VERIFY);
    }

    @Override
    protected void addVerifyCode(JSONObject jsonObject, String ... datas) {
        super.addVerifyCode(jsonObject, datas);
        try {
            // An empty datas array throws an out-of-bounds error here, which the JSONException
            // catch does not handle.
            jsonObject.put("verify_code", datas[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
