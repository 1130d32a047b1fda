/*
 * Runs SipManager against a live pjsua2 library under Robolectric. The first test takes the shared
 * instance through an empty-credentials refusal, a failed start and a retry, the configs built
 * from AccountSettings and the push preferences, calls on one endpoint, a hold that starts a
 * pending blind transfer, and reconfiguration. The second checks which TLS transports TlsEndpoint
 * keeps, and the third how PjsipLogWriter maps pjsip levels to Android log priorities.
 * AppLog.level is global, so tests that change it set it back to DEBUG at their end.
 */
package sip

import app.call.DelegatingHandler
import call.dialog.AccountSettings
import call.dialog.SipUriParser
import call.dialog.TransferState
import contact.ContactInfo
import headers.SipHeaders
import logging.AppLog
import logging.LogLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.Endpoint
import org.pjsip.pjsua2.EpConfig
import org.pjsip.pjsua2.LogEntry
import org.pjsip.pjsua2.OnIncomingCallParam
import org.pjsip.pjsua2.OnIpChangeProgressParam
import org.pjsip.pjsua2.OnTransportStateParam
import org.pjsip.pjsua2.StringVector
import org.pjsip.pjsua2.TlsConfig
import org.pjsip.pjsua2.TlsInfo
import org.pjsip.pjsua2.TransportConfig
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code
import org.pjsip.pjsua2.pjsip_transport_type_e
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import sdk.AppInstance
import sdk.SipErrorCode
import sdk.SipException
import sipcall.CallState
import sipcall.SipCallSession
import transport.TransportType
import java.util.Hashtable

@RunWith(RobolectricTestRunner::class)
class SipManagerTest {
    /**
     * Points AppInstance at the application and stores the push token, project id and provider
     * that the contact parameters are built from; commit() writes synchronously, so the next
     * configure sees them.
     */
    private fun prefs(token: String) {
        AppInstance.getInstance().context = RuntimeEnvironment.getApplication()
        RuntimeEnvironment.getApplication().getSharedPreferences("ACStorage", 0).edit()
            .putString("PN_REGISTRATION_TOKEN", token).putString("PN_PROJECT_ID", "proj")
            .putString("PN_PROVIDER", "fcm").commit()
    }

    /**
     * Complete credentials with a TLS proxy on port 5061, used by the first two tests.
     */
    private fun settings() = AccountSettings().apply {
        username = "alice"; password = "pw"; authName = "alice"; displayName = "Alice"
        domain = "example.org"; proxyHost = "proxy.example.org"; proxyPort = 5061; transport = TransportType.TLS
    }

    @Test
    fun signInCallHoldAndReregister() {
        prefs("tok1")
        val manager = SipManager.getInstance()
        manager.accountSettings = AccountSettings()
        try {
            manager.initEndpoint()
            fail()
        } catch (e: SipException) {
            assertEquals(SipErrorCode.USER_CREDENTIALS_NOT_SET, e.code)
        }
        AppLog.level = LogLevel.WARN
        // The manager takes its log level from AppLog: WARN ends up as level 3 in the endpoint's
        // log config, as asserted below.
        manager.logLevel = AppLog.level
        manager.accountSettings = settings()
        // Another endpoint holds UDP port 6000: sign-in fails; once it lets go, the next sign-in starts a new library.
        val other = Endpoint().apply { libCreate(); libInit(EpConfig()) }
        val held = other.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, TransportConfig().apply { port = 6000 })
        try {
            manager.initEndpoint()
            fail()
        } catch (e: SipException) {
            assertEquals(SipErrorCode.UNKNOWN, e.code)
        }
        other.transportShutdown(held)
        manager.initEndpoint()

        assertTrue(manager.initialized)
        assertTrue(manager.transportConfig.tlsConfig.verifyServer)
        assertEquals(3L, manager.epConfig.logConfig.level)
        // Three nameservers, two IPv4 and then one IPv6, in this order.
        assertEquals(listOf("8.8.8.8", "8.8.4.4", "2001:4860:4860::8888"), manager.epConfig.uaConfig.nameserver.toList())
        val config = manager.accountConfig
        // The id URI puts the display name in quotes and username at domain in angle brackets.
        assertEquals("\"Alice\" <sip:alice@example.org>", config.idUri)
        // The contact parameters come from the stored provider, project id and token, in that
        // order, each after a semicolon.
        assertEquals(";pn-provider=fcm;pn-param=proj;pn-prid=tok1", config.sipConfig.contactUriParams)
        // One proxy URI, built from proxyHost, proxyPort and the transport in lower case.
        assertEquals(listOf("sip:proxy.example.org:5061;transport=tls"), config.sipConfig.proxies.toList())
        assertEquals("pw", config.sipConfig.authCreds.single().data)
        assertTrue(manager.account.info.regIsActive)

