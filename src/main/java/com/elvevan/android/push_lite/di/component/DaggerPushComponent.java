/*
 * Wires the push library's workers, settings manager and notification objects. The Builder
 * collects two modules and a required LibComponent, and build() creates PushComponentImpl. That
 * implementation either fills the fields of objects the caller already has, through the inject
 * overloads, or builds notification objects on demand. No shown field caches a result, so every
 * injector and accessor asks libComponent again and reruns the module provider methods. Each value
 * taken from libComponent passes checkNotNullFromComponent before use, so a LibComponent that
 * returns null fails at inject or accessor time, not at build().
 */
package com.elvevan.android.push_lite.di.component;

import android.content.Context;

import com.elvevan.android.push_lite.DefaultCoWorker_MembersInjector;
import com.elvevan.android.push_lite.PushSenderWorker;
import com.elvevan.android.push_lite.PushSenderWorker_MembersInjector;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.di.module.HandlerModule;
import com.elvevan.android.push_lite.di.module.HandlerModule_ProvideEventHandlerFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideBundleMapperFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideNewPushMessageNotifierFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideNotificationDispatcherFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvideNotificationGeneratorFactory;
import com.elvevan.android.push_lite.di.module.NotificationModule_ProvidePushMessagesMapperFactory;
import com.elvevan.android.push_lite.event.EventHandler;
import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.event.PushSettingsManager_MembersInjector;
import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.notification.NotificationGenerator;
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher;
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher_MembersInjector;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;
import com.elvevan.android.push_lite.processing.PushReceivedWorker;
import com.elvevan.android.push_lite.processing.PushReceivedWorker_MembersInjector;
import com.elvevan.android.push_lite.processing.TechPushWorker;
import com.elvevan.android.push_lite.processing.TechPushWorker_MembersInjector;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import java.util.Objects;

import dagger.internal.Preconditions;

@SuppressWarnings({
  "Convert2MethodRef",
  "FieldCanBeLocal",
  "InstantiationOfUtilityClass",
})
public final class DaggerPushComponent {
  // The private constructor makes builder() the only entry point, and the outer class itself holds
  // no state.
  private DaggerPushComponent() {
  }

  // Each call returns a new Builder, so separate builders share no modules or LibComponent.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * This field and handlerModule are optional and are replaced by no-argument instances in
     * build() when left unset.
     */
    private NotificationModule notificationModule;

    private HandlerModule handlerModule;

    /**
     * This is the one required input, and every object the component hands out draws its context,
     * configuration, repositories or event manager from it.
     */
    private LibComponent libComponent;

    private Builder() {
    }

