/*
 * Holds one lazily built WebRTC setup shared by the app. It keeps a single-thread scheduled
 * executor, a PeerConnectionFactory whose audio device module logs record and playout errors, an
 * RTC configuration with an empty ICE server list, and the current call. createCall replaces the
 * current call, runs InitCallTask on the executor and blocks until it ends. Call setup therefore
 * runs on that one thread.
 */
package app.webrtc.call;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.EglBase;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.audio.JavaAudioDeviceModule;

import context.ContextHolder;
import errors.ErrorReporter;
import logging.AppLog;
import logging.LogLevel;
import sdk.AppInstance;

public final class WebRtcManager
{
    public static WebRtcManager instance;
    public static Context appContext;

    public PeerConnectionFactory peerFactory;

    static final String LOG_TAG = "ACWebRTCManager";
    public LogLevel logLevel;
    public boolean ready;
    public ScheduledExecutorService executor;
    public WebRtcCall call;
    public PeerConnection.RTCConfiguration rtcConfig;
    public EglBase eglBase;

    public List pendingItems;

    /**
     * Synchronized so that concurrent first calls build only one manager and one factory.
     * AppInstance.getInstance().context must already be set, because its application context feeds
     * the audio device module.
     */
    public static synchronized WebRtcManager getInstance()
    {
        if(instance == null) {
            instance = new WebRtcManager();
            instance.logLevel = LogLevel.DEBUG;
            instance.ready = true;
            instance.executor = Executors.newSingleThreadScheduledExecutor();
            // The configuration and the factory that InitCallTask hands to each call.
            instance.rtcConfig = new PeerConnection.RTCConfiguration(new ArrayList<PeerConnection.IceServer>());
            appContext = AppInstance.getInstance().context.getApplicationContext();
            instance.peerFactory = PeerConnectionFactory.builder()
                    .setAudioDeviceModule(JavaAudioDeviceModule.builder(appContext)
                            .setAudioRecordErrorCallback(new AudioRecordErrorLogger())
                            .setAudioTrackErrorCallback(new AudioTrackErrorLogger())
                            .createAudioDeviceModule())
                    .createPeerConnectionFactory();
        }
        return instance;
    }

    public WebRtcCall createCall(boolean videoEnabled, ContextHolder contextHolder)
    {
        // Stored on the manager before submitting, because InitCallTask reads manager.call to set
        // it up.
        call = new WebRtcCall(contextHolder);

        AppLog.debug(LOG_TAG, "Init webrtc call: " + videoEnabled);

        InitCallTask initCallTask = new InitCallTask(this, videoEnabled);
        Future<?> future = executor.submit(initCallTask);

        try {
            // Blocks the caller until the task finishes on the executor thread; an exception
            // thrown by the task arrives here wrapped in an ExecutionException.
            future.get();
        }
        catch(Exception e) {
            // A failed init is reported and no call is returned, not one only partly set up.
            ErrorReporter.report(e, new StringBuilder("Oops: "), LOG_TAG);
            return null;
        }
        AppLog.debug(LOG_TAG, "end of init call");
        return call;
    }

}
