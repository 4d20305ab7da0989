/*
 * Creates OkHttp client builders whose TLS setup depends on the BuildConfig.ENABLE_SSL_PINNING
 * flag. With pinning on, trust comes from a keystore bundled as a raw resource, and the
 * flights-and-hotels builder loads a different keystore from the general one. With pinning off,
 * the platform's default trust managers are used. Each call returns a new builder, so callers can
 * add interceptors or timeouts before building.
 */
package com.welderio.common.api;

import com.welderio.WeldeRioModule;
import com.welderio.bluepontsmodule.BuildConfig;
import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.api.TLSSocketFactory;

import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class OkHttpClientBuilder {

    public static OkHttpClient.Builder getOkHttpClientBuilderForFlightsAndHotels() {
        return getOkHttpClientBuilder(true);
    }

    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        return getOkHttpClientBuilder(false);
    }

    /**
     * Both public methods funnel here, and the flag matters only when pinning is enabled.
     */
    private static OkHttpClient.Builder getOkHttpClientBuilder(boolean flightsAndHotelsClient) {
        if (BuildConfig.ENABLE_SSL_PINNING) {
            return getOkHttpClientBuilderWithEnabledSSLPinning(flightsAndHotelsClient);
        } else {
            return getOkHttpClientBuilderWithoutSSLPinning();
        }
    }

    private static OkHttpClient.Builder getOkHttpClientBuilderWithEnabledSSLPinning(boolean flightsAndHotelsClient) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

        try {
            final KeyStore keyStore = KeyStore.getInstance("BKS");
            final InputStream inputStream;
            if (flightsAndHotelsClient) {
                inputStream = WeldeRioModule.getContext().getResources().openRawResource(R.raw.dev_optimized_keystore);
            } else {
                inputStream = WeldeRioModule.getContext().getResources().openRawResource(R.raw.keystore);
            }
            // A wrong password or a corrupt resource throws here and ends in the RuntimeException
            // below.
            keyStore.load(inputStream, "testing".toCharArray());
            inputStream.close();

            final String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.
                    getInstance(defaultAlgorithm);
            // Initializing the factory with this keystore means only the certificates it holds are
            // accepted as trust anchors.
            trustManagerFactory.init(keyStore);

            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The first trust manager is taken as the X509 one, because OkHttp needs it alongside
            // the socket factory.
            final X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];

            okHttpClient.sslSocketFactory(new TLSSocketFactory(trustManagers), x509TrustManager);

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return okHttpClient;
    }

    private static OkHttpClient.Builder getOkHttpClientBuilderWithoutSSLPinning() {
        try {
            // platform default trust store and hostname verification
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.
                    getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default CA certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
            final OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
            okHttpClient.sslSocketFactory(new TLSSocketFactory(), (X509TrustManager) trustManagers[0]);
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
