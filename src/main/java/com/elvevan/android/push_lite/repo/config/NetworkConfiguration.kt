/*
 * Builds an in-memory map from server id to URL when the object is constructed, then lets callers
 * turn server codes into ids and URLs and change entries at runtime. The map is first filled from
 * two paired string-array resources named in the application's manifest meta-data, or from one
 * built-in entry when either reference is missing. URLs kept in the encrypted store then replace
 * the matching entries. primaryServerUrl is kept equal to the map entry of primaryServerId
 * whenever that entry changes, and updates and removals also write to or clear the encrypted store
 * under the server id.
 */
package com.elvevan.android.push_lite.repo.config

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore
import com.elvevan.android.push_lite.utils.getMetaData

/**
 * Класс, отвечающий за конфигурацию сервера, на который происходит отправка сообщений
 * Перечень серверов указывается в файле ресурсов приложения.
 * В свойствах META-DATA приложения в файле манифеста указываются три свойства:
 *  - serverUrlList - массив с перечнем URL серверов
 *  - serverIdList - массив с перечнем id серверов
 *  - serverPrimaryId - id главного сервера, на который отправляем сообщения
 *
 * Для одного id должен быть указан VALUE с полным URL сервера.
 * Если перечень серверов не задан, используется сервер по умолчанию.
 */
