/*
 * Builds OkHttp client builders whose TLS trust depends on the ENABLE_SSL_PINNING build flag. With
 * the flag on, server certificates must chain to entries in a BKS keystore bundled as a raw
 * resource, and the two public entry points choose between two such keystores. With the flag off,
 * the platform defaults apply. The builder is returned unbuilt so callers can add interceptors
 * first. A keystore that cannot be read or loaded surfaces as a RuntimeException from the call.
 */
package com.selvizo.fnbrewards.api;

import com.selvizo.fnbrewards.BuildConfig;
import com.selvizo.fnbrewards.Helpers.ImageLoader_Help;
import com.selvizo.fnbrewards.R;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class MainOkHttpClientBuilder {

    /**
     * Selects the second bundled keystore, but only when pinning is enabled.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilderForFlightsAndHotels() {
        return MainOkHttpClientBuilder.getOkHttpClientBuilder(true);
    }

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return MainOkHttpClientBuilder.getOkHttpClientBuilder(false);
    }

    /**
     * The flag is a compile-time constant, so one branch is fixed for the whole build.
     */
    private static OkHttpClient.Builder getOkHttpClientBuilder(boolean useDevKeystore) {
        if (BuildConfig.ENABLE_SSL_PINNING) {
            return MainOkHttpClientBuilder.getOkHttpClientBuilderWithEnabledSSLPinning(useDevKeystore);
        } else {
            return MainOkHttpClientBuilder.getOkHttpClientBuilderWithoutSSLPinning();
        }
    }

    private static OkHttpClient.Builder getOkHttpClientBuilderWithEnabledSSLPinning(boolean useDevKeystore) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        try {
            // BKS is the Bouncy Castle keystore format that Android supports natively.
            KeyStore localTrustStore = KeyStore.getInstance("BKS");
            InputStream in;
            if (useDevKeystore) {
                in = ImageLoader_Help.getInstance().getResources().openRawResource(R.raw.dev_optimized_keystore);
            } else {
                in = ImageLoader_Help.getInstance().getResources().openRawResource(R.raw.keystore);
            }

            String keyStorePassword = "testing";
            // load fails if the password does not match the store's integrity check, and the catch
            // below turns that into a RuntimeException.
            localTrustStore.load(in, keyStorePassword.toCharArray());
            in.close();

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with the local store means only its certificates act as trust anchors,
            // not the device's system CAs.
            trustManagerFactory.init(localTrustStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp needs the X509TrustManager together with the socket factory to clean and
            // verify certificate chains. The default-algorithm factory puts that X509 manager
            // first.
            clientBuilder.sslSocketFactory(new TLSSocketFactory(trustManagers), (X509TrustManager) trustManagers[0]);

            clientBuilder.hostnameVerifier(new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Certificate pinning does not replace name checks, so the host must still
                    // match the certificate using the platform's standard rules.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        } catch (Exception e) {
            // Callers get an unchecked exception instead of a half-configured builder.
            throw new RuntimeException(e);
        }

        return clientBuilder;
    }

    private static OkHttpClient.Builder getOkHttpClientBuilderWithoutSSLPinning() {
        // Uses the platform's default certificate validation and hostname verification
        return new OkHttpClient.Builder();
    }
}
