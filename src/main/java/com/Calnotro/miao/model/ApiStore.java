/*
 * Builds one shared Retrofit client when the class is first loaded and hands out service proxies
 * from it. createProxy sets Gson to the server's date format and builds an OkHttp client with
 * 10-second timeouts, body-level logging and a cookie jar persisted to SharedPreferences. It then
 * binds these to baseUrl. createApi depends on that static setup, which needs
 * BaseApplication.getInstance() to be ready.
 */
package com.Calnotro.miao.model;

import com.Calnotro.miao.BaseApplication;
import com.Calnotro.miao.model.custom.CustomizeGsonConverterFactory;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiStore {

    public static String baseUrlErr = "api.example";
    /**
     * Read once, at class initialization, from the miao.baseUrl system property. Retrofit requires
     * the value to end with '/', and changing the field later does not rebuild the client.
     */
    public static String baseUrl = System.getProperty("miao.baseUrl", "http://api.example/");
    private static Retrofit retrofit = null;

    static {
        // Runs before any createApi call can reach retrofit, so retrofit is never null there. If
        // this throws, the class fails to initialize.
        createProxy();
    }

    /**
     * 创建 Api服务接口的代理
     */
    public static <T> T createApi(Class<T> clazz) {
        // Each call builds a new proxy, but all proxies share the same OkHttpClient, cookies and
        // converter.
        return retrofit.create(clazz);
    }

    /**
     * 创建 ApiService代理
     */
    private static void createProxy() {
        //服务端返回的时间格式(yyyy.MM.dd HH:mm:ss)
        Gson gson = new GsonBuilder().setDateFormat("yyyy.MM.dd HH:mm:ss").create();

        Map<String, String> headerMap = new HashMap<>();

        // 打印日志拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLog());
        // 设置拦截的等级 NONE < BASIC < HEADERS < BODY
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Cookies survive app restarts because they are persisted through the application's
        // SharedPreferences and loaded into an in-memory cache.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(BaseApplication.getInstance()));

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(logging)//日志
                .cookieJar(cookieJar)//添加cookie管理
                .build();
        retrofit = new Retrofit.Builder()
                .addConverterFactory(CustomizeGsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .baseUrl(baseUrl)
                .build();
    }


    /**
     * Loads each stream as an X.509 certificate into an empty key store, under the aliases "0",
     * "1" and so on, and closes each stream. It then builds a TLS socket factory whose trust
     * manager trusts those certificates. Returns null if any step throws.
     */
    private static SSLSocketFactory getSSLSocketFactory(InputStream... certificates) {
        SSLContext sslContext;
        SSLSocketFactory socketFactory;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null);
            int index = 0;

            for (InputStream certificate : certificates) {
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null) {
                        certificate.close();
                    }
                } catch (IOException e) {
                }
            }

            sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());

            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
            return socketFactory;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static RequestBody convertToRequestBody(String param) {
        // Wraps the raw string as text/plain, bypassing the Gson converter, so the string is sent
        // as-is rather than as a JSON string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

}
