// Stand-in for com.my.tracker.campaign.CampaignService of the MyTracker SDK (analytics, not rebuilt):
// a plain service that binds nothing; its callers only stop it.
package com.my.tracker.campaign;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CampaignService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
