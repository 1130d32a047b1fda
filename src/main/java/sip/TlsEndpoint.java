/*
 * A PJSIP endpoint that logs IP-change progress and, on every transport state change, checks the
 * identity of a TLS server for the owning SipManager. The check runs only when verifyServer is on,
 * a TLS config exists and the account uses TLS transport. It matches proxyHost against the
 * certificate's common name and subject alternative names and combines that result with PJSIP's
 * own verification status. A server that passes both has its remote address recorded in
 * trustedAddresses; any other outcome shuts the transport down.
 */
package sip;

import logging.AppLog;
import reporting.ErrorReporter;
import transport.TransportType;

import java.util.ArrayList;

import org.apache.http.conn.ssl.StrictHostnameVerifier;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.OnIpChangeProgressParam;
import org.pjsip.pjsua2.OnTransportStateParam;
import org.pjsip.pjsua2.StringVector;
import org.pjsip.pjsua2.TlsInfo;

public final class TlsEndpoint extends Endpoint {
    /**
     * Read on each callback rather than copied, so changes to verifyServer, the transport config
     * or accountSettings apply to the next state change.
     */
    public final SipManager manager;
    /**
     * Remote addresses of servers that passed verification; one entry is added per passing event,
     * and repeats are not merged.
     */
    public final ArrayList trustedAddresses = new ArrayList();

    public TlsEndpoint(SipManager sipManager) {
        this.manager = sipManager;
    }

    @Override // org.pjsip.pjsua2.Endpoint
    public final void onIpChangeProgress(OnIpChangeProgressParam param) {
        super.onIpChangeProgress(param);
        AppLog.debug("ACPjSipMananger", "onIpChangeProgress getStatus: " + param.getStatus());
        AppLog.debug("ACPjSipMananger", "onIpChangeProgress getOp: " + String.valueOf(param.getOp()));
        AppLog.debug("ACPjSipMananger", "onIpChangeProgress getOp: " + String.valueOf(param.getOp()));
    }

    @Override // org.pjsip.pjsua2.Endpoint
    public final void onTransportState(OnTransportStateParam param) {
        super.onTransportState(param);
        SipManager sipManager = this.manager;
        if (!sipManager.verifyServer) {
            AppLog.debug("ACPjSipMananger", "Not checking state, verifyServer = false");
            return;
        }
        if (sipManager.transportConfig == null || sipManager.transportConfig.getTlsConfig() == null) {
            AppLog.debug("ACPjSipMananger", "No TLS transport set, not verifying server");
            return;
        }
        if (sipManager.accountSettings == null || sipManager.accountSettings.transport != TransportType.TLS) {
            AppLog.debug("ACPjSipMananger", "Not using TLS transport set, not verifying server");
            return;
        }
        TlsInfo tlsInfo = param.getTlsInfo();
        if (tlsInfo == null) {
            return;
        }
        StringVector verifyMsgs = tlsInfo.getVerifyMsgs();
        for (int i = 0; i < verifyMsgs.size(); i++) {
            StringBuilder sb = new StringBuilder("msg: ");
            sb.append(verifyMsgs.get(i));
            AppLog.debug("ACPjSipMananger", sb.toString());
        }
        // StrictHostnameVerifier throws on a mismatch, and in strict mode a wildcard name covers
        // only a single label; a thrown mismatch sets verified to false.
        StrictHostnameVerifier strictHostnameVerifier = new StrictHostnameVerifier();
        StringVector subjectAltName = tlsInfo.getRemoteCertInfo().getSubjectAltName();
        ArrayList altNameList = new ArrayList();
        for (int i = 0; i < subjectAltName.size(); i++) {
            AppLog.debug("ACPjSipMananger", "alts: " + subjectAltName.get(i));
            altNameList.add(subjectAltName.get(i));
        }
        String[] altNames = (String[]) altNameList.toArray(new String[0]);
        boolean verified = true;
        try {
            strictHostnameVerifier.verify(this.manager.accountSettings.proxyHost, new String[]{tlsInfo.getRemoteCertInfo().getSubjectCn()}, altNames);
        } catch (Exception e) {
            verified = false;
            ErrorReporter.logException(e, new StringBuilder("oops"), "ACPjSipMananger");
        }
        AppLog.debug("ACPjSipMananger", "verfied: " + verified);
        StringBuilder statusBuilder = new StringBuilder("onTransportState getVerifyStatus: ");
        // PJSIP sets one bit per certificate problem, so zero means its own verification passed;
        // printing in binary shows which bits are set.
        long verifyStatus = tlsInfo.getVerifyStatus();
        statusBuilder.append(Long.toBinaryString(verifyStatus));
        AppLog.debug("ACPjSipMananger", statusBuilder.toString());
        // Only a server that passes both the hostname and the certificate check is remembered as trusted
        if (verified && verifyStatus == 0) {
            this.trustedAddresses.add(tlsInfo.getRemoteAddr());
            return;
        }
        AppLog.debug("ACPjSipMananger", "Checking trusted addresses");
        // The address lookup only feeds the log line below; the shutdown that follows runs whether
        // or not a match was found.
        ArrayList addresses = this.trustedAddresses;
        boolean trusted = false;
        for (int i = 0; i < addresses.size(); i++) {
            String str = (String) addresses.get(i);
            if (str != null && str.equals(tlsInfo.getRemoteAddr())) {
                trusted = true;
            }
        }
        AppLog.debug("ACPjSipMananger", "Checking addresses, trusted = " + trusted);
        try {
            // Closes the transport by its handle; a failure here is only reported.
            super.transportShutdown(param.getHnd());
        } catch (Exception e) {
            ErrorReporter.logException(e, new StringBuilder("oops64: "), "ACPjSipMananger");
        }
    }
}
