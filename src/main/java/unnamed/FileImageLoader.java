package unnamed;

/**
 * The image loader that the app hands to the file manager (FileManager's helper) for its thumbnails.
 */
public class FileImageLoader {
}
