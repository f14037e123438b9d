/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.e.a;

import android.os.RemoteException;

import e.e.b.a.a.c_2;

/** Native ad loader builder; keeps the ad listener so the loader can report no fill to it. */
public class em2 {
    public c_2 listener;

    public void j2(l5 loadedListener) throws RemoteException {
    }

    public void B3(q2 options) throws RemoteException {
    }

    public void g2(tk2 adListener) throws RemoteException {
        listener = adListener.listener;
    }

    /** Builds the loader: the builder itself carries what was set. */
    public em2 s3() throws RemoteException {
        return this;
    }
}
