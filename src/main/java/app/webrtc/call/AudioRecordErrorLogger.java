/*
 * Receives audio capture failures from the WebRTC Java audio device module and writes each one as
 * an error under WebRtcManager.LOG_TAG. Each message is prefixed with the callback name, so init,
 * start and runtime failures can be told apart; nothing is rethrown or retried.
 */
package app.webrtc.call;

import org.webrtc.audio.JavaAudioDeviceModule;

import logging.AppLog;

/**
 * This class can be used to log audio record error messages.
 */
public final class AudioRecordErrorLogger implements JavaAudioDeviceModule.AudioRecordErrorCallback
{
    @Override
    public void onWebRtcAudioRecordInitError(String errorMessage)
    {
        AppLog.error(WebRtcManager.LOG_TAG, "onWebRtcAudioRecordInitError: " + errorMessage);
    }

    @Override
    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage)
    {
        AppLog.error(WebRtcManager.LOG_TAG, "onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage);
    }

    @Override
    public void onWebRtcAudioRecordError(String errorMessage)
    {
        AppLog.error(WebRtcManager.LOG_TAG, "onWebRtcAudioRecordError: " + errorMessage);
    }
}
