package standin.gms;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' messenger service (bound with action
 * com.google.android.c2dm.intent.REGISTER in package com.google.android.gms), which cannot be had
 * here. A plain bound service: it answers each request message on the request's replyTo messenger
 * with a message of the same what and id (arg1) whose data is the request's data plus
 * "answered" = true.
 */
public class MessengerService extends Service {
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), request -> {
        Message reply = Message.obtain(null, request.what, request.arg1, 0);
        Bundle data = new Bundle(request.getData());
        data.putBoolean("answered", true);
        reply.setData(data);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            // the client is gone: no one to answer
        }
        return true;
    }));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
