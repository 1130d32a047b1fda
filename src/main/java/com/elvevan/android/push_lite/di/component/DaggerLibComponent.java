/*
 * Builds and holds the push library's object graph. A builder collects five modules and fills in
 * defaults for three of them, then hands them to a component that creates one memoizing provider
 * per dependency in a fixed order. Each provider is wrapped by Dagger's DoubleCheck, so the first
 * get() creates the object and later calls return that same instance for the life of the
 * component. Public accessors return these shared objects, and the inject methods write them into
 * workers, the push controller, the proxy configuration and the notification activity, so those
 * targets share the same instances.
 */
package com.elvevan.android.push_lite.di.component;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.elvevan.android.push_lite.DefaultCoWorker_MembersInjector;
import com.elvevan.android.push_lite.IPushController;
import com.elvevan.android.push_lite.MessageReadWorker;
import com.elvevan.android.push_lite.MessageReadWorker_MembersInjector;
import com.elvevan.android.push_lite.MessageReceiverWorker;
import com.elvevan.android.push_lite.MessageReceiverWorker_MembersInjector;
import com.elvevan.android.push_lite.NotificationHandlingActivity;
import com.elvevan.android.push_lite.NotificationHandlingActivity_MembersInjector;
import com.elvevan.android.push_lite.PushController;
import com.elvevan.android.push_lite.PushController_MembersInjector;
import com.elvevan.android.push_lite.RegistrationWorker;
import com.elvevan.android.push_lite.RegistrationWorker_MembersInjector;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.di.module.ConfigModule;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideConfigurationFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideEncryptedStoreFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideNetworkConfigurationFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvidePreferencesConfigurationFactory;
import com.elvevan.android.push_lite.di.module.ConfigModule_ProvideSettingsManagerFactory;
import com.elvevan.android.push_lite.di.module.DataModule;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsApiFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsEventLocalMapperFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsLocalStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideAnalyticsRepoFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvidePendingProcessingStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvidePreferenceStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideProcessedStoreFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvidePushRepoFactory;
import com.elvevan.android.push_lite.di.module.DataModule_ProvideTokenControllerFactory;
import com.elvevan.android.push_lite.di.module.ImageModule;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideImageDownloaderFactory;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideLocalImageResourceFactory;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideOkHttpClientFactory;
import com.elvevan.android.push_lite.di.module.ImageModule_ProvideRemoteImageResourceFactory;
import com.elvevan.android.push_lite.di.module.LibModule;
import com.elvevan.android.push_lite.di.module.LibModule_ProvideContextFactory;
import com.elvevan.android.push_lite.di.module.LibModule_ProvideCrashPreventerFactory;
import com.elvevan.android.push_lite.di.module.LibModule_ProvidePushControllerFactory;
import com.elvevan.android.push_lite.di.module.LibModule_ProvideSyncControllerFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideAnalyticsApiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideDeviceInfoFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideMoshiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideOkHttpClientFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvidePushApiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvidePushLiteApiFactory;
import com.elvevan.android.push_lite.di.module.NetworkModule_ProvideRetrofitFactory;
import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.preventer.CrashPreventer;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration;
import com.elvevan.android.push_lite.repo.config.proxy.LiteProxyConfiguration_MembersInjector;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;
import com.elvevan.android.push_lite.sync.ISyncController;
import com.elvevan.android.push_lite.tokens.TokenController;

import java.util.Objects;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;