class NetworkConfiguration(
    val context: Context,
    private val encryptedStore: IEncryptedStore
) {

    // Идентификатор главного сервера
    var primaryServerId: String? = null

    // URL сервера, выбираемого (используемого)
    lateinit var primaryServerUrl: String

    /**
     * Keyed by server id. Construction either leaves at least one entry here or throws, because an
     * empty resource list makes the primary lookup fail.
     */
    private val serverList = HashMap<String, String>()

    init {
        // serverList is declared above this block, so it already exists when the mapping fills it.
        // A bad manifest configuration therefore surfaces as a MetaConfigurationException from the
        // constructor itself.
        initServersList(context)
    }

    private fun initPrimaryServer(metaData: Bundle) {
        if (!metaData.containsKey(META_PRIMARY_SERVER)) {
            throw MetaConfigurationException(
                "$META_PRIMARY_SERVER must be set, if serverlist is using"
            )
        }

        primaryServerId = metaData.getString(META_PRIMARY_SERVER)
        // A primary id that is absent from the map ends in an exception, so primaryServerUrl is
        // always initialized when this method returns.
        primaryServerUrl = primaryServerId?.let { serverList[it] }
            ?: throw MetaConfigurationException(
                "Primary server not found in $META_SERVER_ID_LIST"
            )

        Logger.d("PrimaryServer: [id = $primaryServerId, url = $primaryServerUrl]")
    }

    private fun initServerMapping(res: Resources, metaData: Bundle) {
        // The meta-data values are resource ids of string arrays, not the strings themselves,
        // which is why they are read with getInt.
        val urlArr = res.getStringArray(metaData.getInt(META_SERVER_LIST))
        val idArray = res.getStringArray(metaData.getInt(META_SERVER_ID_LIST))

        // The arrays are paired by index: ids ["1","3"] with urls [a, b] give 1→a and 3→b, so
        // different lengths would leave entries without a partner.
        if (urlArr.size != idArray.size) {
            throw MetaConfigurationException(
                "Server url list must have the same length as server ids list"
            )
        }
        // A repeated id keeps the URL of its last occurrence, because each later put overwrites
        // the earlier one.
        urlArr.indices.forEach {
            val id = idArray[it]
            val url = urlArr[it]
            serverList[id] = url
            Logger.d("Server: [id =  ${idArray[it]}, url =${urlArr[it]}]")
        }
    }

    /**
     * Список серверов
     */
    private fun initServersList(context: Context) {
        Logger.d("init servers list")
        val metaData = context.getMetaData()
        // Both array references must be present to use the resource lists; with only one of them,
        // the built-in entry is used.
        if (metaData.containsKey(META_SERVER_LIST) && metaData.containsKey(META_SERVER_ID_LIST)) {
            Logger.d("Has servers in meta")
            initServerMapping(context.resources, metaData)
            // Must follow initServerMapping, because the primary URL is looked up in the filled
            // map.
            initPrimaryServer(metaData)
        } else {
            Logger.d("Servers list not found")
            Logger.d("User default url for: %s", "release")
            serverList[PROD_SERVER_ID] = PROD_SERVER_URL
            primaryServerId = PROD_SERVER_ID
            primaryServerUrl = PROD_SERVER_URL
        }

        // Runs last, so stored URLs win over both the resource URLs and the built-in default.
        loadAndMapServerList()
    }

    /**
     * Загрузка списка серверов
     */
    private fun loadAndMapServerList() {
        val keySet = serverList.keys
        keySet.forEach { id ->
            Logger.d("loadAndMapServerList: $id")
            // Only ids already in the map are looked up, so a stored URL for any other id is not
            // loaded.
            val newServerUrl = encryptedStore.getString(id)
            if (newServerUrl != null) {
                // Keeps primaryServerUrl equal to the primary id's entry after it is replaced.
                if (id == primaryServerId) {
                    primaryServerUrl = newServerUrl
                }
                Logger.d("loadAndMapServerList: $id:$newServerUrl")
                serverList[id] = newServerUrl
            }
        }
    }

    /**
     * Unlike initServerMapping, this restores only the entry whose id equals serverId and leaves
     * every other entry as it is; if serverId is not in the resource list, the map is unchanged.
     */
    private fun updateServerMapping(serverId: String, res: Resources, metaData: Bundle) {
        val urlArr = res.getStringArray(metaData.getInt(META_SERVER_LIST))
        val idArray = res.getStringArray(metaData.getInt(META_SERVER_ID_LIST))

        if (urlArr.size != idArray.size) {
            throw MetaConfigurationException(
                "Server url list must have the same length as server ids list"
            )
        }
        urlArr.indices.forEach {
            if (idArray[it] == serverId) {
                val id = idArray[it]
                val url = urlArr[it]
                serverList[id] = url
            }
            Logger.d("Server: [id =  ${idArray[it]}, url =${urlArr[it]}]")
        }
    }

    /**
     * Returns serverCode when it is a known id and the primary id otherwise. With ids {"1","3"}
     * and primary "3", "1" gives "1", while "7" or null gives "3".
     */
    fun getServerId(serverCode: String?): String {
        val serverList = getServerList()
        return serverCode?.run {
            if (serverList != null && serverList.isNotEmpty() && serverList.contains(serverCode)) {
                serverCode
            } else {
                primaryServerId ?: throw NullPointerException("primaryServerId is null")
            }
        } ?: primaryServerId ?: throw NullPointerException("primaryServerId is null")
    }

    fun getServerList(): Set<String>? {
        // Gives null rather than an empty set when there are no servers; otherwise it returns the
        // map's live key view.
        return if (serverList.isNotEmpty()) serverList.keys else null
    }
    /**
     * Null and unknown codes fall back to primaryServerUrl, and so does a key whose value is null.
     */
    fun getServerUrlByCode(serverCode: String?): String = if (serverCode != null &&
        serverList.isNotEmpty() && serverList.containsKey(serverCode)) {
        serverList[serverCode] ?: primaryServerUrl
    } else
        primaryServerUrl

    /**
     * A null code or an empty map counts as valid, matching getServerUrlByCode, which sends both
     * to the primary URL.
     */
    fun isServerIdValid(serverCode: String?): Boolean = serverCode == null || serverList.isEmpty() ||
            serverList.containsKey(serverCode)

    fun removeServerById(serverId: String) {
        // Clears the stored URL first, so it cannot replace the restored value on the next
        // construction.
        encryptedStore.removeString(serverId)
        val metaData = context.getMetaData()
        if (metaData.containsKey(META_SERVER_LIST) && metaData.containsKey(META_SERVER_ID_LIST)) {
            Logger.d("Has servers in meta")
            updateServerMapping(serverId,context.resources, metaData)
            // Brings the primary URL back in line with the entry restored from resources.
            if (serverId == primaryServerId) {
                serverList[serverId]?.let {
                    primaryServerUrl = it
                }
            }
        } else {
            Logger.d("Servers list not found")
            Logger.d("User default url for: %s", "release")
            // Without resource lists, only the built-in id is reset to its default; other ids keep
            // their current URLs.
            serverList[PROD_SERVER_ID] = PROD_SERVER_URL
            if (serverId == primaryServerId ) primaryServerUrl = PROD_SERVER_URL
        }
    }

    /**
     * Adds or replaces the entry and stores the URL encrypted under the server id, so that
     * loadAndMapServerList restores it on the next construction if the id is in the map then.
     */
    fun updateServerList(serverId: String, serverUrl: String) {
        serverList[serverId] = serverUrl
        if (serverId==primaryServerId) primaryServerUrl = serverUrl
        encryptedStore.putString(serverUrl,serverId)
    }

    companion object{
        private const val DEBUG_SERVER_ID = "1"
        private const val DEBUG_SERVER_URL = "https://push-test.example/push-test"
        private const val PROD_SERVER_ID = "3"
        private const val PROD_SERVER_URL = "https://push.example/banks"
        private const val META_SERVER_LIST = "com.pushserver.android.serverUrlList"
        const val META_SERVER_ID_LIST = "com.pushserver.android.serverIdList"
        private const val META_PRIMARY_SERVER = "com.pushserver.android.serverPrimaryId"
    }
}