        // Bob is registered with the same endpoint: a call to him is answered and he takes the incoming leg.
        val bob = object : Account() {
            var leg: Call? = null
            // Keeps the incoming call so the test can later put it on hold from the callee's side.
            override fun onIncomingCall(param: OnIncomingCallParam) { leg = Call(this, param.callId) }
        }
        bob.create(AccountConfig().apply { idUri = "sip:bob@example.org" })
        val session = ArrayList<CallState>()
        val handler = DelegatingHandler(0, true)
        // makeCall returns with the call already confirmed; the handler gets its delegate only
        // just before the hold below.
        val call = manager.makeCall(SipUriParser.parseAddress("bob@example.org"), handler, SipHeaders(), Hashtable<String, String>())
        assertEquals(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, call.pjCall.info.state)
        // The remote URI carries no display name, only a leading space before the angle brackets.
        assertEquals(" <sip:bob@example.org>", call.callInfo.remoteUri)
        // An unknown callee ends with 404 Not Found, yet makeCall still returns a call instead of
        // throwing.
        val nobody = manager.makeCall(SipUriParser.parseAddress("nobody@example.org"), DelegatingHandler(0, true), SipHeaders(), Hashtable<String, String>())
        assertEquals(pjsip_status_code.PJSIP_SC_NOT_FOUND, nobody.pjCall.info.lastStatusCode)
        try {
            // The stack refuses a mailto address, and makeCall turns that into a SipException with
            // UNKNOWN.
            manager.makeCall(ContactInfo(1).apply { scheme = "mailto"; user = "bob"; host = "example.org" }, DelegatingHandler(0, true), SipHeaders(), Hashtable<String, String>())
            fail("a call the stack refused is no call")
        } catch (e: SipException) {
            assertEquals(SipErrorCode.UNKNOWN, e.code)
        }

        // Bob holding a call waiting for a blind transfer starts the transfer.
        call.transfer().setTransferState(TransferState.PRE_HOLD_BLIND)
        call.transferTarget = SipUriParser.parseAddress("carol@example.org")
        handler.delegate = SipCallSession(call) { session.add(it) }
        assertFalse(handler.updateHoldState("v=0\r\nm=audio 4000 RTP/AVP 0\r\nm=video 4002 RTP/AVP 96\r\na=sendonly"))
        // The callee's hold moves the session to HOLD and the transfer from PRE_HOLD_BLIND to
        // IN_PROGRESS. The call's remote URI becomes the transfer target, and its last status
        // reads 603 Decline.
        bob.leg!!.setHold(CallOpParam(true))
        assertEquals(listOf(CallState.CONNECTED, CallState.HOLD), session)
        assertEquals(TransferState.IN_PROGRESS, call.dialog.transferState)
        assertEquals(" <sip:carol@example.org>", call.pjCall.info.remoteUri)
        assertEquals(pjsip_status_code.PJSIP_SC_DECLINE, call.pjCall.info.lastStatusCode)

        // The same settings again: the account is modified and stays registered.
        manager.configureAccount()
        assertTrue(manager.account.info.regIsActive)

        // A new push token changes the contact parameters: the account is made again.
        val old = manager.account
        prefs("tok2")
        manager.configureAccount()
        // The old account object is no longer valid, because configureAccount replaced it with one
        // built for the new token.
        assertFalse(old.isValid)
        assertTrue(manager.account.info.regIsActive)
        assertEquals(";pn-provider=fcm;pn-param=proj;pn-prid=tok2", manager.accountConfig.sipConfig.contactUriParams)
        AppLog.level = LogLevel.DEBUG
    }

    @Test
    fun tlsTransportIsShutUnlessVerified() {
        // A separate instance, not the shared one from getInstance().
        val manager = SipManager()
        manager.verifyServer = true
        manager.transportConfig.tlsConfig = TlsConfig()
        manager.accountSettings = settings()
        val endpoint = TlsEndpoint(manager)
        endpoint.libCreate()
        endpoint.libInit(manager.epConfig)
        // Each call creates a new TLS transport and describes it with the given certificate name,
        // verify status and remote address. The alternative names never match the proxy host, so
        // only the common name can.
        fun state(cn: String, status: Long, addr: String) = OnTransportStateParam().apply {
            hnd = endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_TLS, manager.transportConfig)
            tlsInfo = TlsInfo().apply {
                remoteAddr = addr; verifyStatus = status
                remoteCertInfo.subjectCn = cn
                remoteCertInfo.subjectAltName = StringVector().apply { add("other.example.org"); add("*.other.org") }
            }
        }
        endpoint.onIpChangeProgress(OnIpChangeProgressParam().apply { op = 2 })
        assertTrue(ShadowLog.getLogsForTag("ACACPjSipMananger").any { it.msg == "onIpChangeProgress getOp: 2" })
        // With verify status 0 and a common name equal to the proxy host, the transport is kept
        // and its remote address recorded.
        endpoint.onTransportState(state("proxy.example.org", 0, "10.0.0.1:5061"))
        assertEquals(listOf("10.0.0.1:5061"), endpoint.trustedAddresses)
        // A failed certificate check, from an address trusted before too, or a certificate for another host shuts the transport.
        for (failed in listOf(state("proxy.example.org", 1, "10.0.0.1:5061"), state("evil.test", 0, "10.0.0.2:5061"))) {
            endpoint.onTransportState(failed)
            try {
                // Shutting the transport again fails with no transport, which shows
                // onTransportState already shut it.
                endpoint.transportShutdown(failed.hnd)
                fail("the transport should be shut already")
            } catch (e: Exception) {
                assertTrue(e.message!!.contains("no transport"))
            }
        }
    }

    @Test
    fun pjsipLogLevelsMapToTheAppLog() {
        // VERBOSE, so AppLog filters none of the lines.
        AppLog.level = LogLevel.VERBOSE
        val writer = PjsipLogWriter()
        // Levels 0 and 1 produce nothing; levels 2 to 6 map to Android priorities 6 (ERROR) down
        // to 2 (VERBOSE), one step per level.
        for (level in 0..6) writer.write(LogEntry(level, "line $level"))
        assertEquals(
            listOf("6:line 2", "5:line 3", "4:line 4", "3:line 5", "2:line 6"),
            ShadowLog.getLogsForTag("ACPJSIP").map { "${it.type}:${it.msg}" }
        )
        AppLog.level = LogLevel.DEBUG
    }
}
