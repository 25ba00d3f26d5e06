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

import kotlinx.coroutines.j0;
import kotlinx.coroutines.z;

import i.q.c.l_2;

import j.b0;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import l.c0;
import l.g_2;
import l.i_2;
import l.t;
import l.x;

public final class RepositoryModule {
    public final FileManagementModule localSourceModule;
    public final NetworkConfig networkModule;
    public final i.c repositoryLazy;

    /**
     * Built from createFileOperations, so this repository gets its own VideoInPendingLocalSource,
     * separate from the one inside getRepository().
     */
    public final VideoDownloadRepository createRepository() {
        return new VideoDownloadRepository(new VideoDownloadingProcessorCompanion(),
                localSourceModule.createFileOperations());
    }

    public RepositoryModule(FileManagementModule localSourceModule, NetworkConfig networkModule) {
        this.localSourceModule = localSourceModule;
        this.networkModule = networkModule;
        final class RepositoryInitializer extends l_2 implements i.q.b.a {
            @Override
            public Object c() {
                NetworkConfig networkConfig = RepositoryModule.this.networkModule;
                long timeoutMillis = networkConfig.timeoutMillis;
                // Retrofit client and service are assembled inline here
                x platform = x.c;
                ArrayList converterFactories = new ArrayList<>();
                ArrayList callAdapterFactories = new ArrayList<>();
                j.x.a urlBuilder = new j.x.a();
                urlBuilder.d(null, "https://google.com");
                j.x baseUrl = urlBuilder.a();
                List<String> pathSegments = baseUrl.g;
                // The base URL must end in "/", meaning an empty last segment. Otherwise relative
                // endpoint paths would replace its last segment when resolved.
                if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                    String message = "baseUrl must end in /: " + baseUrl;
                    throw new IllegalArgumentException(message);
                }
                CaptchaChecker captchaChecker = new CaptchaChecker();
                // Added after the l.c factory below, so converter lookup reaches the captcha-aware
                // factory second.
                converterFactories.add(new CaptchaAwareConverterFactory(captchaChecker));
                b0.a clientBuilder = new b0.a();
                CookieInterceptor interceptor = (CookieInterceptor) networkConfig.interceptor.getValue();
                // The client gets this interceptor, and DownloadRemoteSource later receives the
                // value read from networkConfig.interceptor too.
                clientBuilder.c_3.add(interceptor);
                b0 client = new b0(clientBuilder);
                Executor callbackExecutor = platform.a();
                ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
                i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
                // Adapter order is caller factories (none here), then g_2.a when platform.a is
                // set, then the executor-backed i_2.
                adapterFactories.addAll(platform.a
                        ? Arrays.asList(new l.e_2.a[]{g_2.a, defaultCallAdapterFactory})
                        : Collections.singletonList(defaultCallAdapterFactory));
                // Capacity is caller converters plus l.c, plus t.a when platform.a is true. With
                // one captcha factory that gives 1 + 1 + 1 = 3.
                int converterCount = converterFactories.size() + 1 + (platform.a ? 1 : 0);
                ArrayList allConverterFactories = new ArrayList<>(converterCount);
                allConverterFactories.add(new l.c());
                allConverterFactories.addAll(converterFactories);
                allConverterFactories.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
                // c0 receives read-only views, so it cannot change either factory list through
                // them.
                List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
                List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
                c0 retrofit = new c0(client, baseUrl, unmodifiableConverters, unmodifiableAdapters,
                        callbackExecutor, false);
                // Proxy.newProxyInstance only accepts interfaces, so a class here is rejected up
                // front.
                if (!TikTokRetrofitService.class.isInterface()) {
                    throw new IllegalArgumentException("API declarations must be interfaces.");
                }
                // Breadth-first walk over the service interface and all its superinterfaces. A
                // type parameter on any of them rejects the whole declaration.
                ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
                deque.add(TikTokRetrofitService.class);
                while (!deque.isEmpty()) {
                    Class<?> candidate = deque.removeFirst();
                    if (candidate.getTypeParameters().length != 0) {
                        StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                        builder.append(candidate.getName());
                        if (candidate != TikTokRetrofitService.class) {
                            builder.append(" which is an interface of ");
                            builder.append(TikTokRetrofitService.class.getName());
                        }
                        String message = builder.toString();
                        throw new IllegalArgumentException(message);
                    }
                    Collections.addAll(deque, candidate.getInterfaces());
                }
                // When retrofit.g is true, each declared method is passed to retrofit.b here.
                // Static methods are skipped, and default methods are skipped when
                // validationPlatform.a is set.
                if (retrofit.g) {
                    x validationPlatform = x.c;
                    for (Method method : TikTokRetrofitService.class.getDeclaredMethods()) {
                        if (!(validationPlatform.a && method.isDefault())
                                && !Modifier.isStatic(method.getModifiers())) {
                            retrofit.b(method);
                        }
                    }
                }
                // Every call on the service goes through the l.b0 handler bound to retrofit and
                // the service class.
                Object proxy = Proxy.newProxyInstance(TikTokRetrofitService.class.getClassLoader(),
                        new Class[]{TikTokRetrofitService.class},
                        new l.b0(retrofit, TikTokRetrofitService.class));
                TikTokRetrofitService service = (TikTokRetrofitService) proxy;
                CookieInterceptor remoteInterceptor = (CookieInterceptor) networkConfig.interceptor.getValue();
                DownloadRemoteSource remoteSource = new DownloadRemoteSource(timeoutMillis, service, remoteInterceptor);
                // The file module's factory methods supply new pending and downloaded sources for
                // this processor.
                VideoInPendingLocalSource localSource = RepositoryModule.this.localSourceModule.createFileOperations();
                VideoDownloadedLocalSource downloadSource = RepositoryModule.this.localSourceModule.createFileManager();
                VideoInProgressLocalSource processMemory = (VideoInProgressLocalSource)
                        RepositoryModule.this.localSourceModule.inProgressLocalSource.getValue();
                PreferenceStore preferenceStore = RepositoryModule.this.localSourceModule.androidModule.getPreferenceStore();
                // CacheExpirationPolicy gets 600000 ms, which is 10 minutes.
                long cacheDuration = FileManagementModule.CACHE_DURATION_MILLIS;
                CacheExpirationPolicy cacheExpiration = new CacheExpirationPolicy(preferenceStore, cacheDuration);
                z dispatcher = j0.b_3;
                return new VideoDownloadProcessor(remoteSource, processMemory, localSource, downloadSource,
                        cacheExpiration, dispatcher);
            }

            public RepositoryInitializer() {
                super(0);
            }
        }
        repositoryLazy = e.a.a.b.Y(new RepositoryInitializer());
    }

    /**
     * The cast matches RepositoryInitializer, which always returns a VideoDownloadProcessor.
     */
    public final VideoDownloadProcessor getRepository() {
        return (VideoDownloadProcessor) repositoryLazy.getValue();
    }
}
