/*
 * Sends a string body to one URL, fixed at construction, and returns the reply as text. sendHttps
 * picks the connection type from the URL scheme, while sendHttp always uses the plain builder.
 * Both then run the same steps in order: build and configure a connection, call request() to
 * connect and write the body, then call response() to read the reply and disconnect. Every
 * connection carries the SDK's merchant number in a DFP-MERCHANTNO-LIMIT header and a JSON content
 * type. The instance keeps the URL and timeouts across calls and stores the last reply in result.
 */
package com.velletix.android.device.sdk.http;

import com.velletix.android.device.sdk.VelletixDeviceSDK;
import com.velletix.android.device.sdk.utils.Logger;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.X509TrustManager;

/**
 * 网络请求的工具类
 */
public class ApiPostUtil {
    public static final String CHARACTER = "UTF-8";
    // 设置连接超时为10秒
    public final static int CONNECTION_TIME_OUT = 10000;
    // 设置读取超时为10秒
    public final static int CONNECTION_READ_OUT = 10000;
    public final static String POST = "POST";
    public final static String GET = "GET";
    /**
     * Stays null when the constructor gets a malformed address; any later send then fails on its
     * first use of it.
     */
    private URL url;
    /**
     * Holds the reply from the most recent send on this instance, so two sends running at once on
     * one instance overwrite each other.
     */
    private String result;
    private int connectionTimeout;
    private int readTimeOut;

    /**
     * Timeouts are in milliseconds, as HttpURLConnection takes them. A bad address is only logged,
     * so construction never throws.
     */
    public ApiPostUtil(String serverUrl, int connectionTimeout, int readTimeOut) {
        try {
            url = new URL(serverUrl);
            this.connectionTimeout = connectionTimeout;
            this.readTimeOut = readTimeOut;
            Logger.debug("url:", serverUrl);
        } catch (Throwable e) {
            Logger.error("error ApiPostUtil ", (e.getMessage() + e.toString()));
        }
    }

    /**
     * 创建http连接
     *
     * @param merchantNo 商户号
     * @param method 请求方法
     * @param encoding 编码
     */
    private HttpURLConnection createHttpConnection(String merchantNo, String method, String encoding) throws Throwable {
        HttpURLConnection con;
        // If opening fails, the error is printed and null is returned; sendHttp and sendHttps turn
        // that null into a Throwable.
        try {
            con = (HttpURLConnection) url.openConnection();
        } catch (Throwable e) {
            System.out.println(e.getMessage() + e);
            return null;
        }
        con.setConnectTimeout(connectionTimeout);
        con.setReadTimeout(readTimeOut);
        con.setDoInput(true);
        // Output must be enabled before request() can call getOutputStream.
        con.setDoOutput(true);
        con.setUseCaches(false);
        con.setRequestProperty("Content-type", "application/json");
        // Concatenating with "" turns a null merchant number into the text "null" in the header.
        con.setRequestProperty("DFP-MERCHANTNO-LIMIT", "" + merchantNo);
        // The method has to be set before connect(), which request() calls later.
        con.setRequestMethod(method);
        con.setRequestProperty("Accept-Charset", "utf-8");
        return con;
    }


    /**
     * 创建https连接
     *
     * @param merchantNo 商户号
     * @param encoding 编码
     */
    private HttpsURLConnection createHttpsConnection(String merchantNo, String method, String encoding) {
        HttpsURLConnection con = null;
        try {
            con = (HttpsURLConnection) url.openConnection();

            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null trust managers make the context fall back to the platform's default trust
            // managers; the empty key-manager array offers no client certificate.
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            //包装 SSLSocketFactory，启用 TLSv1.1 / TLSv1.2
            con.setSSLSocketFactory(new TlsSocketFactory(sslContext.getSocketFactory()));
            // Hostname checks go to the platform's default verifier, so the server certificate
            // must still match the host.
            con.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });

