// Stand-in for Huawei's HMS agent: connects, signs in a player and answers every payment and
// order query unpaid; only a test's own call sets another answer. Answers come through the caller's handler.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;

public final class HMSAgent {
    public static void init(Application application) {
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(0);
    }

    public static void checkUpdate(Activity activity) {
    }

    public static final class Game {
        /** What sign-in answers: 0 signs in an authenticated player. */
        public static int loginCode = 0;
        /** The handler of the last sign-in, which is told when the account changes. */
        public static LoginHandler handler;

        public static void login(LoginHandler loginHandler, int forceLogin) {
            handler = loginHandler;
            loginHandler.onResult(loginCode, loginCode == 0 ? new GameUserData("Player", "1", 1, 1) : null);
        }

        public static void showFloatWindow(Activity activity) {
        }

        public static void hideFloatWindow(Activity activity) {
        }
    }

    public static final class Pay {
        public static final int UNPAID = -1;
        /** What a payment and an order query answer; 0 is paid, with a result that carries no sign. */
        public static int payCode = UNPAID;
        public static int orderCode = UNPAID;
        /** The last request sent: a PayReq or an OrderRequest. */
        public static Object request;

        public static void pay(PayReq payReq, PayHandler payHandler) {
            request = payReq;
            payHandler.onResult(payCode, payCode == 0 ? new PayResultInfo(payReq.requestId, payReq.amount) : null);
        }

        public static void getOrderDetail(OrderRequest orderRequest, GetOrderHandler orderHandler) {
            request = orderRequest;
            orderHandler.onResult(orderCode, new OrderResult(orderCode));
        }
    }
}