import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The provider fields are raw javax.inject.Provider, so every get() result must be cast to its
 * type; these suppressions keep those unchecked casts and raw types from raising warnings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerLibComponent {
  // No instances of the outer class are made; builder() is the only way in.
  private DaggerLibComponent() {
  }

  // Each call returns a fresh Builder, and each component built from it has its own providers, so
  // singletons are not shared between two components.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until its setter is called; build() either rejects a null here or fills in a default,
     * depending on the module.
     */
    private LibModule libModule;

    private ConfigModule configModule;

    private NetworkModule networkModule;

    private DataModule dataModule;

    private ImageModule imageModule;

    private Builder() {
    }

    /**
     * requireNonNull throws a NullPointerException at the setter instead of at build(); calling a
     * setter again replaces the module set earlier.
     */
    public Builder libModule(LibModule libModule) {
      this.libModule = Objects.requireNonNull(libModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Objects.requireNonNull(configModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Objects.requireNonNull(networkModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Objects.requireNonNull(dataModule);
      return this;
    }

    public Builder imageModule(ImageModule imageModule) {
      this.imageModule = Objects.requireNonNull(imageModule);
      return this;
    }

    public LibComponent build() {
      // LibModule and ConfigModule have no defaults and must be set
      Preconditions.checkBuilderRequirement(libModule, LibModule.class);
      Preconditions.checkBuilderRequirement(configModule, ConfigModule.class);
      // The three optional modules get fresh no-argument instances when unset. build() writes
      // these defaults back into the builder's fields, so a second build() reuses those module
      // objects but still creates a new component with new providers.
      if(networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if(dataModule == null) {
        this.dataModule = new DataModule();
      }
      if(imageModule == null) {
        this.imageModule = new ImageModule();
      }
      return new LibComponentImpl(libModule, configModule, networkModule, dataModule, imageModule);
    }
  }

  // Holds one memoized provider per binding, and serves both the accessors and the member
  // injection from those providers.
  public static final class LibComponentImpl implements LibComponent {
    private final LibComponentImpl libComponentImpl = this;

    /**
     * Raw provider type; the typed result is recovered by the casts in each accessor and inject
     * helper.
     */
    private javax.inject.Provider provideOkHttpClientProvider;

    private javax.inject.Provider provideMoshiProvider;

    private javax.inject.Provider provideNetworkConfigurationProvider;

    private javax.inject.Provider provideContextProvider;

    private javax.inject.Provider provideRetrofitProvider;

    private javax.inject.Provider provideAnalyticsRepoProvider;

    private javax.inject.Provider provideAnalyticsEventLocalMapperProvider;

    private javax.inject.Provider provideAnalyticsLocalStoreProvider;

    private javax.inject.Provider provideAnalyticsProvider;

    private javax.inject.Provider provideConfigurationProvider;

    private javax.inject.Provider provideImageDownloaderProvider;

    private javax.inject.Provider provideEncryptedStoreProvider;

    private javax.inject.Provider provideSettingsManagerProvider;

    private javax.inject.Provider providePreferencesConfigurationProvider;

    private javax.inject.Provider providePreferenceStoreProvider;

    private javax.inject.Provider providePushRepoProvider;

    private javax.inject.Provider providePendingProcessingStoreProvider;

    private javax.inject.Provider provideProcessedStoreProvider;

    private javax.inject.Provider providePushControllerProvider;

    private javax.inject.Provider provideDeviceInfoProvider;

    private javax.inject.Provider provideTokenControllerProvider;

    private javax.inject.Provider provideCrashPreventerProvider;

    private javax.inject.Provider provideSyncControllerProvider;

    private LibComponentImpl(LibModule libModuleParam, ConfigModule configModuleParam,
        NetworkModule networkModuleParam, DataModule dataModuleParam,
        ImageModule imageModuleParam) {
      // All providers are assigned here before the constructor returns, so every accessor and
      // inject method can be used as soon as build() hands the component back.
      initialize(libModuleParam, configModuleParam, networkModuleParam, dataModuleParam, imageModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LibModule libModuleParam, final ConfigModule configModuleParam,
        final NetworkModule networkModuleParam, final DataModule dataModuleParam,
        final ImageModule imageModuleParam) {
      // The order of these assignments matters: each factory receives the provider object held in
      // a field at the moment it is created. A field that is still null at that point would be
      // passed as null, so a provider must be assigned before any line that uses it. The context
      // comes first because nearly every later factory takes it.
      this.provideContextProvider = DoubleCheck.provider(LibModule_ProvideContextFactory.create(libModuleParam));
      // The encrypted store needs only the context, and the network configuration on the next line
      // depends on it, so it must be created first.
      this.provideEncryptedStoreProvider = DoubleCheck.provider(ConfigModule_ProvideEncryptedStoreFactory.create(configModuleParam, provideContextProvider));
      // The network configuration feeds Retrofit, the analytics API, the push API, the sync
      // controller and MessageReadWorker. Being memoized, all of them see one instance.
      this.provideNetworkConfigurationProvider = DoubleCheck.provider(ConfigModule_ProvideNetworkConfigurationFactory.create(configModuleParam, provideContextProvider, (Provider) provideEncryptedStoreProvider));
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam));
      this.provideMoshiProvider = DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create(networkModuleParam));
      // Retrofit combines the network configuration, the NetworkModule OkHttpClient and Moshi,
      // which is why those three providers are assigned just above.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, provideNetworkConfigurationProvider, provideOkHttpClientProvider, (Provider) provideMoshiProvider));
      // This line chains three providers. NetworkModule's analytics API is built from Retrofit,
      // DataModule's analytics API wraps it together with the network configuration, and the repo
      // wraps that. The two inner providers are stored in no field, so they can only be reached
      // through the repo, but each is still memoized.
      this.provideAnalyticsRepoProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsRepoFactory.create(dataModuleParam, DoubleCheck.provider(DataModule_ProvideAnalyticsApiFactory.create(dataModuleParam, DoubleCheck.provider(NetworkModule_ProvideAnalyticsApiFactory.create(networkModuleParam, provideRetrofitProvider)), provideNetworkConfigurationProvider))));
      this.provideAnalyticsEventLocalMapperProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsEventLocalMapperFactory.create(dataModuleParam));
      // The local analytics store depends on the mapper created on the line above, with both using
      // the shared context.
      this.provideAnalyticsLocalStoreProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsLocalStoreFactory.create(dataModuleParam, provideContextProvider, (Provider) provideAnalyticsEventLocalMapperProvider));
      // The EventManager returned by eventManager() and given to every worker is this provider,
      // which joins the remote repo with the local store.
      this.provideAnalyticsProvider = DoubleCheck.provider(DataModule_ProvideAnalyticsFactory.create(dataModuleParam, provideAnalyticsRepoProvider, (Provider) provideAnalyticsLocalStoreProvider));
      // Configuration takes the analytics provider, so the whole analytics chain must exist before
      // this line. Nearly every later binding and inject target depends on Configuration.
      this.provideConfigurationProvider = DoubleCheck.provider(ConfigModule_ProvideConfigurationFactory.create(configModuleParam, provideContextProvider, provideAnalyticsProvider));
      // The image module gets its own OkHttpClient provider, kept only in this local variable.
      // okHttpClient() returns the NetworkModule client, not this one.
      javax.inject.Provider provideOkHttpClientProvider2 = DoubleCheck.provider(ImageModule_ProvideOkHttpClientFactory.create(imageModuleParam));
      // The image downloader is made of a local resource that reports to analytics and a remote
      // resource that uses the image OkHttpClient, the Configuration and analytics.
      this.provideImageDownloaderProvider = DoubleCheck.provider(ImageModule_ProvideImageDownloaderFactory.create(imageModuleParam, provideContextProvider, DoubleCheck.provider(ImageModule_ProvideLocalImageResourceFactory.create(imageModuleParam, provideContextProvider, (Provider) provideAnalyticsProvider)), DoubleCheck.provider(ImageModule_ProvideRemoteImageResourceFactory.create(imageModuleParam, provideContextProvider, provideOkHttpClientProvider2, (Provider) provideConfigurationProvider, provideAnalyticsProvider))));
      // The settings manager depends only on the context, and nothing else in this graph takes it;
      // it is reached only through settingsManager().
      this.provideSettingsManagerProvider = DoubleCheck.provider(ConfigModule_ProvideSettingsManagerFactory.create(configModuleParam, provideContextProvider));
      this.providePreferencesConfigurationProvider = DoubleCheck.provider(ConfigModule_ProvidePreferencesConfigurationFactory.create(configModuleParam, provideContextProvider));
      // The preference store needs the preferences configuration from the line above.
      this.providePreferenceStoreProvider = DoubleCheck.provider(DataModule_ProvidePreferenceStoreFactory.create(dataModuleParam, provideContextProvider, (Provider) providePreferencesConfigurationProvider));
      // The push API is built from NetworkModule's lite API over Retrofit, plus the context,
      // preference store, Configuration and network configuration. The push repo then wraps that
      // API together with the same preference store.
      this.providePushRepoProvider = DoubleCheck.provider(DataModule_ProvidePushRepoFactory.create(dataModuleParam, DoubleCheck.provider(NetworkModule_ProvidePushApiFactory.create(networkModuleParam, provideContextProvider, providePreferenceStoreProvider, provideConfigurationProvider, provideNetworkConfigurationProvider, DoubleCheck.provider(NetworkModule_ProvidePushLiteApiFactory.create(networkModuleParam, provideRetrofitProvider)))), providePreferenceStoreProvider));
      // The pending-processing and processed stores have the same IdsStorage type but are separate
      // providers, so they are separate objects.
      this.providePendingProcessingStoreProvider = DoubleCheck.provider(DataModule_ProvidePendingProcessingStoreFactory.create(dataModuleParam, provideContextProvider));
      this.provideProcessedStoreProvider = DoubleCheck.provider(DataModule_ProvideProcessedStoreFactory.create(dataModuleParam, provideContextProvider));
      // The crash preventer depends on analytics; PushController and NotificationHandlingActivity
      // receive this single instance.
      this.provideCrashPreventerProvider = DoubleCheck.provider(LibModule_ProvideCrashPreventerFactory.create(libModuleParam, provideAnalyticsProvider));
      // Device info is built from the context, preference store and Configuration, so it must come
      // after all three.
      this.provideDeviceInfoProvider = DoubleCheck.provider(NetworkModule_ProvideDeviceInfoFactory.create(networkModuleParam, provideContextProvider, providePreferenceStoreProvider, provideConfigurationProvider));
      // The push controller needs the crash preventer and device info, which is why those two are
      // assigned just above rather than in the order of the fields.
      this.providePushControllerProvider = DoubleCheck.provider(LibModule_ProvidePushControllerFactory.create(libModuleParam, provideContextProvider, providePushRepoProvider, (Provider) provideCrashPreventerProvider, provideDeviceInfoProvider));
      // The token controller is handed out only through RegistrationWorker injection; no accessor
      // returns it.
      this.provideTokenControllerProvider = DoubleCheck.provider(DataModule_ProvideTokenControllerFactory.create(dataModuleParam, provideContextProvider, provideConfigurationProvider, providePushRepoProvider, provideAnalyticsProvider));
      // The sync controller is assigned last because it takes the push controller and the two
      // IdsStorage providers along with repo, configuration and analytics. Its first get() can
      // therefore create much of the graph at once.
      this.provideSyncControllerProvider = DoubleCheck.provider(LibModule_ProvideSyncControllerFactory.create(libModuleParam, providePushRepoProvider, provideConfigurationProvider, provideNetworkConfigurationProvider, providePushControllerProvider, providePendingProcessingStoreProvider, provideProcessedStoreProvider, provideAnalyticsProvider, provideContextProvider));
    }

    @Override
    public void inject(RegistrationWorker worker) {
      // Each inject overload delegates to a private helper that writes memoized instances into the
      // target's fields.
      injectRegistrationWorker(worker);
    }

    @Override
    public void inject(MessageReceiverWorker worker) {
      injectMessageReceiverWorker(worker);
    }

    @Override
    public void inject(MessageReadWorker worker) {
      injectMessageReadWorker(worker);
    }

    @Override
    public void inject(PushController controller) {
      injectPushController(controller);
    }

    @Override
    public void inject(LiteProxyConfiguration configuration) {
      injectLiteProxyConfiguration(configuration);
    }

    @Override
    public void inject(NotificationHandlingActivity activity) {
      injectNotificationHandlingActivity(activity);
    }

    @Override
    public Configuration configuration() {
      // The first call creates Configuration and, through it, the context and the analytics chain;
      // later calls return the same object.
      return (Configuration) provideConfigurationProvider.get();
    }

    @Override
    public Context context() {
      return (Context) provideContextProvider.get();
    }

    @Override
    public Moshi moshi() {
      return (Moshi) provideMoshiProvider.get();
    }

    @Override
    public EventManager eventManager() {
      // The analytics provider is stored without a type, and this cast makes the promise that it
      // yields an EventManager.
      return (EventManager) provideAnalyticsProvider.get();
    }

    @Override
    public PreferenceConfiguration preferenceConfiguration() {
      return (PreferenceConfiguration) providePreferencesConfigurationProvider.get();
    }

    @Override
    public PushDeviceInfo pushDeviceInfo() {
      return (PushDeviceInfo) provideDeviceInfoProvider.get();
    }

    @Override
    public NetworkConfiguration networkConfiguration() {
      return (NetworkConfiguration) provideNetworkConfigurationProvider.get();
    }

    @Override
    public ImageDownloaderRepo imageDownloader() {
      return (ImageDownloaderRepo) provideImageDownloaderProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
      // This returns the NetworkModule client used by Retrofit, not the separate client held for
      // image downloads.
      return (OkHttpClient) provideOkHttpClientProvider.get();
    }

    @Override
    public Retrofit provideRetrofit() {
      return (Retrofit) provideRetrofitProvider.get();
    }

    @Override
    public IdsStorage pendingProcessedStore() {
      // Despite its name, this accessor returns the processed store, while
      // pendingProcessingStore() below returns the pending-processing store. Both are IdsStorage,
      // so only the provider chosen here tells them apart.
      return (IdsStorage) provideProcessedStoreProvider.get();
    }

    @Override
    public IdsStorage pendingProcessingStore() {
      return (IdsStorage) providePendingProcessingStoreProvider.get();
    }

    @Override
    public PushRepo pushRepo() {
      return (PushRepo) providePushRepoProvider.get();
    }

    @Override
    public PushSettingsManager settingsManager() {
      return (PushSettingsManager) provideSettingsManagerProvider.get();
    }

    @Override
    public PreferenceStore preferenceStore() {
      return (PreferenceStore) providePreferenceStoreProvider.get();
    }

    /**
     * The base-class analytics field is filled through the DefaultCoWorker injector, and then the
     * worker's own fields are set. Fetching the token controller may create it, along with the
     * push repo, on first use. The same instance is returned.
     */
    private RegistrationWorker injectRegistrationWorker(RegistrationWorker instance) {
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) provideAnalyticsProvider.get());
      RegistrationWorker_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
      RegistrationWorker_MembersInjector.injectPushRepo(instance, (PushRepo) providePushRepoProvider.get());
      RegistrationWorker_MembersInjector.injectTokenController(instance, (TokenController) provideTokenControllerProvider.get());
      return instance;
    }

    /**
     * The receiver worker gets the processed-IDs store and the sync controller. On first use, the
     * sync controller's get() also builds the push controller, crash preventer and device info.
     */
    private MessageReceiverWorker injectMessageReceiverWorker(MessageReceiverWorker instance) {
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) provideAnalyticsProvider.get());
      MessageReceiverWorker_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
      MessageReceiverWorker_MembersInjector.injectPushProcessedIdsStorage(instance, (IdsStorage) provideProcessedStoreProvider.get());
      MessageReceiverWorker_MembersInjector.injectSyncController(instance, (ISyncController) provideSyncControllerProvider.get());
      return instance;
    }

    /**
     * The read worker needs the network configuration directly, in addition to the push repo and
     * Configuration shared with the other workers.
     */
    private MessageReadWorker injectMessageReadWorker(MessageReadWorker instance) {
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) provideAnalyticsProvider.get());
      MessageReadWorker_MembersInjector.injectPushRepo(instance, (PushRepo) providePushRepoProvider.get());
      MessageReadWorker_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
      MessageReadWorker_MembersInjector.injectNetworkConfiguration(instance, (NetworkConfiguration) provideNetworkConfigurationProvider.get());
      return instance;
    }

    /**
     * The PushController passed in receives the IPushController produced by LibModule's provider
     * and the shared crash preventer; nothing from it is fed back into the graph.
     */
    private PushController injectPushController(PushController instance) {
      PushController_MembersInjector.injectPushController(instance, (IPushController) providePushControllerProvider.get());
      PushController_MembersInjector.injectCrashPreventer(instance, (CrashPreventer) provideCrashPreventerProvider.get());
      return instance;
    }

    /**
     * Only Configuration is injected, so this target shares the one Configuration instance used by
     * the workers and the activity.
     */
    private LiteProxyConfiguration injectLiteProxyConfiguration(LiteProxyConfiguration instance) {
      LiteProxyConfiguration_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
      return instance;
    }

    /**
     * The activity receives the same Configuration and CrashPreventer instances held by the
     * component.
     */
    private NotificationHandlingActivity injectNotificationHandlingActivity(
        NotificationHandlingActivity instance) {
      NotificationHandlingActivity_MembersInjector.injectConfiguration(instance, (Configuration) provideConfigurationProvider.get());
      NotificationHandlingActivity_MembersInjector.injectCrashPreventer(instance, (CrashPreventer) provideCrashPreventerProvider.get());
      return instance;
    }
  }
}
