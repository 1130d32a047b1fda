/*
 * Puts several unrelated jobs behind one class. Whichever constructor is used fills three untyped
 * dependency slots, and each method casts those slots back to the types it expects.
 * getAvailableStores needs the PackageManager constructor and lists the names of app stores that
 * have a package on the device, using one of two paths chosen by a feature toggle.
 * requestPermissions needs the permission constructor and reports the grant outcome as a fragment
 * result under the caller's key. createIncomingCallIntent needs the ContextProvider constructor.
 * Calling a method on an instance built by a different constructor fails at the cast.
 */
package app.calls

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Trace
import appstores.AppStore
import appstores.StoreFeature
import background.BackgroundProvider
import bonuscache.BonusesCache
import contextprovider.ContextProvider
import device.DeviceUtils
import featuretoggle.FeatureToggle
import fragments.ScreenActivity
import gravity.ContentGravity
import incomingcall.IncomingCallConfig
import notifications.NotificationModel
import packageinfo.PackageLookup
import partnersbonuses.PartnersBonusesService
import performance.PerformanceTracer
import permissiondescriptor.PermissionDescriptor
import permissionhost.PermissionHost
import permissionlisteners.PermissionResultListeners
import permissionrequest.PermissionRequestArgs
import permissionresult.PermissionResults
import permissionsetup.PermissionDependencies
import resources.ResourceProvider
import ru.alfabank.mobile.android.supportcall.presentation.activity.IncomingSupportCallActivity
import storecheck.StoreServicesChecker
import textblock.TextBlockModel
import textblock.WidthMode
import textcontent.TextContentModel
import textlines.MaxLines
import textmodel.TextModel
import tracing.TraceHelper
import widgets.WidgetService

class AvailableStoresProvider : StoreServicesChecker {

    // The meaning of these fields depends on the constructor that created the instance.
    @JvmField
    var primaryDependency: Any? = null

    /**
     * Holds the ResourceProvider, PartnersBonusesService, ScreenActivity or ContextProvider,
     * depending on the constructor. It is the only slot the ContextProvider constructor sets.
     */
    @JvmField
    var secondaryDependency: Any? = null

    /**
     * Holds the FeatureToggle, WidgetService or PermissionDescriptor, and stays null for the
     * one-argument and no-argument constructors.
     */
    @JvmField
    var tertiaryDependency: Any? = null

    /**
     * Setup for getAvailableStores and hasInstalledStore: PackageManager in the first slot,
     * resources in the second, toggle in the third.
     */
    constructor(
        packageManager: PackageManager,
        resources: ResourceProvider,
        deviceUtils: DeviceUtils,
        featureToggle: FeatureToggle,
    ) {
        primaryDependency = packageManager
        secondaryDependency = resources
        tertiaryDependency = featureToggle
    }

    constructor(
        cache: BonusesCache,
        partnersBonusesService: PartnersBonusesService,
        widgetService: WidgetService,
    ) {
        primaryDependency = cache
        secondaryDependency = partnersBonusesService
        tertiaryDependency = widgetService
    }

    /**
     * Setup for requestPermissions, which reads all three slots.
     */
    constructor(dependencies: PermissionDependencies, activity: ScreenActivity, descriptor: PermissionDescriptor) {
        primaryDependency = dependencies
        secondaryDependency = activity
        tertiaryDependency = descriptor
    }

    /**
     * Setup for createIncomingCallIntent, leaving the first and third slots null.
     */
    constructor(contextProvider: ContextProvider) {
        secondaryDependency = contextProvider
    }

    /**
     * Leaves every slot null, so no instance method here gets past its casts.
     */
    constructor()

