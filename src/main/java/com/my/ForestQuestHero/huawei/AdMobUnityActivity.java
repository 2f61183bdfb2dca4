/*
 * Hosts the Unity game and links it to HMS login and payment, the app store, and QQ banner and
 * interstitial ads, sending results back through UnitySendMessage to the GameEngine and AdBanner
 * objects. A purchase starts in PurchaseItem, which logs in first when needed. It then signs a
 * PayReq, stores its order number in shared preferences and starts payment. Unclear or unverified
 * results go to CheckRequestId, which queries the stored order and clears it once settled. Static
 * fields (the instance, the login flag and the current purchase) carry state between these calls,
 * so onCreate must run before any static entry point. Ad and toast work is posted to the main
 * thread through one Handler.
 */
package com.my.ForestQuestHero.huawei;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.comm.util.AdError;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AdMobUnityActivity extends UnityPlayerActivity  {

	/**
	 * Set true only by the interstitial's onADReceive and cleared when the ad is shown; while it
	 * is true, loadQQInterstitial does not build a new ad.
	 */
	boolean qqInterstitialLoaded = false;
    private InterstitialAD qqInterstitialAd;                       // 插屏广告
    private BannerView qqBannerView = null;
    private static final String QQ_ADS_APP_ID = "YOUR_QQ_ADS_APP_ID";
    private static final String QQ_ADS_BANNER_ID = "YOUR_QQ_BANNER_POS_ID";
    private static final String QQ_ADS_INTERSTITIAL_ID = "YOUR_QQ_INTERSTITIAL_POS_ID";
    private static final String QQ_ADS_SPLASH_ID = "YOUR_QQ_SPLASH_POS_ID";
    
	/**
	 * Set in onCreate; the static entry points reach the activity through it, so they fail with a
	 * NullPointerException if called before onCreate.
	 */
	private static AdMobUnityActivity _instance = null;
	   private static final String TAG = "HuaweiSDK ";
	   private static long userId;
	   /**
	    * Set true only after a login whose user reports getIsAuth() == 1, and never reset here;
	    * being static, it lasts for the life of the process.
	    */
	   private static boolean loginFlag = false;
	    private static String requestId = null; // 订单号
	    /**
	     * These fields hold the latest PurchaseItem arguments so the login callback can resume the
	     * purchase and the payment callbacks can report purchaseId to the game.
	     */
	    private static String purchaseId = null; // 商品Id
	    private static String purchasePrice = null; // 商品价格
	    private static String purchaseProductName = null; // 商品名称
	    private static String purchaseProductDesc = null; // 商品描述
	    private static Context context = null;
	    private static final String STORE_PACKAGE_ID = "com.huawei.appmarket";
	    private static final String START_ACTIVITY = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";
	    /**
	     * True from a PurchaseItem that had to log in first until the login result that resumes or
	     * fails that purchase.
	     */
	    private static boolean pendingPurchase = false;
	    
	public static AdMobUnityActivity instance() {
        return _instance;
    }
	
	/**
	 * Bound to the main looper, so every runnable posted here runs on the UI thread whatever
	 * thread posts it.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    _instance = this;
	    Log.i(TAG, "onCreate  enter");
	    HMSAgent.connect(this, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.d(TAG, "HMS connect end:" + rst);
            }
        });
	    
       // 检查更新
        HMSAgent.checkUpdate(this);
        
        // 底部横幅广告使用的悬浮窗口
        mWindowManager = (WindowManager) _instance.getSystemService(Context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();
        // Not focusable and not touch-modal, so key input stays with the game and touches outside
        // the banner's bounds reach the game window beneath it.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWmParams.alpha = 1.0f;
        mWmParams.format = PixelFormat.RGBA_8888;
        mWmParams.gravity = Gravity.BOTTOM;
        mBannerLayout = new LinearLayout(_instance);
        // The overlay is attached at start; hideQQBanner detaches it, and ShowQQBanner attaches it
        // again when getParent() is null.
        mWindowManager.addView(mBannerLayout, mWmParams);
        
        // Preloads an interstitial so that a later showQQInterstitial can display it at once if
        // the load has finished by then.
        loadQQInterstitial();
        
        // 游戏联运接入——调用登录
        login();
	}
	
	// 可能多次调用该方法
    private void login() {
        Log.d(TAG, "game login: begin");
        HMSAgent.Game.login(new LoginHandler() {

            @Override
            public void onResult(int retCode, GameUserData userData) {
                if (retCode == 0 && userData != null) {
                	Log.d(TAG, "game login: onResult: retCode=" + retCode + "  user="
                			+ userData.getDisplayName() + "|" + userData.getPlayerId()
                			+ "|" + userData.getIsAuth()
                			+ "|" + userData.getPlayerLevel());
                	
                    // Only an authenticated user sets loginFlag; a successful result with any
                    // other getIsAuth value leaves pendingPurchase set, so the purchase waits for
                    // a later login result.
                    if (userData.getIsAuth() == 1) {
                        loginFlag = true;
                        if (pendingPurchase) {
                        	// Cleared before resuming so that a later login result, such as one
                        	// from onChange, does not replay the same purchase.
                        	pendingPurchase = false;
                            // 登录成功后继续等待中的支付
                            PurchaseItem(_instance, purchaseId, purchasePrice, purchaseProductName, purchaseProductDesc);
                        }
                    }
                } else {
                    Log.d(TAG, "game login: onResult: retCode=" + retCode);
                    // A failed login ends a waiting purchase with FAIL so the game still gets a
                    // result for it.
                    if (pendingPurchase) {
                    	UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
                    	pendingPurchase = false;
                    }
                }
            }

            @Override
            public void onChange() {
                // 登录状态变化后重新登录
                Log.d(TAG, "game login: login changed!");
                // Starts a new login, whose result goes through the same onResult, including any
                // purchase still waiting.
                login();
            }
        }, 1);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // 游戏进入前台时显示浮标
        HMSAgent.Game.showFloatWindow(this);
        
    }
    
    @Override
    protected void onPause() {
        super.onPause();

        // 游戏退出到后台时隐藏浮标
        HMSAgent.Game.hideFloatWindow(this);

    }

    @Override
    protected void onDestroy() {
        // Removes the overlay only while it is attached, because WindowManager.removeView throws
        // for a view it does not hold.
        if (mBannerLayout.getParent() != null) {
            mWindowManager.removeView(mBannerLayout);
        }
        super.onDestroy();

    }
    
	/*** 生成OrderRequest */
    private OrderRequest createOrderReq(String rId) {
    	OrderRequest or = new OrderRequest();
    	
        //生成订单任务
        Log.d(TAG, "game checkPay: begin=" + rId);
        // The signature is computed from the request as filled so far, so signing must remain the
        // final step.
        or.setRequestId(rId);
        or.setTime(String.valueOf(System.currentTimeMillis()));
        or.setKeyType("1");
        or.setMerchantId("YOUR_HUAWEI_MERCHANT_ID");
        or.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(or), GlobalParam.PAY_RSA_PRIVATE);
        
        return or;
    }
    
    /*** 生成PayReq */
    private PayReq createPayReq(float totalAmount, String productName, String productDesc) {
        PayReq payReq = new PayReq();
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom rdm = new SecureRandom();
        int rMaxValue = 100000;
        // The remainder lies in -99999..99999, and the flip below maps it into 0..99999; for
        // example -4321 becomes 4321.
        int nowRdm = rdm.nextInt()%rMaxValue;
        if(nowRdm < 0){
        	nowRdm = -nowRdm;
        }
        
        // 订单号：时间戳加5位随机数
        String requestId = dateFormat.format(new Date());
        // Pads the random part to five digits, so 4321 becomes "04321" and each order number is
        // the timestamp followed by exactly five digits.
        requestId = String.format("%s%05d", requestId, nowRdm);
        
        // Two decimal places are used for the amount; for example the price "6" parses to 6.0f and
        // is sent as "6.00".
        String amount = String.format("%.2f", totalAmount);
        
        payReq.productName = productName;
        payReq.productDesc = productDesc;
        payReq.merchantId = "YOUR_HUAWEI_MERCHANT_ID";               // 支付产品ID
        payReq.applicationID = "YOUR_HUAWEI_APP_ID"; // 应用ID
        payReq.amount = amount;                                  // 支付金额
        
        payReq.requestId = requestId;
        payReq.country = "CN";
        payReq.currency = "CNY";
        payReq.sdkChannel = 1;
        payReq.urlVer = "2";
        
        payReq.merchantName = "示例游戏工作室"; //开发者账号实名认证的名称
        payReq.serviceCatalog = "X6";                 // 商品类型
        payReq.extReserved = "Reserved"; // 开发者保留字段
        // Signed only after every field is set, for the same reason as in createOrderReq.
        payReq.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(payReq), GlobalParam.PAY_RSA_PRIVATE);
        
        return payReq;
    }
    
    // 供 Unity 调用，发起购买；未登录时先登录
    static public void PurchaseItem(Context _context, final String id, final String price, final String productName, final String productDesc) {
    	// The arguments are saved to static fields first, so a login detour can later resume the
    	// purchase with the same values.
    	Log.d(TAG, "PurchaseItem called id=" + id);
        purchaseId = id;
        purchasePrice = price;
        purchaseProductName = productName;
        purchaseProductDesc = productDesc;
        // With no login yet, no payment starts here: the purchase is marked pending and login's
        // onResult calls this method again.
        if (loginFlag == false) {
        	pendingPurchase = true;
        	_instance.login();
        } else {
        	
	        // Float.parseFloat throws NumberFormatException for a price that is not a number, and
	        // this method does not catch it.
	        PayReq payReq = _instance.createPayReq(Float.parseFloat(price), productName, productDesc);
	
	        // 记录订单号
	        _instance.StoreRequestId(payReq.requestId, purchaseId);
	        
	        // 直接调用支付
	        HMSAgent.Pay.pay(payReq, new PayHandler() {
	            @Override
	            public void onResult(int retCode, PayResultInfo payInfo) {
	                // Three outcomes are possible. A success with a valid signature grants the
	                // item. A success with a bad signature, or the codes -1005, 30002 and 30005,
	                // defers to CheckRequestId and keeps the stored order. Any other result clears
	                // the order and reports FAIL.
	                if (retCode == 0 && payInfo != null) {
	                    boolean checkRst = PaySignUtil.checkSign(payInfo, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkztgCTwUQ/s633z9KaP/O9XcSuu/gHFC7VC7z5YOH2Qk2XHemIUaj1xNZo1SRdLw7/GItgY3tmm5/EoO5dz8w/EyB9g3TxnSmUrxsg23d0Aemd+o01s3RwyLpk6hDqNyi39xtSNuY0pybrOz9l5kqzufJc+5/np2ipegB/ueV6tTXlUgau9TujhZ5V+OqVMpOnwKGfL0I5RCZd2zPqSL1f2jwOFmQiBkN2gQ+jViuWOum/Ml0dWK6SRc33ZandnHn9gQY2vMJMTanlQ5a8NiHGNcb0dbHN94KxP9oFBbWqeeqYAtHOrBSWpI+hsrg3wQbhV1WJ7bYz6sCJW1aw+sRwIDAQAB");
	                    Log.d(TAG, "game pay: onResult: pay success and checksign=" + checkRst);
	                    if(checkRst) {
	                        // on purchase success:
	                    	_instance.RemoveRequestId();
	                    	// Success is reported by sending the product id itself rather than
	                    	// "FAIL"; purchaseId is read from the static field when this callback
	                    	// runs.
	                    	UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", purchaseId);
	                    }
	                    else
	                    {
	                        // 签名校验失败，查询订单状态
	                		_instance.CheckRequestId();
	                    }
	                } else if (retCode == -1005 || retCode == 30002 || retCode == 30005) {
	                    // 支付结果未确定，查询订单状态
	                	_instance.CheckRequestId();
	                } else  {
	                    // This branch is a definite failure, so nothing is left to query later.
	                    Log.d(TAG, "game pay: onResult: pay fail=" + retCode);

	                	_instance.RemoveRequestId();
	                	
	                	// 支付失败，通知游戏
	                	UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
	                }
	            }
	        });
        }
    }
    
    
    // 拉起支付之前调用，记录订单号
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	void StoreRequestId(String rID, String pID)
	{
        Log.d(TAG, "StoreRequestId called rId=" + rID);
	    // Both keys live in the private RequestIdStore file, which RemoveRequestId and
	    // CheckRequestId also use. Only one order is kept, so a new purchase overwrites one that
	    // is still unfinished.
	    SharedPreferences sp = getSharedPreferences("RequestIdStore",MODE_PRIVATE);
	    SharedPreferences.Editor editor = sp.edit();
	    editor.putString("requestId", rID);
	    editor.putString("purchaseId", pID);
	    editor.apply();
	    editor.commit();
	}

    
	// 支付失败或验证后，需要清除订单号
    @SuppressLint("NewApi")
	void RemoveRequestId()
	{
        Log.d(TAG, "RemoveRequestId called ");
	    SharedPreferences sp = getSharedPreferences("RequestIdStore",MODE_PRIVATE);
	    SharedPreferences.Editor editor = sp.edit();
	    // Empty strings, rather than removed keys, mark that no order is pending; CheckRequestId
	    // treats an empty value as nothing to check.
	    editor.putString("requestId", "");
	    editor.putString("purchaseId", "");
	    editor.apply();
	    editor.commit();
	}
	
    
    // 供 Unity 调用，检查未完成的订单
    static public void CheckRequestId(Context _context)
	{
        Log.d(TAG, "CheckRequestId called  from unity3d");
		// Static form for callers that hold no instance; it needs _instance to be set by onCreate.
		_instance.CheckRequestId();
	}
    
	// 查询已记录的未完成订单的状态
	void CheckRequestId()
	{
        Log.d(TAG, "RemoveRequestId called ");
	    SharedPreferences sp = getSharedPreferences("RequestIdStore",MODE_PRIVATE);
	    String reqId = sp.getString("requestId", "");
	    // The in-memory purchaseId from this session is used first; the stored value is read only
	    // when the static field is null or empty, for example after the process restarted.
	    if (purchaseId == null || purchaseId.equals("")) {
	    	purchaseId = sp.getString("purchaseId", "");
	    }
	    // Either value being empty means no order is pending, so no query is sent.
	    if (reqId.equals("") || purchaseId.equals("")) {
	    	Log.d(TAG, "RemoveRequestId no unfinished order ");
	    	return ;
	    }
	    
	    Log.d(TAG, "RemoveRequestId have unfinished order. Start query status!");
		OrderRequest oReq = createOrderReq(reqId);
		HMSAgent.Pay.getOrderDetail(oReq, new GetOrderHandler() {
			@Override
			public void onResult(int retCode, OrderResult checkPayResult) {
                Log.d(TAG, "game checkPay:   retCode=" + retCode);
                
                // Acts only when a result is present and its own return code matches the
                // callback's code; otherwise the stored order stays untouched for a later check.
                if (checkPayResult != null && checkPayResult.getReturnCode() == retCode) {
                	switch (retCode) {
	                    // Granting still needs a valid signature; in both cases the order is then
	                    // cleared so it is reported to the game only once.
	                    case 0: // 支付成功
                            {
                                // 校验签名数据
                                boolean checkRst = PaySignUtil.checkSign(checkPayResult, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkztgCTwUQ/s633z9KaP/O9XcSuu/gHFC7VC7z5YOH2Qk2XHemIUaj1xNZo1SRdLw7/GItgY3tmm5/EoO5dz8w/EyB9g3TxnSmUrxsg23d0Aemd+o01s3RwyLpk6hDqNyi39xtSNuY0pybrOz9l5kqzufJc+5/np2ipegB/ueV6tTXlUgau9TujhZ5V+OqVMpOnwKGfL0I5RCZd2zPqSL1f2jwOFmQiBkN2gQ+jViuWOum/Ml0dWK6SRc33ZandnHn9gQY2vMJMTanlQ5a8NiHGNcb0dbHN94KxP9oFBbWqeeqYAtHOrBSWpI+hsrg3wQbhV1WJ7bYz6sCJW1aw+sRwIDAQAB");
                                if (checkRst) {
                                    Log.d(TAG, "支付成功，发放商品");
                                    // 支付成功，发放商品
                                    UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", purchaseId);
                                } else {
                                    Log.d(TAG, "验证签名失败，支付失败");
                                    UnityPlayer.UnitySendMessage("GameEngine", "PurchaseCorns", "FAIL");
                                }
                            }
                            
                            // 订单已处理，删除该订单号
                            _instance.RemoveRequestId();
                            
	                        break;
	                    // These codes keep the stored order, so the next CheckRequestId call
	                    // queries it again.
	                    case 30012:
	                    case 30013:
	                    case 30002:
	                    case 30005:
	                        // 保留订单号
	                        break;
	                    // Any other code drops the stored order without sending anything to the
	                    // game.
	                    default:
	                        // 其他结果，清除该订单号
	                    	_instance.RemoveRequestId();
	                        break;
	                }
                } 
			}
		});
	}
	
	
	
    
    /**
     * A Toast needs a looper thread, so this posts it to the main handler and can be called from
     * any thread, using _instance as its context.
     */
    public static void showTipsInUiThread(String str,int duration){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(_instance, str, duration).show();
            }
        });
    }
    
    /**
     * Created once in onCreate; the banner is shown or hidden by attaching or detaching this whole
     * container, not the ad view.
     */
    private LinearLayout mBannerLayout;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWmParams;
    private View mBannerView;
    
    // 显示QQ横幅广告
    public void ShowQQBanner() {

		Log.i(TAG, "ShowQQBanner  enter");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
					// Attaches the overlay again after hideQQBanner; the getParent check stops the
					// same view from being added twice, which WindowManager rejects.
					if (mBannerLayout.getParent() == null)
					{
						mWindowManager.addView(mBannerLayout, mWmParams);
					}
					// The banner view is built and loaded only on the first show. Later calls just
					// attach the container again, and it still holds that view.
					if (qqBannerView == null)
					{
						Log.i(TAG, "ShowQQBanner  request  banner ads");
						qqBannerView = new BannerView(_instance, ADSize.BANNER, QQ_ADS_APP_ID, QQ_ADS_BANNER_ID);
						qqBannerView.setRefresh(30);
						qqBannerView.setADListener(new AbstractBannerADListener() {
							@Override
							public void onNoAD(AdError error) {
								Log.i(TAG, String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
							}
							@Override
							public void onADReceiv() {
								Log.i(TAG, "ONBannerReceive");
							}
						});
						qqBannerView.loadAD();
			
						mBannerLayout.addView(qqBannerView);

						Log.i(TAG, "ShowQQBanner  request  banner ads leave");
					}
                } catch (Exception e) {
					// Any failure here is only logged, so the game carries on without a banner.
					Log.i(TAG, "ShowQQBanner  exception");
                    e.printStackTrace();
                }
            }
        });
    }

    public void hideQQBanner() {
		Log.i(TAG, "hideQQBanner  enter");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Detaches only an attached overlay, so calling this twice in a row is harmless.
                if(mBannerLayout != null && mBannerLayout.getParent() != null)
				{
					mWindowManager.removeView(mBannerLayout);
				}
            }
        });
    }
    
    public void showQQInterstitial() {
        Log.i("MiSDK", "showQQInterstitial  enter  ==");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each load is shown once: the flag is cleared after showing and onADClosed
                    // starts the next load. If no ad is ready, the call only starts a load and
                    // shows nothing.
                    if (qqInterstitialLoaded)
                    {
                        qqInterstitialAd.showAsPopupWindow();
                        qqInterstitialLoaded = false;
                    }
                    else
                    {
                        loadQQInterstitial();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadQQInterstitial() {
        Log.i("MiSDK", "loadQQInterstitial  enter  ==");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Does nothing while a loaded ad is waiting, so repeated calls do not throw it
                    // away; otherwise each load builds a new InterstitialAD.
                    if (!qqInterstitialLoaded) {
                        qqInterstitialAd = new InterstitialAD(_instance, QQ_ADS_APP_ID, QQ_ADS_INTERSTITIAL_ID);
                        qqInterstitialAd.setADListener(new AbstractInterstitialADListener() {

                            @Override
                            public void onNoAD(AdError error) {
                                Log.i(TAG, String.format("LoadInterstitialAd Fail, error code: %d, error msg: %s",
                                        error.getErrorCode(), error.getErrorMsg()));
                                // The flag stays false, so the next showQQInterstitial tries
                                // loading again.
                                UnityPlayer.UnitySendMessage("AdBanner", "NotifyQQInterstitialFailed", "Test");
                            }

                            @Override
                            public void onADReceive() {
                                Log.i(TAG, "onADReceive");
                                UnityPlayer.UnitySendMessage("AdBanner", "NotifyQQInterstitialLoaded", "Test");
                                qqInterstitialLoaded = true;
                            }
                            
                            @Override
							public void onADClosed(){
                                Log.i(TAG, "onADClosed  call load AD");
                                // Loads the next ad as soon as one is closed, so one is ready for
                                // the next show.
                                loadQQInterstitial();
							}
                        });
                        
                        qqInterstitialAd.loadAD();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	// 跳转到应用商店评价
	static public void UserRate(Context _context) {
		Log.i(TAG, "UserRate  enter");
		try {
			Log.i(TAG, "UserRate  send intent");
			// The intent names the store's activity explicitly; if that component is missing,
			// startActivity throws and the catch shows a toast instead.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			ComponentName cn = new ComponentName(STORE_PACKAGE_ID, START_ACTIVITY);
			intent.setComponent(cn);
			intent.setData(Uri.parse("appmarket://details?id=com.my.ForestQuestHero.huawei"));
			_instance.startActivity(intent);
		} catch (Exception e) {
			showTipsInUiThread("没有检测到华为应用商店", Toast.LENGTH_SHORT);
		}
	}
	
	// 跳转到下载游戏
	static public void DownloadGame(Context _context, String gameIndex) {
		Log.i(TAG, "DownloadGame  enter");
		try {
			// A non-numeric index throws NumberFormatException and reaches the same catch, which
			// shows the store-missing toast; indices other than 1, 2 and 3 do nothing.
			int gIndex = Integer.parseInt(gameIndex);
			Log.i(TAG, "DownloadGame  gameIndex = " + gameIndex);
			switch (gIndex) {
			case 1:
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				ComponentName cn = new ComponentName(STORE_PACKAGE_ID, START_ACTIVITY);
				intent.setComponent(cn);
				intent.setData(Uri.parse("appmarket://details?id=com.my.FairyQuestCN.huawei"));
				_instance.startActivity(intent);
			}
				break;
			case 2:
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				ComponentName cn = new ComponentName(STORE_PACKAGE_ID, START_ACTIVITY);
				intent.setComponent(cn);
				intent.setData(Uri.parse("appmarket://details?id=com.my.FishCN.huawei"));
				_instance.startActivity(intent);
			}
				break;
			case 3:
			{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				ComponentName cn = new ComponentName(STORE_PACKAGE_ID, START_ACTIVITY);
				intent.setComponent(cn);
				intent.setData(Uri.parse("appmarket://details?id=com.mygame.charmheroes.huawei"));
				_instance.startActivity(intent);
			}
				break;
			}

		} catch (Exception e) {
			Log.i(TAG, "DownloadGame  exception e = " + e.toString());
			showTipsInUiThread("没有检测到华为应用商店", Toast.LENGTH_SHORT);
		}
	}
	
}
