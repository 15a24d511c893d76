/*
 * Resolves files inside a directory and creates the directory first, builds a ".temp" sibling
 * name, writes bytes at an absolute offset, and reports a file's current length, falling back to
 * its temp file.
 */
package util.misc;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public abstract class FileUtils {

    public static File resolveFile(String path,String fileName){
        File dir=new File(path);
        // A plain file sitting at the directory path is deleted so the directory can be created in
        // its place.
        if(dir.isFile()){
            dir.delete();
        }
        if(!dir.exists()){
            dir.mkdirs();
        }
        return new File(dir,fileName);
    }

    public static File resolveTempFile(String destDirectory,String fileName){
        File dir=new File(destDirectory);
        if(dir.isFile()){
            dir.delete();
        }
        if(!dir.exists()){
            dir.mkdirs();
        }
        return new File(dir,fileName+".temp");
    }

    /**
     * An IOException from seek or write is rethrown unchecked, so the caller gets a failure
     * signal.
     */
    public static void writeAt(RandomAccessFile accessFile, byte[] bytes, int position, int length, String destDirectory) {
        try {
            // The bytes from index 0 up to length overwrite the file from position onward and
            // extend it if needed.
            accessFile.seek(position);
            accessFile.write(bytes,0,length);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Resolving the path creates the directory as a side effect. The result is 0 when neither file
     * exists, and 4096 when only a 4096-byte temp file is present.
     */
    public static long fileLength(String destDirectory, String fileName) {
        long offset = 0;
        File file = FileUtils.resolveFile(destDirectory, fileName);
        if (file.exists()) {
            offset = file.length();
        } else {
            // Falls back to the ".temp" file when the final file is missing
            File tmp = FileUtils.resolveTempFile(destDirectory, fileName);
            if (tmp.exists()) {
                offset = tmp.length();
            }
        }
        return offset;
    }

}
