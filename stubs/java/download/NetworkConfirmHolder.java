// Stand-in for the download library (download), which cannot be had here.
package download;

import android.os.RemoteException;

/**
 * Given to onDownloadNetworkConfirm: resume the task to download off Wi-Fi, or cancel it.
 */
public class NetworkConfirmHolder {
    public boolean confirmed;
    public Task task;

    public interface Task {
        void resume() throws RemoteException;

        void cancel() throws RemoteException;
    }
}
