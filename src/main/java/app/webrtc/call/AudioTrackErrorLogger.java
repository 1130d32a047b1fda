/*
 * Receives playout failures from the WebRTC Java audio device module and logs each one as an error
 * under WebRtcManager.LOG_TAG, prefixed with the callback's name. The start callback adds the
 * error code before the message text.
 */
package app.webrtc.call;

import org.webrtc.audio.JavaAudioDeviceModule;

import logging.AppLog;

/**
 * This class can be used to log audio track error messages.
 */
public final class AudioTrackErrorLogger implements JavaAudioDeviceModule.AudioTrackErrorCallback
{
    @Override
    public void onWebRtcAudioTrackInitError(String errorMessage)
    {
        AppLog.error(WebRtcManager.LOG_TAG, "onWebRtcAudioTrackInitError: " + errorMessage);
    }

    @Override
    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage)
    {
        AppLog.error(WebRtcManager.LOG_TAG, "onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage);
    }

    @Override
    public void onWebRtcAudioTrackError(String errorMessage)
    {
        AppLog.error(WebRtcManager.LOG_TAG, "onWebRtcAudioTrackError: " + errorMessage);
    }
}