    /**
     * requireNonNull throws NullPointerException at once, so passing null does not fall back to
     * the default module. A second call replaces the earlier module.
     */
    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Objects.requireNonNull(notificationModule);
      return this;
    }

    public Builder handlerModule(HandlerModule handlerModule) {
      this.handlerModule = Objects.requireNonNull(handlerModule);
      return this;
    }

    /**
     * If this is never called, build() fails at checkBuilderRequirement and no component is
     * produced.
     */
    public Builder libComponent(LibComponent libComponent) {
      this.libComponent = Objects.requireNonNull(libComponent);
      return this;
    }

    /**
     * Modules left unset get a fresh no-argument instance. LibComponent has no default and is
     * handed to checkBuilderRequirement together with its class before the component is created.
     */
    public PushComponent build() {
      // The default is written back into the builder, so a second build() on the same builder
      // reuses this module instance instead of creating another.
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (handlerModule == null) {
        this.handlerModule = new HandlerModule();
      }
      Preconditions.checkBuilderRequirement(libComponent, LibComponent.class);
      return new PushComponentImpl(notificationModule, handlerModule, libComponent);
    }
  }

  // Holds only the three references given by the Builder. Each public method resolves its
  // dependencies fresh on every call.
  public static final class PushComponentImpl implements PushComponent {
    private final NotificationModule notificationModule;

    private final HandlerModule handlerModule;

    private final LibComponent libComponent;

    private final PushComponentImpl pushComponentImpl = this;

    /**
     * No dependency is looked up here, so a LibComponent that returns null goes unnoticed until
     * the first inject or accessor call that needs that value.
     */
    private PushComponentImpl(NotificationModule notificationModuleParam,
        HandlerModule handlerModuleParam, LibComponent libComponentParam) {
      this.notificationModule = notificationModuleParam;
      this.libComponent = libComponentParam;
      this.handlerModule = handlerModuleParam;
    }

    /**
     * Sets only the event handler, built on each call by eventHandler() from libComponent's
     * context.
     */
    private PushSettingsManager injectPushSettingsManager(PushSettingsManager instance) {
      PushSettingsManager_MembersInjector.injectEventHandler(instance, eventHandler());
      return instance;
    }

    /**
     * PushSenderWorker gets the analytics event manager through the DefaultCoWorker injector, then
     * a newly built dispatcher, and then four values from libComponent. If any lookup is null, the
     * call throws partway through, and the fields injected before it stay set.
     */
    private PushSenderWorker injectPushSenderWorker(PushSenderWorker instance) {
      EventManager eventManager = libComponent.eventManager();
      Preconditions.checkNotNullFromComponent(eventManager);
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, eventManager);
      // notificationDispatcher() runs its whole chain here, so every PushSenderWorker injected
      // gets its own dispatcher and its own pair of mappers.
      PushSenderWorker_MembersInjector.injectNotificationDispatcher(instance, notificationDispatcher());
      Configuration configuration = libComponent.configuration();
      Preconditions.checkNotNullFromComponent(configuration);
      PushSenderWorker_MembersInjector.injectConfiguration(instance, configuration);
      NetworkConfiguration networkConfiguration = libComponent.networkConfiguration();
      Preconditions.checkNotNullFromComponent(networkConfiguration);
      PushSenderWorker_MembersInjector.injectNetworkConfiguration(instance, networkConfiguration);
      PushRepo pushRepo = libComponent.pushRepo();
      Preconditions.checkNotNullFromComponent(pushRepo);
      PushSenderWorker_MembersInjector.injectPushRepo(instance, pushRepo);
      // The worker's waiting push ids storage is the object libComponent exposes as
      // pendingProcessingStore.
      IdsStorage idsStorage = libComponent.pendingProcessingStore();
      Preconditions.checkNotNullFromComponent(idsStorage);
      PushSenderWorker_MembersInjector.injectWaitingPushIdsStorage(instance, idsStorage);
      return instance;
    }

    /**
     * TechPushWorker gets the same values as PushSenderWorker except the notification dispatcher,
     * in the same order.
     */
    private TechPushWorker injectTechPushWorker(TechPushWorker instance) {
      EventManager eventManager = libComponent.eventManager();
      Preconditions.checkNotNullFromComponent(eventManager);
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, eventManager);
      Configuration configuration = libComponent.configuration();
      Preconditions.checkNotNullFromComponent(configuration);
      TechPushWorker_MembersInjector.injectConfiguration(instance, configuration);
      NetworkConfiguration networkConfiguration = libComponent.networkConfiguration();
      Preconditions.checkNotNullFromComponent(networkConfiguration);
      TechPushWorker_MembersInjector.injectNetworkConfiguration(instance, networkConfiguration);
      PushRepo pushRepo = libComponent.pushRepo();
      Preconditions.checkNotNullFromComponent(pushRepo);
      TechPushWorker_MembersInjector.injectPushRepo(instance, pushRepo);
      IdsStorage idsStorage = libComponent.pendingProcessingStore();
      Preconditions.checkNotNullFromComponent(idsStorage);
      TechPushWorker_MembersInjector.injectWaitingPushIdsStorage(instance, idsStorage);
      return instance;
    }

    /**
     * PushReceivedWorker gets only the event manager, configuration, network configuration and
     * push repo. It gets no dispatcher and no ids storage.
     */
    private PushReceivedWorker injectPushReceivedWorker(PushReceivedWorker instance) {
      EventManager eventManager = libComponent.eventManager();
      Preconditions.checkNotNullFromComponent(eventManager);
      DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, eventManager);
      Configuration configuration = libComponent.configuration();
      Preconditions.checkNotNullFromComponent(configuration);
      PushReceivedWorker_MembersInjector.injectConfiguration(instance, configuration);
      NetworkConfiguration networkConfiguration = libComponent.networkConfiguration();
      Preconditions.checkNotNullFromComponent(networkConfiguration);
      PushReceivedWorker_MembersInjector.injectNetworkConfiguration(instance, networkConfiguration);
      PushRepo pushRepo = libComponent.pushRepo();
      Preconditions.checkNotNullFromComponent(pushRepo);
      PushReceivedWorker_MembersInjector.injectPushRepo(instance, pushRepo);
      return instance;
    }

    /**
     * The dispatcher is built before the event manager is fetched. If the dispatcher chain fails
     * on a null context, settings manager or configuration, the event manager is never injected.
     */
    private LiteProxyDispatcher injectLiteProxyDispatcher(LiteProxyDispatcher instance) {
      LiteProxyDispatcher_MembersInjector.injectNotificationDispatcher(instance, notificationDispatcher());
      EventManager eventManager = libComponent.eventManager();
      Preconditions.checkNotNullFromComponent(eventManager);
      LiteProxyDispatcher_MembersInjector.injectAnalyticsEventManager(instance, eventManager);
      return instance;
    }

    /**
     * This is not exposed on PushComponent and is reached only from notificationDispatcher(),
     * which passes its result into the dispatcher provider.
     */
    private PushMessagesToNotificationMapper pushMessagesToNotificationMapper() {
      EventManager eventManager = libComponent.eventManager();
      Preconditions.checkNotNullFromComponent(eventManager);
      return NotificationModule_ProvidePushMessagesMapperFactory.providePushMessagesMapper(notificationModule, eventManager);
    }

    /**
     * This is used only by injectPushSettingsManager. Each call asks HandlerModule for a handler
     * built from the current context.
     */
    private EventHandler eventHandler() {
      Context context = libComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      return HandlerModule_ProvideEventHandlerFactory.provideEventHandler(handlerModule, context);
    }

    @Override
    public void inject(PushSettingsManager component) {
      injectPushSettingsManager(component);
    }

    @Override
    public void inject(PushSenderWorker component) {
      injectPushSenderWorker(component);
    }

    @Override
    public void inject(TechPushWorker component) {
      injectTechPushWorker(component);
    }

    @Override
    public void inject(PushReceivedWorker component) {
      injectPushReceivedWorker(component);
    }

    @Override
    public void inject(LiteProxyDispatcher component) {
      injectLiteProxyDispatcher(component);
    }

    @Override
    public Configuration configuration() {
      Configuration configuration = libComponent.configuration();
      Preconditions.checkNotNullFromComponent(configuration);
      return configuration;
    }

    @Override
    public BundleToNotificationMapper notificationMapper() {
      EventManager eventManager = libComponent.eventManager();
      Preconditions.checkNotNullFromComponent(eventManager);
      return NotificationModule_ProvideBundleMapperFactory.provideBundleMapper(notificationModule, eventManager);
    }

    @Override
    public NotificationGenerator notificationGenerator() {
      Context context = libComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      return NotificationModule_ProvideNotificationGeneratorFactory.provideNotificationGenerator(notificationModule, context);
    }

    @Override
    public NotificationDispatcher notificationDispatcher() {
      Context context = libComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      PushSettingsManager settingsManager = libComponent.settingsManager();
      Preconditions.checkNotNullFromComponent(settingsManager);
      BundleToNotificationMapper bundleMapper = notificationMapper();
      PushMessagesToNotificationMapper pushMessagesMapper = pushMessagesToNotificationMapper();
      Configuration configuration = libComponent.configuration();
      Preconditions.checkNotNullFromComponent(configuration);
      return NotificationModule_ProvideNotificationDispatcherFactory.provideNotificationDispatcher(notificationModule, context, settingsManager, bundleMapper, pushMessagesMapper, configuration);
    }

    @Override
    public NetworkConfiguration networkConfiguration() {
      NetworkConfiguration networkConfiguration = libComponent.networkConfiguration();
      Preconditions.checkNotNullFromComponent(networkConfiguration);
      return networkConfiguration;
    }

    @Override
    public NewPushMessageNotifier newPushMessageNotifier() {
      Context context = libComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      NotificationGenerator generator = notificationGenerator();
      ImageDownloaderRepo imageDownloader = libComponent.imageDownloader();
      Preconditions.checkNotNullFromComponent(imageDownloader);
      return NotificationModule_ProvideNewPushMessageNotifierFactory.provideNewPushMessageNotifier(notificationModule, context, generator, imageDownloader);
    }
  }
}
