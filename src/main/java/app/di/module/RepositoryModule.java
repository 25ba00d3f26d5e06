/*
 * Wires the download processor and the repository from the local source module and the network
 * config. ProcessorInitializer builds the processor once, on the first getProcessor call. It
 * assembles an OkHttp client with the shared cookie interceptor, a Retrofit instance with a
 * captcha-aware converter and a proxy for TikTokRetrofitService. It then adds the remote source,
 * fresh pending and downloaded sources, the module's shared in-progress source and a ten-minute
 * cache policy on the IO dispatcher. createRepository instead returns a new repository on every
 * call.
 */
package app.di.module;

import app.cookie.CookieInterceptor;
import app.data.local.CacheExpirationPolicy;
import app.data.local.VideoDownloadedLocalSource;
import app.data.local.VideoInPendingLocalSource;
import app.data.local.VideoInProgressLocalSource;
import app.data.remote.DownloadRemoteSource;
import app.data.remote.TikTokRetrofitService;
import app.data.remote.converter.CaptchaAwareConverterFactory;
import app.data.remote.converter.parser.CaptchaChecker;
import app.data.usecase.VideoDownloadProcessor;
import app.data.usecase.VideoDownloadRepository;
import app.data.usecase.VideoDownloadingProcessorCompanion;
import app.prefs.PreferenceStore;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Retrofit;

public final class RepositoryModule {
    public final FileManagementModule localSourceModule;
    public final NetworkConfig networkModule;
    /**
     * A kotlin lazy over ProcessorInitializer; it is synchronized by default, so concurrent first
     * calls still build only one processor and one Retrofit stack.
     */
    public final kotlin.Lazy processorLazy;

    /**
     * Built from createPendingLocalSource, so this repository gets its own VideoInPendingLocalSource,
     * separate from the one inside getProcessor().
     */
    public final VideoDownloadRepository createRepository() {
        return new VideoDownloadRepository(new VideoDownloadingProcessorCompanion(),
                localSourceModule.createPendingLocalSource());
    }

    public RepositoryModule(FileManagementModule localSourceModule, NetworkConfig networkModule) {
        this.localSourceModule = localSourceModule;
        this.networkModule = networkModule;
        final class ProcessorInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                NetworkConfig networkConfig = RepositoryModule.this.networkModule;
                long timeoutMillis = networkConfig.timeoutMillis;
                // Retrofit client and service are assembled inline here
                ArrayList converterFactories = new ArrayList<>();
                // This list stays empty, so Retrofit ends up with only the call adapters it adds
                // by default in build().
                ArrayList callAdapterFactories = new ArrayList<>();
                HttpUrl baseUrl = HttpUrl.get("https://google.com");
                List<String> pathSegments = baseUrl.pathSegments();
                // A host-only URL parses to a single empty path segment, so the last segment is ""
                // and the check passes; a base ending in a path such as /api would have "api" last
                // and throw here.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    String message = "baseUrl must end in /: " + baseUrl;
                    throw new IllegalArgumentException(message);
                }
                CaptchaChecker captchaChecker = new CaptchaChecker();
                // build() puts Retrofit's BuiltInConverters first, so converter lookup reaches the
                // captcha-aware factory second.
                converterFactories.add(new CaptchaAwareConverterFactory(captchaChecker));
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // The lazy returns the same interceptor here and again for the remote source
                // below, so the OkHttp client and DownloadRemoteSource share one instance.
                CookieInterceptor interceptor = (CookieInterceptor) networkConfig.interceptor.getValue();
                clientBuilder.addInterceptor(interceptor);
                OkHttpClient client = clientBuilder.build();
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).client(client);
                retrofitBuilder.converterFactories().addAll(converterFactories);
                retrofitBuilder.callAdapterFactories().addAll(adapterFactories);
                Retrofit retrofit = retrofitBuilder.build();
                // The service type must be an interface; the loop after this walks it and every
                // superinterface breadth-first and rejects any that declares type parameters.
                if (!TikTokRetrofitService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                // A capacity of 1 holds the starting interface; superinterfaces are appended at
                // the back as each type is taken off the front.
                ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
                deque.add(TikTokRetrofitService.class);
                while (!deque.isEmpty()) {
                    Class<?> candidate = deque.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                        builder.append(candidate.getName());
                        // The extra clause is added only when the generic type is a
                        // superinterface, so the message names the service as its root.
                        if (candidate != TikTokRetrofitService.class) {
                            builder.append(" which is an interface of ");
                            builder.append(TikTokRetrofitService.class.getName());
                        }
                        String message = builder.toString();
                        throw new IllegalArgumentException(message);
                    }
                    Collections.addAll(deque, candidate.getInterfaces());
                }
                // Every call on the service goes through the invocation handler of the service that
                // retrofit creates.
                Object proxy = Proxy.newProxyInstance(TikTokRetrofitService.class.getClassLoader(),
                        new Class[]{TikTokRetrofitService.class},
                        Proxy.getInvocationHandler(retrofit.create(TikTokRetrofitService.class)));
                // The cast holds because the proxy was created to implement exactly this
                // interface.
                TikTokRetrofitService service = (TikTokRetrofitService) proxy;
                CookieInterceptor remoteInterceptor = (CookieInterceptor) networkConfig.interceptor.getValue();
                DownloadRemoteSource remoteSource = new DownloadRemoteSource(timeoutMillis, service, remoteInterceptor);
                // This pending source is separate from the one createRepository makes; both read
                // the same preference store.
                VideoInPendingLocalSource pendingSource = RepositoryModule.this.localSourceModule.createPendingLocalSource();
                VideoDownloadedLocalSource downloadedSource = RepositoryModule.this.localSourceModule.createDownloadedLocalSource();
                // Unlike the pending and downloaded sources, this is the module's single lazy
                // instance, which UseCaseViewModelFactory also passes to VideoStateHolder.
                VideoInProgressLocalSource inProgressSource = (VideoInProgressLocalSource)
                        RepositoryModule.this.localSourceModule.inProgressLocalSource.getValue();
                PreferenceStore preferenceStore = RepositoryModule.this.localSourceModule.androidModule.getPreferenceStore();
                long cacheDuration = FileManagementModule.CACHE_DURATION_MILLIS;
                // The policy receives the shared preference store and the 600000 ms window.
                CacheExpirationPolicy cacheExpiration = new CacheExpirationPolicy(preferenceStore, cacheDuration);
                // Processor work runs on the IO dispatcher, while the view model's state holder
                // uses the default dispatcher.
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                return new VideoDownloadProcessor(remoteSource, inProgressSource, pendingSource, downloadedSource,
                        cacheExpiration, dispatcher);
            }

            public ProcessorInitializer() {
                super(0);
            }
        }
        // Only the lazy is created here; no client, Retrofit or source objects exist until
        // getProcessor first runs.
        processorLazy = kotlin.LazyKt.lazy(new ProcessorInitializer());
    }

    /**
     * The cast matches ProcessorInitializer, which always returns a VideoDownloadProcessor.
     */
    public final VideoDownloadProcessor getProcessor() {
        return (VideoDownloadProcessor) processorLazy.getValue();
    }
}
