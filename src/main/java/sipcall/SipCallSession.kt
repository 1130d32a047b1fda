package sipcall

import sip.SipCall

/**
 * A SIP call as the app follows it: whether this side ([localHold]) or the other ([remoteHold])
 * holds it, and the listener told of its state.
 */
class SipCallSession(@JvmField val call: SipCall, @JvmField val stateListener: CallStateListener) {
    @JvmField
    var localHold = false

    @JvmField
    var remoteHold = false
}
