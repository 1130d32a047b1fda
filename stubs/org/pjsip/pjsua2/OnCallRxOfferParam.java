// Stand-in for the pjsip SIP stack (org.pjsip.pjsua2), which no registry serves. It talks to no
// network: the endpoint registers accounts and places calls against nothing but itself.
package org.pjsip.pjsua2;

/** A new offer the remote side of a call sent in a re-INVITE. */
public class OnCallRxOfferParam {
    private SdpSession offer = new SdpSession();

    public SdpSession getOffer() {
        return offer;
    }

    public void setOffer(SdpSession offer) {
        this.offer = offer;
    }
}
