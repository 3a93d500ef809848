package net.duohuo.core.util;

import java.io.File;

import net.duohuo.core.ioc.Ioc;

public class FileUtil {
    /** The app's cache folder, which the FileProvider's paths cover. */
    public static File getCacheDir() {
        // Needs Ioc.init to have run, else Ioc.context is null.
        return Ioc.context.getCacheDir();
    }
}
