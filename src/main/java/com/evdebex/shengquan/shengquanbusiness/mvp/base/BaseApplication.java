/*
 * Application subclass that keeps a static reference to itself in onCreate, installs MultiDex in
 * attachBaseContext, and registers classic header and footer builders for every SmartRefreshLayout
 * from a static initializer, before any layout exists. The QR-scan library, the Hyphenate chat
 * client and the update helper are set up only when initialization() is called, not in onCreate.
 * It also holds a token in memory for getToken and setToken.
 */
package com.evdebex.shengquan.shengquanbusiness.mvp.base;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import java.util.Iterator;
import java.util.List;

public class BaseApplication extends MultiDexApplication {
    private static BaseApplication mInstance;
    /**是否初始化过环信*/
    private boolean isInit;

    public static final String LoginInfo = "LOGIN_INFO";
    public static final String password = "PASSWORD";
    String token;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this has run.
        mInstance = this;
    }


    /**
     * Callers must invoke this themselves; a repeat call redoes the ZXing and update setup, while
     * initHX guards itself with isInit.
     */
    public void initialization(){
        // 初始化扫描二维码库
        ZXingLibrary.initDisplayOpinion(this);
        // 初始化环信即时通信
        initHX();
        // 初始化更新工具类
        UpdateHelper.getInstance().init(getApplicationContext(), Color
                .parseColor("#0A93DB"));
    }
    /**
     * 初始化环信
     */
    private void initHX() {
        EMOptions options = new EMOptions();
        // 添加好友时需要验证
        options.setAcceptInvitationAlways(false);
        //设置是否自动登录
        options.setAutoLogin(true);
        //设置是否需要发送已读回执
        options.setRequireAck(true);
        //设置是否需要发送回执，
        options.setRequireDeliveryAck(true);
        options.setAcceptInvitationAlways(false);
        options.setAutoAcceptGroupInvitation(false);
        options.setDeleteMessagesAsExitGroup(false);
        // 设置是否需要允许聊天室owner leave
        options.allowChatroomOwnerLeave(true);
        // 获取当前进程 id 并取得进程名
        int pid = android.os.Process.myPid();
        // getAppName returns the name of the first running process with this pid, or null when
        // none matches, and the null check below then skips initialization.
        String processAppName = getAppName(pid);
        // 为了防止环信SDK被初始化2次，只在以包名为名的主进程中初始化
        if (processAppName == null ||!processAppName.equalsIgnoreCase(getPackageName())) {
            Log.e("BaseApplication", "enter the service process!");
            // 不是主进程，直接返回
            return;
        }
        // isInit is set only after EMClient.init returns, so a second initialization() call in the
        // main process stops here.
        if (isInit){
            return;
        }
        // 初始化环信 sdk
        EMClient.getInstance().init(this, options);
        // 设置debug模式
        EMClient.getInstance().setDebugMode(true);
        isInit = true;

    }
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }
    public static BaseApplication getInstance() {
        return mInstance;
    }
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs once the base context is attached and before onCreate, so classes in secondary dex
        // files can be loaded from onCreate on.
        MultiDex.install(this);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