    /**
     * Each store appears at most once in the result, and the result is empty when nothing matches.
     */
    fun getAvailableStores(): List<String> {
        val refactoringEnabled = (tertiaryDependency as FeatureToggle)
            .isEnabled(StoreFeature.REFACTORING_GET_USER_STORE_FUNCTION)
        val packageManager = primaryDependency as PackageManager
        // With the toggle on, each store's package names are looked up one by one, in
        // AppStore.all() order. With it off, the installed list is fetched once and only Google,
        // Huawei and Samsung are checked.
        return if (refactoringEnabled) {
            AppStore.all()
                .mapNotNull { store ->
                    val storePackageName = store.packageNames(secondaryDependency as ResourceProvider)
                    if (storePackageName.isNotEmpty()) {
                        storePackageName.forEach { packageName ->
                            val installed = try {
                                // Newer platforms get flags through PackageLookup; older ones use
                                // the deprecated int overload with 0.
                                if (DeviceUtils.usesPackageInfoFlags()) {
                                    PackageLookup.getPackageInfo(
                                        packageManager,
                                        packageName,
                                        PackageLookup.defaultFlags(),
                                    )
                                } else {
                                    @Suppress("DEPRECATION")
                                    packageManager.getPackageInfo(packageName, 0)
                                }
                                // A lookup that throws, such as for a package that is not
                                // installed, counts as absent instead of ending the scan.
                                Result.success(Unit)
                            } catch (throwable: Throwable) {
                                Result.failure(throwable)
                            }
                            if (installed.isSuccess) {
                                // The first package that resolves keeps the store, and its
                                // remaining names are not tried.
                                return@mapNotNull store
                            }
                        }
                    }
                    // Reached when a store has no package names or none of them resolved, which
                    // drops that store.
                    null
                }
                .map(AppStore::name)
        } else {
            // The platform trace section and the performance trace wrap the whole
            // installed-package scan and are closed once the stores are collected.
            Trace.beginSection("AvailableStoreServicesChecker#getAvailableStores")
            TraceHelper.onBeginSection()
            val performanceTrace = PerformanceTracer.newTrace("AvailableStoreServicesChecker#getAvailableStores")
            performanceTrace.start()
            val installedPackages = if (DeviceUtils.usesPackageInfoFlags()) {
                packageManager.getInstalledPackages(PackageLookup.defaultFlags())
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstalledPackages(0)
            }
            // The fixed check order makes the result list Google before Huawei before Samsung.
            val stores = mutableListOf<AppStore>().apply {
                if (hasInstalledStore(this@AvailableStoresProvider, AppStore.GOOGLE, installedPackages)) {
                    add(AppStore.GOOGLE)
                }
                if (hasInstalledStore(this@AvailableStoresProvider, AppStore.HUAWEI, installedPackages)) {
                    add(AppStore.HUAWEI)
                }
                if (hasInstalledStore(this@AvailableStoresProvider, AppStore.SAMSUNG, installedPackages)) {
                    add(AppStore.SAMSUNG)
                }
            }
            performanceTrace.stop()
            Trace.endSection()
            stores.map(AppStore::name)
        }
    }

    /**
     * The host must be a ScreenActivity. If permissionsRequested is true, false is reported at
     * once; otherwise a listener is registered and the request launched, and the granted flag
     * later arrives under requestKey.
     */
    fun requestPermissions(
        permissionHost: PermissionHost,
        permissions: Array<out String>,
        requestKey: String,
        permissionsRequested: Boolean,
    ) {
        val fragmentManager = (permissionHost.host as ScreenActivity).supportFragmentManager
        val dependencies = primaryDependency as PermissionDependencies
        if (permissionsRequested) {
            // Returning here skips both listener registration and the requester call.
            fragmentManager.setFragmentResult(requestKey, PermissionResults.toBundle(false))
            return
        }
        val requesterHolder = dependencies.requesterHolder
        val resultConsumer: (Boolean) -> Unit = { granted ->
            fragmentManager.setFragmentResult(requestKey, PermissionResults.toBundle(granted))
        }
        val requester = requesterHolder.requester
        val activity = secondaryDependency as ScreenActivity
        // The listener is registered before the request starts. Both calls use the same fixed key,
        // so requestKey only names the outgoing fragment result.
        PermissionResultListeners.register(
            requester,
            "BLOCKED_FILES_PERMISSION_REQUEST_KEY",
            activity,
            resultConsumer,
        )
        requester.request(
            activity,
            PermissionRequestArgs(tertiaryDependency as PermissionDescriptor, false),
            "BLOCKED_FILES_PERMISSION_REQUEST_KEY",
        )
    }

    /**
     * Builds an immutable PendingIntent that opens IncomingSupportCallActivity, with config
     * attached as an extra.
     */
    fun createIncomingCallIntent(
        notificationModel: NotificationModel,
        config: IncomingCallConfig,
    ): PendingIntent {
        val context = (secondaryDependency as ContextProvider).context
        val intent = Intent(context, IncomingSupportCallActivity::class.java)
            .putExtra("KEY_INCOMING_CALL_CONFIG", config)
        // The notification id, converted with toInt, is the request code, so notifications with
        // different ids get separate PendingIntents. FLAG_UPDATE_CURRENT refreshes the extras of
        // an existing one for the same id.
        return PendingIntent.getActivity(
            context,
            notificationModel.id.toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    companion object {
        /**
         * Uses no instance state: the text is capped at two lines, filled, and sized in both-width
         * mode over the given background.
         */
        @JvmStatic
        fun createTextBlock(
            id: String,
            text: CharSequence,
            backgroundProvider: BackgroundProvider
        ): TextBlockModel {
            return TextBlockModel(
                baseFields = TextContentModel(
                    TextModel(
                        id,
                        content = text,
                        maxLines = MaxLines.TWO
                    )
                ),
                gravity = ContentGravity.FILL,
                widthType = WidthMode.BOTH,
                backgroundProvider = backgroundProvider
            )
        }

        /**
         * Reads ResourceProvider from the provider's second slot, so the provider must come from
         * the PackageManager constructor. It returns true when any installed package name is among
         * the store's names, and false if either list is empty.
         */
        @JvmStatic
        fun hasInstalledStore(
            provider: AvailableStoresProvider,
            store: AppStore,
            installedPackages: List<PackageInfo>,
        ): Boolean {
            val storePackageNames = store.packageNames(provider.secondaryDependency as ResourceProvider)
            return installedPackages.any { packageInfo -> storePackageNames.contains(packageInfo.packageName) }
        }
    }
}
