/*
 * Exercises in-app purchases and stored-order checks against HMSAgent's static answers. Tests set
 * loginCode, payCode or orderCode, call PurchaseItem or CheckRequestId, then inspect the last
 * request HMSAgent captured, the Unity messages and the RequestIdStore preferences. Signatures are
 * checked by recomputing them over PaySignUtil's string for signing with the merchant private key.
 * The pay and order results here have no sign set, so a paid answer fails its check, and the tests
 * cover the failure, query and undecided paths.
 */
package com.my.ForestQuestHero.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;

import org.junit.Test;

public class PurchaseTest extends EngineCalls {
    /**
     * The message Unity gets for a failed purchase; a grant would send the item id in its place,
     * as in PurchaseCorns(coins100).
     */
    private static final String FAIL = "GameEngine.PurchaseCorns(FAIL)";

    private void buy() {
        AdMobUnityActivity.PurchaseItem(activity, "coins100", "6", "100 coins", "A bag of coins");
        idle();
    }

    private void check() {
        AdMobUnityActivity.CheckRequestId(activity);
        idle();
    }

    private String stored(String key) {
        // A missing key reads as "", so an empty result means nothing is stored under that key.
        return activity.getSharedPreferences("RequestIdStore", Context.MODE_PRIVATE).getString(key, "");
    }

    private static void assertSignedWithMerchantKey(Object request, String sign) {
        assertNotNull(sign);
        // rsaSign returns null when the key can't be read, so assertNotNull comes first to keep a
        // null sign from matching a null expectation.
        assertEquals(PaySignUtil.rsaSign(PaySignUtil.getStringForSign(request), GlobalParam.PAY_RSA_PRIVATE), sign);
    }

    @Test
    public void signedInPurchasePaysSignedRequestAndUnpaidTellsUnityFail() {
        buy();
        PayReq payReq = (PayReq) HMSAgent.Pay.request;
        // The price "6" is sent with two decimal places, as "6.00".
        assertEquals("6.00", payReq.amount);
        assertTrue(payReq.requestId.matches("\\d{22}"));
        assertEquals("100 coins", payReq.productName);
        assertSignedWithMerchantKey(payReq, payReq.sign);
        assertEquals(FAIL, lastToUnity());
        // An unpaid answer leaves nothing stored, unlike the undecided codes tested below.
        assertEquals("", stored("requestId"));
        assertEquals("", stored("purchaseId"));
    }

    @Test
    public void signInCarriesOnWaitingPurchaseAndStaysSignedIn() throws ReflectiveOperationException {
        // Forces the signed-out path: buying must sign in first, and the pay request follows once
        // sign-in answers 0.
        setStatic("loginFlag", false);
        HMSAgent.Game.handler = null;
        buy();
        assertNotNull(HMSAgent.Game.handler);
        assertTrue(HMSAgent.Pay.request instanceof PayReq);

        // Sign-in would now fail, yet the second purchase still pays, which shows the first
        // sign-in's flag stayed set.
        HMSAgent.Game.loginCode = 1;
        HMSAgent.Pay.request = null;
        buy();
        assertTrue(HMSAgent.Pay.request instanceof PayReq);
    }

    @Test
    public void failedSignInFailsWaitingPurchaseAndAccountChangeSignsInAgain() throws ReflectiveOperationException {
        setStatic("loginFlag", false);
        // Sign-in fails, so the waiting purchase is dropped with FAIL and no pay request is made.
        HMSAgent.Game.loginCode = 1;
        buy();
        assertEquals(FAIL, lastToUnity());
        assertNull(HMSAgent.Pay.request);

        HMSAgent.Game.loginCode = 0;
        LoginHandler first = HMSAgent.Game.handler;
        // An account change makes a new sign-in with a new handler, and it pays nothing because no
        // purchase is waiting.
        first.onChange();
        assertNotSame(first, HMSAgent.Game.handler);
        assertNull(HMSAgent.Pay.request);
    }

    @Test
    public void undecidedPaymentKeepsOrderAndQueriesIt() {
        // Set so that the follow-up order query also stays undecided and the stored order survives
        // each round.
        HMSAgent.Pay.orderCode = 30012;
        // Each of these pay codes must store the order under requestId and purchaseId and then
        // query it instead of failing.
        for (int code : new int[] {-1005, 30002, 30005}) {
            HMSAgent.Pay.payCode = code;
            buy();
            assertTrue(stored("requestId").matches("\\d{22}"));
            assertEquals("coins100", stored("purchaseId"));
            assertTrue(HMSAgent.Pay.request instanceof OrderRequest);
            // The trailing '&' stops a longer id from matching as a mere prefix.
            assertTrue(PaySignUtil.getStringForSign(HMSAgent.Pay.request).contains("requestId=" + stored("requestId") + "&"));
        }
    }

    @Test
    public void paidResultWhoseSignFailsQueriesOrderAndGrantsNothing() {
        // Paid, but the result has no sign, so its check fails and the code queries the order
        // rather than granting coins100.
        HMSAgent.Pay.payCode = 0;
        buy();
        assertTrue(HMSAgent.Pay.request instanceof OrderRequest);
        assertFalse(unity().contains("GameEngine.PurchaseCorns(coins100)"));
    }

    @Test
    public void checkWithNoStoredOrderQueriesNothing() {
        check();
        assertNull(HMSAgent.Pay.request);
    }

    @Test
    public void checkQueriesStoredOrderSignedAndClearsItWhenUnpaid() {
        // A 22-digit id stored as if an earlier purchase had been left open.
        activity.StoreRequestId("2026121200000000012345", "coins100");
        check();
        OrderRequest orderRequest = (OrderRequest) HMSAgent.Pay.request;
        assertTrue(PaySignUtil.getStringForSign(orderRequest).contains("requestId=2026121200000000012345&"));
        assertSignedWithMerchantKey(orderRequest, orderRequest.sign);
        assertEquals("", stored("requestId"));
    }

    @Test
    public void checkKeepsUndecidedOrderAndFailsPaidOneWhoseSignFails() {
        activity.StoreRequestId("2026121200000000012345", "coins100");
        // None of these order codes may clear the stored order.
        for (int code : new int[] {30012, 30013, 30002, 30005}) {
            HMSAgent.Pay.orderCode = code;
            check();
            assertEquals("2026121200000000012345", stored("requestId"));
        }
        // 0 means paid, but the OrderResult has no sign, so verification fails: Unity gets FAIL
        // and the order is cleared.
        HMSAgent.Pay.orderCode = 0;
        check();
        assertEquals(FAIL, lastToUnity());
        assertEquals("", stored("requestId"));
    }
}
