// Stand-in for the ads SDK's remote mediation listener: counts opened (r) and closed (b) events.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class Wa {
    public int opened;
    public int closed;

    public void r() throws RemoteException {
        opened++;
    }

    public void b() throws RemoteException {
        closed++;
    }
}
