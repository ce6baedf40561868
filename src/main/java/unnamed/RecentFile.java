/*
 * Every value is set once in the constructor and read back through getters. Creation time and size
 * are kept as display strings rather than numbers, so callers format them before building the
 * object.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A recently added file (for images, its folder, with up to three of its pictures to preview), as the home
 * screen lists it.
 */
public class RecentFile {

    private final String type;
    private final String createTimeText;
    private final String fileName;
    private final String folderName;
    private final String sizeText;
    /**
     * originalCount is stored as given and is not derived from the size of previewList.
     */
    private final int originalCount;
    private final String folderPath;
    private final String path;
    /**
     * The constructor keeps the caller's list itself, and getPreviewList returns that same object,
     * so a change made by either side shows in both.
     */
    private final ArrayList<String> previewList;

    public RecentFile(String type, String createTimeText, String fileName, String folderName, String sizeText,
                      int originalCount, String folderPath, String path, ArrayList<String> previewList) {
        this.type = type;
        this.createTimeText = createTimeText;
        this.fileName = fileName;
        this.folderName = folderName;
        this.sizeText = sizeText;
        this.originalCount = originalCount;
        this.folderPath = folderPath;
        this.path = path;
        this.previewList = previewList;
    }

    public String getType() {
        return type;
    }

    public String getCreateTimeText() {
        return createTimeText;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getSizeText() {
        return sizeText;
    }

    public int getOriginalCount() {
        return originalCount;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<String> getPreviewList() {
        return previewList;
    }

    /** The preview opens at the first of the pictures. */
    public int getPreviewPosition() {
        return 0;
    }
}
