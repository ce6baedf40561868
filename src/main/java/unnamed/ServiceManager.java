/*
 * Keeps one shared FileService in a process-wide singleton; callers reach it through
 * getInstance().getFileService() with no setup, since both objects are built when the class loads.
 * The service names the image-preview and recent-files screens and opens a file in another app
 * through an ACTION_VIEW intent typed by the file's extension.
 */
package unnamed;

import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.noah.filemanager.activity.ImagePreviewActivity;
import com.noah.filemanager.activity.RecentFilesActivity;

import java.io.File;

/**
 * The services of the app's modules; the file service is the file manager's.
 */
public final class ServiceManager {

    /**
     * Built eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static final ServiceManager INSTANCE = new ServiceManager();

    private final FileService fileService = new FileService();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public FileService getFileService() {
        return fileService;
    }

    /** The file manager's screens, and opening a file in the app that shows its type. */
    public static final class FileService {

        public Class<?> getImagePreviewActivity() {
            return ImagePreviewActivity.class;
        }

        public Class<?> getRecentFilesActivity() {
            return RecentFilesActivity.class;
        }

        public void openFile(String path, boolean withChooser) {
            File file = new File(path);
            // The extension is lowercased first, so Photo.JPG and photo.jpg both map to
            // image/jpeg; an extension the map doesn't know gives null.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file).toLowerCase());
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(UriUtils.file2Uri(file), type == null ? "*/*" : type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (withChooser) {
                intent = Intent.createChooser(intent, null);
            }
            // NEW_TASK is required because the start goes through the application context, not an
            // activity; it is added after the chooser wrap so it is on whichever intent is
            // actually started.
            AppContext.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