            con.setConnectTimeout(connectionTimeout);
            con.setReadTimeout(readTimeOut);
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Content-type", "application/json");
            con.setRequestProperty("DFP-MERCHANTNO-LIMIT", "" + merchantNo);
            con.setRequestMethod(method);
            con.setRequestProperty("Accept-Charset", "utf-8");
            con.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        } catch (Throwable e) {
            // A failure is only logged; if it happens before the connection opens, null is
            // returned and the caller throws.
            Logger.log(e.toString());
        }
        return con;
    }

    /**
     * Sends one sample JSON body with a 100-second connect timeout and a 1-second read timeout,
     * then prints the reply.
     */
    public static void main(String args[]) {
        ApiPostUtil apiUtil = new ApiPostUtil("https://203.0.113.69:8901/device-engine-client/client/v1/queryByToken", 100 * 1000, 1 * 1000);
        try {
            System.out.println(apiUtil.sendHttps("{\"merchantNo\":\"1231312\",\"token\":\"12132312321\"}", "POST", "utf-8"));
        } catch (Throwable e) {
            Logger.log(e.toString());
        }
    }

    /**
     * Copies the stream into a byte array in 1024-byte chunks until read signals end of stream; it
     * does not close the stream.
     */
    public static byte[] read(InputStream inStream) throws Throwable {
        byte[] buffer = new byte[1024];
        int len;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer, 0, buffer.length)) > 0) {
            outStream.write(buffer, 0, len);
        }
        outStream.flush();
        return outStream.toByteArray();
    }


    /**
     * 发送数据
     */
    private void request(URLConnection con, String content, String encoding) throws Throwable {
        PrintStream out = null;
        try {
            // connect() opens the socket, including the TLS handshake for HTTPS. An unsupported
            // charset name makes the PrintStream constructor throw before any body is written.
            con.connect();
            out = new PrintStream(con.getOutputStream(), false, encoding);
            out.print(content);
            out.flush();
        } catch (Throwable e) {
            throw e;
        } finally {
            // Closing the print stream closes the connection's output stream, which completes the
            // body before response() asks for the status.
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * 读取返回数据
     *
     * @param con 连接
     * @param encoding 编码
     */
    private String response(HttpURLConnection con, String encoding) throws Throwable {
        InputStream in = null;
        StringBuilder response = new StringBuilder(1024);
        StringBuffer sb = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            int respCode = con.getResponseCode();
            String temp;
            // Only a 200 status fills sb; any other status reads the error stream instead, and the
            // method returns an empty string.
            if (200 == respCode) {
                in = con.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(in, encoding));
                // readLine drops line breaks, so a multi-line body comes back as its lines joined
                // with nothing between them.
                while ((temp = bufferedReader.readLine()) != null) {
                    sb.append(temp);
                }
                response.append(new String(read(in), encoding));
            } else {
                in = con.getErrorStream();
                response.append(new String(read(in), encoding));
            }
            return sb.toString();
        } catch (Throwable e) {
            throw e;
        } finally {
            // Cleanup disconnects the connection, so it cannot be reused once response() returns.
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            if (in != null) {
                in.close();
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * 发送http请求
     *
     * @param content  json内容
     * @param encoding 编码格式
     */
    public String sendHttp(String content, String method, String encoding) throws Throwable {
        // Even for an https URL this uses the plain builder, which works because
        // HttpsURLConnection extends HttpURLConnection, but the TLSv1.1/1.2 socket factory is not
        // applied.
        HttpURLConnection con = createHttpConnection(VelletixDeviceSDK.mMerchantNo, method, encoding);
        if (con == null) throw new Throwable("error");

        request(con, content, encoding);

        result = response(con, encoding);
        return result;
    }

    public String sendHttps(String content, String method, String encoding) throws Throwable {
        // Any scheme other than https, including http, takes the plain branch.
        if (url.getProtocol().toLowerCase().equals("https")) {
            HttpsURLConnection con = createHttpsConnection(VelletixDeviceSDK.mMerchantNo, method, encoding);
            if (con == null) throw new Throwable("error");
            request(con, content, encoding);
            result = response(con, encoding);
            Logger.log("上传地址：" + url + "\n返回数据:" + result);
        } else {
            HttpURLConnection connection = createHttpConnection(VelletixDeviceSDK.mMerchantNo, method, encoding);
            if (connection == null) throw new Throwable("error");
            request(connection, content, encoding);
            result = response(connection, encoding);
            Logger.log("上传地址：" + url + "\n返回数据:" + result);
        }
        return result;
    }

    private static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

    }
}
