/*
 * Replaces the payment SDK's verify server (POST JSON to http://203.0.113.10/secure/tokenPayVerify
 * and /secure/tokenSignVerify, sent by com.zenbevio.secure.verify.VerifyRequest). It stands in for
 * billing that is not rebuilt: a well-formed request is always answered
 * {"ret_code":"unpaid","ret_msg":"未支付"}; a body that is not a JSON object gets
 * {"ret_code":"9999","ret_msg":"请求格式错误"}.
 */
package com.brisanex.stubserver;

import com.brisanex.stubserver.StubServer.Reply;
import com.brisanex.stubserver.StubServer.Req;

import static com.brisanex.stubserver.StubServer.map;

class PayVerify {
    Reply handle(Req r) {
        if (!r.path.equals("/secure/tokenPayVerify") && !r.path.equals("/secure/tokenSignVerify")) return null;
        if (r.json == null) return Reply.json(map("ret_code", "9999", "ret_msg", "请求格式错误"));
        return Reply.json(map("ret_code", "unpaid", "ret_msg", "未支付"));
    }
}
