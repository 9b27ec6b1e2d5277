/*
 * Lists the device's storage volumes by calling StorageManager's getVolumeList through reflection,
 * then each volume's getPath, isRemovable and getState the same way. Mounted volumes are returned
 * as Volume objects, and as a side effect the static SDCardMap is refilled with the names of
 * mounted removable volumes. A failure on one volume skips only that volume, while a failure to
 * get the list returns an empty result.
 */
package sing.starmaker.downloader.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class StorageUtil {

    /**
     * Shared static state: keys run 0, 1, 2 in discovery order and values are the last path
     * segment. It is cleared only when getVolumeList returns a non-null array.
     */
    public static HashMap<Integer, String> SDCardMap = new HashMap<>();
    public static ArrayList<Volume> getVolume(Context context){
        ArrayList<Volume> volumeList = new ArrayList<>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method getVolumeList;
            getVolumeList = StorageManager.class.getMethod("getVolumeList");
            getVolumeList.setAccessible(true);
            // The array elements are platform volume objects whose methods are reached only by
            // name below.
            Object[] volumes = (Object[]) getVolumeList.invoke(storageManager);
            if (volumes!=null){
                SDCardMap.clear();
                for (int i = 0; i < volumes.length; i++) {
                    try {
                        Volume volume = new Volume();
                        String path = (String) volumes[i].getClass().getMethod("getPath").invoke(volumes[i]);
                        volume.setPath(path);
                        boolean removable =((Boolean) volumes[i].getClass().getMethod("isRemovable").invoke(volumes[i]));
                        volume.setRemovable(removable);
                        String state =((String) volumes[i].getClass().getMethod("getState").invoke(volumes[i]));
                        volume.setState(state);
                        // Only mounted removable volumes are named: a path such as
                        // /storage/sdcard1 puts sdcard1 under the next free index.
                        if (volume.isRemovable()&&volume.getState().equals(Environment.MEDIA_MOUNTED)) {
                            String volumeName = path.substring(path.lastIndexOf("/") + 1);
                                // Using the current size as the key before put gives consecutive
                                // indices starting at 0.
                                SDCardMap.put(SDCardMap.size(),volumeName);
                        }
                        // Mounted volumes are returned whether or not they are removable.
                        if (volume.getState().equals(Environment.MEDIA_MOUNTED)){
                            volumeList.add(volume);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                    }
                }
            }else {
                Log.e("null","null-------------------------------------");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return volumeList;
    }

    /**
     * Plain holder for one volume's path, removable flag and state string, filled by getVolume
     * through the setters.
     */
    public static class Volume {
        public String path;
        public boolean removable;
        public String state;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public boolean isRemovable() {
            return removable;
        }

        public void setRemovable(boolean removable) {
            this.removable = removable;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
