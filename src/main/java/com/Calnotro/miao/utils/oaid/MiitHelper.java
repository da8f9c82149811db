/*
 * Starts the mdid identifier SDK through MdidSdkHelper.InitSdk, registering itself as the
 * callback, and records OAID support in BaseApplication. getDeviceIds turns the synchronous return
 * code into an unsupported flag plus error code, then tells the listener with null. OnSupport
 * receives the IdSupplier, stores the support flag, reads the OAID, shuts the supplier down and
 * hands the OAID to the listener.
 */
package com.Calnotro.miao.utils.oaid;

import android.content.Context;
import android.util.Log;

import com.Calnotro.miao.BaseApplication;
import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

//对接开发者服务，关键代码
public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater listener) {
        _listener = listener;
    }

    public void getDeviceIds(Context cxt) {
        System.currentTimeMillis();
        // The return code is the only synchronous result; the OAID itself arrives through
        // OnSupport.
        int errCode = CallFromReflect(cxt);
        System.currentTimeMillis();
        // Each listed code stores false together with the code, so DevicesUtil can report it; any
        // other code leaves the support state unchanged here.
        if (errCode == 1008612) {
            //不支持的设备
            BaseApplication.setIsSupportOaid(false, errCode);
        } else if (errCode == 1008613) {
            //加载配置文件出错
            BaseApplication.setIsSupportOaid(false, errCode);
        } else if (errCode == 1008611) {
            //不支持的设备厂商
            BaseApplication.setIsSupportOaid(false, errCode);
        } else if (errCode == 1008614) {
            //获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程
            BaseApplication.setIsSupportOaid(false, errCode);
        } else if (errCode == 1008615) {
            //反射调用出错
            BaseApplication.setIsSupportOaid(false, errCode);
        }
        Log.d(getClass().getSimpleName(), "return value: " + String.valueOf(errCode));
        if (_listener != null) {
            // The listener always gets null at this point, whatever the code, so a listener may be
            // called twice: once here and again from OnSupport with the OAID.
            _listener.OnIdsAvalid(null);
        }
    }

    /**
     * 需要使用 InitSdk 的 boolean 重载
     */
    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    private int DirectCall(Context ctx) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(ctx, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With no supplier the listener is not called again and the support flag is left as it
        // was.
        if (_supplier == null) {
            return;
        }
        String oaid = null;

        BaseApplication.setIsSupportOaid(isSupport);

        oaid = _supplier.getOAID();

        // The OAID is read before shutDown, because the supplier is released after this line.
        _supplier.shutDown();
        if (_listener != null) {
            _listener.OnIdsAvalid(oaid);
        }
    }

    /**
     * 取得OAID后的监听器
     */
    public interface AppIdsUpdater {
        /**
         * OAID获取后的回调
         *
         * @param oaid 获取到的OAID，未获取到时为null
         */
        void OnIdsAvalid(String oaid);
    }
}
