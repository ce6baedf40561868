package unnamed;

/**
 * The file-type listener that the app hands to the file manager (FileManager's helper).
 */
public class FileTypeListener {
}
