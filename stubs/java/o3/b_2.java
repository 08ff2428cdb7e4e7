// Stand-in for the install referrer client's build-renamed internals, which SplashActivity drives
// inline: a = state (0 disconnected, 1 connecting, 2 connected, 3 closed), b = application context,
// c = the referrer service of the installreferrer AAR, d = the service connection.
package o3;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class b_2 {
    public int a;
    public final Context b;
    public IGetInstallReferrerService c;
    public a_2 d;

    public b_2(Context context) {
        b = context.getApplicationContext();
    }

    public final class a_2 implements ServiceConnection {
        private final InstallReferrerStateListener listener;

        public a_2(InstallReferrerStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            c = IGetInstallReferrerService.Stub.b(service);
            a = 2;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Unlike the real client, the listener is not told of the disconnection; only the
            // state returns to 0 and c is cleared.
            c = null;
            a = 0;
        }
    }
}
